/*
 * Shows a list of image paths full screen in a pager, starting at a chosen index, with a title
 * counter such as "2/5" and, in editable mode, a delete button. The launcher methods put the list,
 * start index and edit flag into extras, and initData reads them back. The activity and its
 * ImageAdapter hold the same list object, so removing an entry here also lowers the pager's count.
 * currentPosition follows the page listener and is the index that delete removes. Back presses,
 * the title back view and taps on a photo all close through finishResult, which returns the
 * trimmed list only after a deletion in editable mode.
 */
package cn.lorvinia.common.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.bluemobi.dylan.photoview.library.PhotoView;
import cn.lorvinia.common.R;
import cn.lorvinia.common.base.BaseActivity;
import cn.lorvinia.common.ui.view.TitleBar;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewActivity extends BaseActivity {
    private List<String> imageUrls;
    private boolean isEditable;
    private ViewPager viewPager;
    private TextView tvLeftNumber;
    /**
     * Index of the page on screen. It is set from the launch extra, updated by onPageSelected, and
     * read by delete as the entry to remove.
     */
    private int currentPosition;
    private ImageAdapter adapter;
    /**
     * Becomes true only after a delete, so viewing and closing without deleting never sets
     * RESULT_OK.
     */
    private boolean isResult;//是否需要结果返回

    /**
     * 预览图片
     */
    public static void previewPic(Activity activity, ArrayList<String> imagePathList, String currentPath,
                                  boolean isEditable, int requestCode) {
        // 未找到时从第一张开始
        previewPic(activity, imagePathList, Math.max(imagePathList.indexOf(currentPath), 0), isEditable, requestCode);
    }

    /**
     * Starts the preview for a result under requestCode. The extra keys here must match the ones
     * initData reads.
     */
    public static void previewPic(Activity activity, ArrayList<String> imagePathList, int currentPosition,
                                  boolean isEditable, int requestCode) {
        Intent intent = new Intent(activity, ImagePreviewActivity.class);
        intent.putStringArrayListExtra("imagePathList", imagePathList);
        intent.putExtra("currentIndex", currentPosition);
        intent.putExtra("isEditable", isEditable);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initView() {
        // The back text "0/0" is only a placeholder until initData writes the real counter. The
        // activity is registered as click listener for both title icons.
        mTitleBar = new TitleBar(this)
                .setBackText("0/0")
                .setBackImg(R.drawable.comn_ic_cancel).setBackOnClickListener(this)
                .setNextImg(R.drawable.comn_ic_picture_delete).setNextOnClickListener(this)
                .build();
        setContentView(R.layout.comn_activity_image);
        viewPager = findViewById(R.id.view_pager_photo);
    }

    @Override
    protected void initData() {
        imageUrls = getIntent().getStringArrayListExtra("imagePathList");
        isEditable = getIntent().getBooleanExtra("isEditable", false);
        currentPosition = getIntent().getIntExtra("currentIndex", 0);
        tvLeftNumber = mTitleBar.findViewById(R.id.tv_left_back);
        // The counter is one-based: starting at index 0 of 4 images it reads "1/4".
        tvLeftNumber.setText((currentPosition + 1) + "/" + imageUrls.size());
        if (isEditable) {
            mTitleBar.findViewById(R.id.iv_right_next).setVisibility(View.VISIBLE);
        } else {
            mTitleBar.findViewById(R.id.iv_right_next).setVisibility(View.GONE);
        }
        adapter = new ImageAdapter(imageUrls, this);
        viewPager.setAdapter(adapter);
        // Passing false skips the scroll animation, so the pager opens directly on the chosen
        // image.
        viewPager.setCurrentItem(currentPosition, false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPosition = position;
                // An empty list reads "0/0" rather than "1/0".
                tvLeftNumber.setText((imageUrls.size() == 0 ? 0 : (currentPosition + 1)) + "/" + imageUrls.size());
            }
        });
    }

    @Override
    public void onBackPressed() {
        finishResult();
    }

    private void finishResult() {
        // Without a delete the activity finishes without calling setResult, so the caller receives
        // RESULT_CANCELED with no data and keeps its own list.
        if (isResult && isEditable) {
            Intent intent = new Intent();
            // The cast holds because the list came from getStringArrayListExtra, which returns an
            // ArrayList.
            intent.putStringArrayListExtra("imagePathList", (ArrayList<String>) imageUrls);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            finish();
        }
    }

    @Override
    protected void processClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.view_back) {
            finishResult();
        } else if (viewId == R.id.view_next) {
            if (isEditable) {
                if (imageUrls == null || imageUrls.size() <= 0) {
                    return;
                }
                isResult = true;
                // Removing from imageUrls also shrinks the adapter, because both hold the same
                // list.
                imageUrls.remove(currentPosition);
                if (imageUrls.size() == 0) {
                    //没图了 退出吧
                    finishResult();
                    return;
                }
                tvLeftNumber.setText((imageUrls.size() == 0 ? 0 : (currentPosition + 1)) + "/" + imageUrls.size());
                // Together with getItemPosition this rebuilds every page, so the removed image
                // disappears and later images move down one index.
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds one PhotoView per page, loaded by Glide from the path. Pages are created on demand
     * and removed in destroyItem.
     */
    static class ImageAdapter extends PagerAdapter {
        private List<String> imageUrls;
        private AppCompatActivity activity;

        public ImageAdapter(List<String> imageUrls, AppCompatActivity activity) {
            this.imageUrls = imageUrls;
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return imageUrls != null ? imageUrls.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            String imageUrl = imageUrls.get(position);
            PhotoView photoView = new PhotoView(activity);
            Glide.with(activity).load(imageUrl).into(photoView);
            container.addView(photoView);
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the photo goes through onBackPressed, so it closes with the same
                    // result handling as the back key.
                    activity.onBackPressed();
                }
            });
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the PhotoView itself as the page key, so a plain identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page is reported as changed, so no page survives notifyDataSetChanged.
            // Otherwise a deleted image would stay on screen.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
