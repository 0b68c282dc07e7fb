// Stand-in for Android-PickerView's WheelView (com.contrarywind:wheelview:4.1.0 is not served on Maven Central).
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * A vertical wheel of text items. The item on the centre line is the selected one; dragging, flinging or
 * tapping an item above or below moves the wheel, which then settles on the nearest item and reports it.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 7;
    private static final float LINE_SPACING = 2.2f;

    private WheelAdapter<?> adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic = true;
    private String label;

    /** Wheel position in items: 2.0 means item 2 is on the centre line. */
    private float position;
    private int lastReported = -1;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;
    private int itemHeight;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        centerPaint.setColor(0xFF2A2A2A);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setColor(0xFFA8A8A8);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(0xFFD5D5D5);
        dividerPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics()));
        setTextSize(18);
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                if (getParent() != null) {
                    // Keep a scrolling parent from taking the wheel's vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                setPosition(position + distanceY / itemHeight);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                int start = Math.round(position * itemHeight);
                int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                int max = cyclic ? Integer.MAX_VALUE / 2 : (getCount() - 1) * itemHeight;
                scroller.fling(0, start, 0, (int) -velocityY, 0, 0, min, max);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int steps = Math.round((e.getY() - getHeight() / 2f) / itemHeight);
                settleTo(Math.round(position) + steps);
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        int count = getCount();
        if (!cyclic && count > 0 && position > count - 1) {
            position = count - 1;
        }
        lastReported = getCurrentItem();
        requestLayout();
        invalidate();
    }

    public WheelAdapter<?> getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /** Text drawn after the selected item, such as a unit. */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /** Text size in sp. */
    public void setTextSize(float sizeSp) {
        // Sizes are read as sp here, and a size of zero or less is applied as given. The library's
        // WheelView instead multiplies the size by the display density and ignores sizes that are
        // not positive.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, getResources().getDisplayMetrics());
        centerPaint.setTextSize(px);
        outerPaint.setTextSize(px * 0.9f);
        itemHeight = Math.max(1, Math.round(px * LINE_SPACING));
        requestLayout();
        invalidate();
    }

    /** Moves the wheel to an item without telling the listener. */
    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        int count = getCount();
        if (count > 0) {
            index = Math.max(0, Math.min(count - 1, index));
        }
        position = index;
        lastReported = index;
        invalidate();
    }

    /** The index of the item on the centre line. */
    public int getCurrentItem() {
        int count = getCount();
        if (count == 0) {
            return 0;
        }
        int index = Math.round(position);
        if (cyclic) {
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    public int getItemsCount() {
        return getCount();
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void setPosition(float p) {
        int count = getCount();
        if (!cyclic) {
            p = Math.max(0, Math.min(Math.max(0, count - 1), p));
        }
        position = p;
        invalidate();
    }

    private void settleTo(int index) {
        int count = getCount();
        if (!cyclic) {
            index = Math.max(0, Math.min(Math.max(0, count - 1), index));
        }
        int start = Math.round(position * itemHeight);
        scroller.startScroll(0, start, 0, index * itemHeight - start, 250);
        postInvalidateOnAnimation();
    }

    private void onSettled() {
        // Keep the position small in cyclic mode so it never drifts far from the item range.
        int index = getCurrentItem();
        position = index;
        if (index != lastReported) {
            lastReported = index;
            if (listener != null) {
                // In this stub the listener is called at once, during the touch or scroll
                // callback, and only when the settled index differs from the last one reported or
                // set. The library's WheelView instead posts its call after a short delay.
                listener.onItemSelected(index);
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getCount() == 0) {
            return false;
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            if (Math.abs(position - Math.round(position)) > 0.001f) {
                settleTo(Math.round(position));
            } else {
                onSettled();
            }
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            setPosition(scroller.getCurrY() / (float) itemHeight);
            if (scroller.isFinished()) {
                finishScroll();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    private void finishScroll() {
        if (Math.abs(position - Math.round(position)) > 0.001f) {
            settleTo(Math.round(position));
        } else {
            onSettled();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        float textWidth = 0;
        for (int i = 0; i < count; i++) {
            textWidth = Math.max(textWidth, centerPaint.measureText(itemText(i)));
        }
        if (label != null) {
            textWidth += centerPaint.measureText(label) * 2;
        }
        int wantedWidth = (int) textWidth + getPaddingLeft() + getPaddingRight() + itemHeight;
        int wantedHeight = VISIBLE_ITEMS * itemHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    private String itemText(int index) {
        Object item = adapter.getItem(index);
        return item == null ? "" : String.valueOf(item);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        float half = itemHeight / 2f;
        canvas.drawLine(0, centerY - half, getWidth(), centerY - half, dividerPaint);
        canvas.drawLine(0, centerY + half, getWidth(), centerY + half, dividerPaint);
        if (count == 0) {
            return;
        }
        int first = (int) Math.floor(position) - VISIBLE_ITEMS / 2 - 1;
        int last = (int) Math.ceil(position) + VISIBLE_ITEMS / 2 + 1;
        for (int i = first; i <= last; i++) {
            int index = i;
            if (cyclic) {
                index = ((i % count) + count) % count;
            } else if (i < 0 || i >= count) {
                continue;
            }
            float offset = (i - position) * itemHeight;
            float y = centerY + offset;
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            boolean center = Math.abs(offset) < half;
            Paint paint = center ? centerPaint : outerPaint;
            // Items fade towards the edges, like a drum seen from the front.
            float fade = 1f - Math.min(1f, Math.abs(offset) / (centerY + itemHeight));
            paint.setAlpha(center ? 255 : (int) (255 * (0.3f + 0.7f * fade)));
            float baseline = y - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(itemText(index), centerX, baseline, paint);
        }
        centerPaint.setAlpha(255);
        if (label != null) {
            float textWidth = centerPaint.measureText(itemText(getCurrentItem()));
            float baseline = centerY - (centerPaint.descent() + centerPaint.ascent()) / 2f;
            centerPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(label, centerX + textWidth / 2f + centerPaint.getTextSize() * 0.2f, baseline, centerPaint);
            centerPaint.setTextAlign(Paint.Align.CENTER);
        }
    }
}
