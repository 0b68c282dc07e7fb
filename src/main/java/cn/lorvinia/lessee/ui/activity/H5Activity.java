package cn.lorvinia.lessee.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.lorvinia.lessee.databinding.ActivityH5Binding;

/**
 * Shows a web page of the park's site (statistics, warehouse pages) full screen, under the app's
 * title bar, which takes the page's title. A progress bar and text show while it loads; back
 * steps back through the page history before closing.
 */
public class H5Activity extends BaseActivity {

    private static final String EXTRA_URL = "url";

    private ActivityH5Binding mBinding;
    private String mUrl;

    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra(EXTRA_URL, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mBinding = ActivityH5Binding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        WebSettings settings = mBinding.web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    @Override
    protected void initListener() {
        mBinding.web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoading();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request == null || request.isForMainFrame()) {
                    hideLoading();
                }
            }
        });
        mBinding.web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mBinding.loadingPb.setProgress(newProgress);
                if (newProgress >= 100) {
                    hideLoading();
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title) && mTitleBar != null) {
                    mTitleBar.setCenterTextVText(title);
                }
            }
        });
    }

    @Override
    protected void initData() {
        mUrl = getIntent().getStringExtra(EXTRA_URL);
        if (TextUtils.isEmpty(mUrl)) {
            finish();
            return;
        }
        mBinding.loadingPb.setMax(100);
        mBinding.loadingPb.setProgress(0);
        mBinding.loadingPb.setVisibility(View.VISIBLE);
        mBinding.loadingTv.setVisibility(View.VISIBLE);
        mBinding.web.loadUrl(mUrl);
    }

    private void hideLoading() {
        mBinding.loadingPb.setVisibility(View.GONE);
        mBinding.loadingTv.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        if (mBinding != null && mBinding.web.canGoBack()) {
            mBinding.web.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mBinding != null) {
            mBinding.web.stopLoading();
            mBinding.web.destroy();
        }
        super.onDestroy();
    }
}
