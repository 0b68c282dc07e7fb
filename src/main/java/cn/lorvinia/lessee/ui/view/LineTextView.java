/*
 * Text view that spreads its text across its full width, one character at a time. Each draw
 * re-reads the width and the text and builds a paint from the view's current color, size and
 * typeface. It then splits the text into single characters and places the first at the left edge,
 * the last flush with the right edge, and each middle one centered in an equal slot.
 */
package cn.lorvinia.lessee.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import cn.lorvinia.lessee.util.Utility;

public class LineTextView extends AppCompatTextView {

    private static final String TAG = "LineTextView";

    private String[] texts;
    private int num;
    private Paint paint;
    private int oneWidth;
    private int oneHight;
    private int viewWidth;
    private int viewHight;

    private Context context;

    public LineTextView(Context context) {
        super(context);
        this.context = context;
    }

    public LineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super is not called, so only the characters placed by drawText appear on screen.
        init();
        drawText(canvas);
    }

    private void drawText(Canvas canvas) {
        if (num == 0)
            return;
        // Example: width 300 and 3 characters give slots of 100, so the characters land at x 0, at
        // 150 minus half a glyph width, and at 300 minus one glyph width.
        int margin = viewWidth / num;
        // The baseline is the measured glyph height plus a 2dp gap, converted to pixels by
        // Utility.dip2px.
        int hight = oneHight + Utility.dip2px(context, 2);
        for (int i = 0; i < num; i++) {
            if (i == num - 1) {
                canvas.drawText(texts[i], viewWidth - oneWidth, hight, paint);
            } else if (i == 0 || i == num - 1) {
                canvas.drawText(texts[i], margin * i, hight, paint);
            } else {
                canvas.drawText(texts[i], margin * i + margin / 2 - oneWidth / 2, hight, paint);
            }

        }
    }

    private void init() {
        setPadding(0, 0, 0, 0);
        viewWidth = getWidth();
        viewHight = getHeight();
        String data = getText().toString();
        initText(data);
    }

    public void updateUI() {
        String data = getText().toString();
        initText(data);
    }

    public void initText(String data) {
        // Null or empty text returns early and keeps the num and texts from the previous call.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        paint = new Paint();
        paint.setColor(getCurrentTextColor());
        paint.setTextSize(getTextSize());
        paint.setTypeface(getTypeface());
        paint.setAntiAlias(true);
        num = data.length();
        // Every character is positioned using the width of one CJK glyph. The height comes from
        // the first character alone, because measureCharBounds measures only index 0 to 1.
        oneWidth = measureCharBounds("汉").width();
        oneHight = measureCharBounds(data).height();

        texts = new String[num];
        for (int i = 0; i < num; i++) {
            // Splits by Java char, so each array entry is one UTF-16 code unit.
            texts[i] = data.substring(i, i + 1);
        }
        invalidate();
    }

    private Rect measureCharBounds(String c) {
        //Rect 用来存放测量的首个字符的范围
        Rect re = new Rect();
        paint.getTextBounds(c, 0, 1, re);
        return re;
    }
}
