package cn.lorvinia.lessee.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.lorvinia.lessee.databinding.ActivityWebviewBinding;

/**
 * Shows a static web page (user agreement, privacy policy, user manual) under the app's title
 * bar with the given title (the page's own title when none is given). Links open in the same
 * view; back steps back through the page history before closing.
 */
public class WebViewActivity extends BaseActivity {

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_URL = "url";

    private ActivityWebviewBinding mBinding;

    public static void actionStart(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mBinding = ActivityWebviewBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        WebSettings settings = mBinding.webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }

    @Override
    protected void initListener() {
        mBinding.webview.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        final String title = getIntent().getStringExtra(EXTRA_TITLE);
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (!TextUtils.isEmpty(title)) {
            mTitleBar.setCenterTextVText(title);
        } else {
            mBinding.webview.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String pageTitle) {
                    super.onReceivedTitle(view, pageTitle);
                    if (!TextUtils.isEmpty(pageTitle)) {
                        mTitleBar.setCenterTextVText(pageTitle);
                    }
                }
            });
        }
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        mBinding.webview.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (mBinding != null && mBinding.webview.canGoBack()) {
            mBinding.webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mBinding != null) {
            mBinding.webview.stopLoading();
            mBinding.webview.destroy();
        }
        super.onDestroy();
    }
}
