/*
 * Robolectric tests of ImagePreviewActivity. It is reached either through the bridge's
 * previewImage call or straight from an intent with imagePathList, currentIndex and isEditable
 * extras. The tv_left_back text shows the page counter as position + 1 over the count. Tapping
 * view_next deletes the current image only when the preview is editable. Leaving after a deletion
 * returns RESULT_OK with the shortened list, while leaving an uneditable preview through view_back
 * returns RESULT_CANCELED.
 */
package cn.lorvinia.common.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

import cn.lorvinia.common.h5.CommonH5Activity;
import cn.lorvinia.common.h5.JSBridge;
import cn.lorvinia.lessee.AppDriver;
import cn.lorvinia.lessee.R;

/** Paging through images with the "n/m" counter; deleting when editable. */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewActivityTest {

    private final AppDriver app = new AppDriver();

    /**
     * Reads the page counter, such as "2/3".
     */
    private static String counter(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_left_back)).getText().toString();
    }

    @Test
    public void pagePreviewsImagesFromTheBridge() {
        CommonH5Activity h5 = app.start(new Intent(AppDriver.context(), CommonH5Activity.class)
                .setData(Uri.parse("https://mobile.portal.example/tenantApp/home/spaceAnalyse")));
        JSBridge js = (JSBridge) shadowOf((WebView) h5.findViewById(R.id.web)).getJavascriptInterface("android");
        // The current URL is the second one, so the pager opens at index 1.
        js.previewImage("{\"urls\":[\"https://img.example/a.jpg\",\"https://img.example/b.jpg\",\"https://img.example/c.jpg\"],"
                + "\"current\":\"https://img.example/b.jpg\"}");
        // The preview is started from the H5 activity, so the test waits up to 5000 for it to
        // appear.
        ImagePreviewActivity preview = app.waitForActivity(ImagePreviewActivity.class, 5000);

        ViewPager pager = preview.findViewById(R.id.view_pager_photo);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", counter(preview));
        // The delete icon stays hidden when the preview is not editable.
        assertEquals(View.GONE, preview.findViewById(R.id.iv_right_next).getVisibility());
        // Turning the page without animation updates the counter at once.
        pager.setCurrentItem(2, false);
        assertEquals("3/3", counter(preview));
        // Not editable: the delete area does nothing.
        preview.findViewById(R.id.view_next).performClick();
        assertEquals(3, pager.getAdapter().getCount());

        preview.findViewById(R.id.view_back).performClick();
        assertTrue(preview.isFinishing());
        // No result is set on this path, so the code stays RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(preview).getResultCode());
    }

    @Test
    public void editablePreviewDeletesAndReturnsTheShortenedList() {
        Intent intent = new Intent(AppDriver.context(), ImagePreviewActivity.class)
                .putStringArrayListExtra("imagePathList", new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg", "/sdcard/c.jpg")))
                .putExtra("currentIndex", 1)
                .putExtra("isEditable", true);
        ImagePreviewActivity preview = app.start(intent);
        assertEquals(View.VISIBLE, preview.findViewById(R.id.iv_right_next).getVisibility());

        // Deleting index 1 removes b.jpg. The pager stays at index 1, now c.jpg, so the counter
        // reads "2/2".
        preview.findViewById(R.id.view_next).performClick();
        ViewPager pager = preview.findViewById(R.id.view_pager_photo);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("2/2", counter(preview));
        // Back returns RESULT_OK and the list without the deleted path.
        preview.onBackPressed();
        ShadowActivity shadow = shadowOf(preview);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(Arrays.asList("/sdcard/a.jpg", "/sdcard/c.jpg"), shadow.getResultIntent().getStringArrayListExtra("imagePathList"));

        // Deleting the only image closes the preview with an empty list.
        ImagePreviewActivity single = app.start(new Intent(intent)
                .putStringArrayListExtra("imagePathList", new ArrayList<>(Arrays.asList("/sdcard/a.jpg")))
                .putExtra("currentIndex", 0));
        // Deleting the only image finishes the preview with an empty list rather than an empty
        // pager.
        single.findViewById(R.id.view_next).performClick();
        assertTrue(single.isFinishing());
        assertEquals(0, shadowOf(single).getResultIntent().getStringArrayListExtra("imagePathList").size());
    }

    @Test
    public void tappingTheImageAfterADeletionReturnsTheShortenedList() {
        // Without currentIndex the preview opens on the first image, so the deletion below removes
        // a.jpg.
        ImagePreviewActivity preview = app.start(new Intent(AppDriver.context(), ImagePreviewActivity.class)
                .putStringArrayListExtra("imagePathList", new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg")))
                .putExtra("isEditable", true));
        preview.findViewById(R.id.view_next).performClick();
        // Idle so the pager lays out its child view before it is tapped.
        app.idle(100);
        ViewPager pager = preview.findViewById(R.id.view_pager_photo);
        // Tapping the image also closes the preview, returning the list left after the deletion.
        pager.getChildAt(0).performClick();
        assertTrue(preview.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        assertEquals(Arrays.asList("/sdcard/b.jpg"), shadowOf(preview).getResultIntent().getStringArrayListExtra("imagePathList"));
    }
}
