package cn.lorvinia.lessee.ui.activity;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.lorvinia.lessee.AppDriver;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.util.DisplayUtil;

/** Job 23: the thumbnail map of the storages and their spaces. */
// a tall phone, so that the lists show all their rows without scrolling
@Config(qualifiers = "w360dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
public class ParkingSpaceThumbActivityTest {

    @Test
    public void titleButtonOpensTheMapDrawnFromTheServersStorages() {
        AppDriver app = new AppDriver();
        SmartScheduleActivity board = SmartScheduleActivityTest.openBoard(app);
        AppDriver.click(board, R.id.titleRightTV);
        ParkingSpaceThumbActivity thumb = app.waitForActivity(ParkingSpaceThumbActivity.class, 10000);
        View map = thumb.findViewById(R.id.view_parking_space_thumb);
        int width = DisplayUtil.dp2px(thumb, 360);
        int storage = BitmapFactory.decodeResource(thumb.getResources(), R.drawable.ic_storage).getHeight();
        int fixed = DisplayUtil.dp2px(thumb, 243);
        // tenant01 has three storages (temp zones are not drawn); with no data the map keeps room for two
        app.waitFor("map sized for three storages", () -> measuredHeight(map, width) == fixed + 3 * storage, 10000);
        Bitmap bitmap = Bitmap.createBitmap(width, measuredHeight(map, width), Bitmap.Config.ARGB_8888);
        map.layout(0, 0, width, bitmap.getHeight());
        map.draw(new Canvas(bitmap));

        AppDriver.click(thumb, R.id.titleRightTV);
        assertTrue(thumb.isFinishing());
    }

    private static int measuredHeight(View v, int width) {
        v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return v.getMeasuredHeight();
    }
}
