/*
 * Opens the storage thumbnail map from the smart-schedule board and inspects the custom map view.
 * It does this by measuring the view at 360dp wide with no height limit and drawing it into a
 * Canvas subclass that records the calls instead of reading pixels. The first test checks the
 * height as 243dp plus one ic_storage height per storage, and finds three blocks and 20 spaces,
 * with each name inside its block and no overlaps. The second test edits the server's sonAreas
 * rows so that one storage's side row outgrows its block, and checks that only that block grows.
 */
package cn.lorvinia.lessee.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import cn.lorvinia.lessee.AppDriver;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/** The thumbnail map of the storages and their spaces. */
// a tall phone, so that the lists show all their rows without scrolling
@Config(qualifiers = "w360dp-h1600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the names' real lengths and turns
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
        // The decoded pixel height of ic_storage is the base height of one storage block.
        int storage = BitmapFactory.decodeResource(thumb.getResources(), R.drawable.ic_storage).getHeight();
        int fixed = DisplayUtil.dp2px(thumb, 243);
        // tenant01 has three storages (temp zones are not drawn); with no data the map keeps room for two
        app.waitFor("map sized for three storages", () -> measuredHeight(map, width) == fixed + 3 * storage, 10000);
        // measure alone sets no bounds, so the view is laid out to the measured size before it
        // draws.
        Bitmap bitmap = Bitmap.createBitmap(width, measuredHeight(map, width), Bitmap.Config.ARGB_8888);
        map.layout(0, 0, width, bitmap.getHeight());
        // the view's own drawing: storage blocks (the stretched ic_storage), spaces (28 x 16.5dp rects), storage names
        List<Rect> blocks = new ArrayList<>(), spaces = new ArrayList<>();
        List<RectF> names = new ArrayList<>();
        // Pixel sizes of a space's two sides, compared against rounded widths and heights of the
        // drawn rects.
        int deep = DisplayUtil.dp2px(thumb, 28), wide = DisplayUtil.dp2px(thumb, 16.5f);
        map.draw(new Canvas(bitmap) {
            // Only the destination rect is kept; it is the block's place and size on the map.
            @Override public void drawBitmap(Bitmap b, Rect src, Rect dst, Paint p) { blocks.add(new Rect(dst)); }
            @Override public void drawRect(float l, float t, float r, float b, Paint p) {
                int w = Math.round(r - l), h = Math.round(b - t);
                // Either orientation counts, since spaces along different sides are drawn turned.
                // Rects of any other size are ignored.
                if (w == deep && h == wide || w == wide && h == deep) spaces.add(new Rect(Math.round(l), Math.round(t), Math.round(r), Math.round(b)));
            }
            @Override public void drawText(String s, float x, float y, Paint p) {
                // Only text at exactly the 22.5sp size is taken as a storage name; any other text
                // is skipped.
                if (p.getTextSize() != DisplayUtil.sp2px(thumb, 22.5f)) return;
                float[] line = {x, y, x + p.measureText(s), y}; // the name's baseline, turned as drawn
                // getMatrix gives the canvas's current transform, so a rotated name's baseline is
                // mapped to where it lands; its two ends then give the bounding box.
                getMatrix().mapPoints(line);
                names.add(new RectF(Math.min(line[0], line[2]), Math.min(line[1], line[3]), Math.max(line[0], line[2]), Math.max(line[1], line[3])));
            }
        });
        assertEquals(3, blocks.size());
        assertEquals("tenant01's spaces", 20, spaces.size());
        // Blocks and names are paired by drawing order.
        for (int i = 0; i < 3; i++) assertTrue("name " + i + " inside its storage", new RectF(blocks.get(i)).contains(names.get(i)));
        for (Rect s : spaces) {
            for (Rect b : blocks) assertFalse("space " + s + " over storage " + b, Rect.intersects(s, b));
            // The identity check o == s keeps each space from being tested against itself.
            for (Rect o : spaces) assertTrue("space " + s + " over space " + o, o == s || !Rect.intersects(s, o));
        }

        AppDriver.click(thumb, R.id.titleRightTV);
        assertTrue(thumb.isFinishing());
    }

    @Test
    public void eachStorageIsAsTallAsItsOwnSideRows() {
        AppDriver app = new AppDriver();
        SmartScheduleActivity board = SmartScheduleActivityTest.openBoard(app);
        // 1号库's spaces all along its top; 2号库 gets seven more on its left: ten, more than its block holds
        JsonArray rows = AppDriver.server().table("sonAreas");
        for (JsonElement e : rows) {
            // Every sonArea of FA01 gets direction "1".
            if ("FA01".equals(e.getAsJsonObject().get("functionAreaId").getAsString())) e.getAsJsonObject().addProperty("direction", "1");
        }
        JsonObject b01 = AppDriver.server().find("sonAreas", "sonareaNo", "B01");
        // Seven copies of B01 under new ids and numbers join its storage, all sharing B01's other
        // fields.
        for (int i = 7; i <= 13; i++) {
            JsonObject space = b01.deepCopy();
            space.addProperty("sonareaId", "SAB" + i);
            space.addProperty("sonareaNo", "B" + i);
            rows.add(space);
        }
        AppDriver.click(board, R.id.titleRightTV);
        ParkingSpaceThumbActivity thumb = app.waitForActivity(ParkingSpaceThumbActivity.class, 10000);
        View map = thumb.findViewById(R.id.view_parking_space_thumb);
        int width = DisplayUtil.dp2px(thumb, 360);
        int storage = BitmapFactory.decodeResource(thumb.getResources(), R.drawable.ic_storage).getHeight();
        // Ten 16.5dp spaces with nine 1.5dp gaps between them; the block takes that length when it
        // exceeds ic_storage's height.
        int tall = Math.max(storage, 10 * DisplayUtil.dp2px(thumb, 16.5f) + 9 * DisplayUtil.dp2px(thumb, 1.5f));
        assertTrue(tall > storage);
        // Two storages at the base height plus the one that grew.
        app.waitFor("map sized", () -> measuredHeight(map, width) == DisplayUtil.dp2px(thumb, 243) + 2 * storage + tall, 10000);
        Bitmap bitmap = Bitmap.createBitmap(width, measuredHeight(map, width), Bitmap.Config.ARGB_8888);
        map.layout(0, 0, width, bitmap.getHeight());
        List<Integer> heights = new ArrayList<>();
        map.draw(new Canvas(bitmap) {
            // Only block heights are recorded; every other draw call goes to the real canvas.
            @Override public void drawBitmap(Bitmap b, Rect src, Rect dst, Paint p) { heights.add(dst.height()); }
        });
        // The middle block, drawn second, is the only one that grows.
        assertEquals(List.of(storage, tall, storage), heights);
    }

    /**
     * An EXACTLY width with an UNSPECIFIED height makes the view report the full height it wants.
     */
    private static int measuredHeight(View v, int width) {
        v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return v.getMeasuredHeight();
    }
}
