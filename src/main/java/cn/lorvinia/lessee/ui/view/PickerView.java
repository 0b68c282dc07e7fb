/*
 * Draws a vertical scroll picker: the selected item sits centred between two divider lines, and
 * every other item is stacked above and below it at a row spacing of MARGIN_ALPHA times the text
 * size. A drag adds to mMoveLen, which offsets all rows together. Once the offset passes half a
 * row, the selected index steps by one and the offset wraps by a full row. On release, a Timer
 * ticks every 10 ms into updateHandler, which pulls mMoveLen toward zero by SPEED pixels per tick.
 * When it lands, the handler stops the task and reports the centred item to the listener. Nothing
 * is drawn until onMeasure has stored the view size.
 */
package cn.lorvinia.lessee.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.lorvinia.lessee.util.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 滚轮控件
 *
 */
public class PickerView extends View {
    public static final String TAG = "PickerView";

    public static final float MARGIN_ALPHA = 2.8f; // 文字间的间隔（垂直）
    public static final float SPEED = 2;	// 每次移动像素的速度

    private List<PickerDialog.ItemData> mDataList = new ArrayList<PickerDialog.ItemData>();

    private int mCurrentSelected = 0;
    private float mTextSize = Utility.dip2px(getContext(),16);
    private float mMaxTextAlpha = 255;
    private float mMinTextAlpha = 120;
    private int mColorText = 0x000000;
    private int mColorTextOther = 0x999999;
    private int mColorLine = 0xd8d8d8;
    /**
     * Vertical pixel offset of all rows from their rest position; positive values move text down.
     * doMove wraps it back each time it passes half a row.
     */
    private float mMoveLen = 0;
    private boolean isInit = false;
    private OnSelectListener mSelectListener;
    /**
     * One Timer serves every settle animation. mTask is the running one, or null when idle, and a
     * new touch or a new release cancels it.
     */
    private Timer timer;
    private MyTimerTask mTask;

    private int mViewWidth;
    private int mViewHeight;
    private Paint mPaint;
    private float mLastDownY;

    /**
     * The no-argument Handler uses the looper of the thread that built the view, so ticks from the
     * timer thread are handled there, where invalidate may be called. Example with SPEED 2: an
     * offset of -5 goes to -3, then -1, then snaps to 0 and selects, because |-1| < 2.
     */
    Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (Math.abs(mMoveLen) < SPEED) {
                mMoveLen = 0;
                if (mTask != null) {
                    mTask.cancel();
                    mTask = null;
                    // Only the tick that finishes a running task reports the selection, so the
                    // listener fires once per settle.
                    performSelect();
                }
            }else
                mMoveLen = mMoveLen - mMoveLen / Math.abs(mMoveLen)
                        * SPEED;
            invalidate();
        }

    };
    public PickerView(Context context) {
        super(context);
        init();
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setOnSelectListener(OnSelectListener listener){
        mSelectListener = listener;
    }

    private void performSelect(){
        if (mSelectListener != null && mDataList != null && mCurrentSelected < mDataList.size()) {
            mSelectListener.onSelect(mDataList.get(mCurrentSelected));
        }
    }

    /**
     * Stores the caller's list reference itself and resets the selection to the first item.
     */
    public void setData(List<PickerDialog.ItemData> datas) {
        mDataList = datas;
        mCurrentSelected = 0;
        invalidate();
    }

    /**
     * Stores the index only; it shows at the next redraw, and drawData skips the centre item if
     * the index is past the end of the list.
     */
    public void setSelected(int selected) {
        mCurrentSelected = selected;
    }

    /**
     * 移动头部到底部
     */
    private void moveHeadToTail() {
        // At the last item the index stays where it is.
        if (mDataList.size() > mCurrentSelected + 1) {
            mCurrentSelected ++;
        }
    }

    /**
     * 移动尾部到头部
     */
    private void moveTailToHead() {
        if (mCurrentSelected > 0) {
            mCurrentSelected --;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        mViewHeight = getMeasuredHeight();
        mViewWidth = getMeasuredWidth();
        // onDraw returns early until width and height are known.
        isInit = true;
        invalidate();
    }

    private void init() {
        timer = new Timer();

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(!isInit || mDataList == null)
            return;

        drawData(canvas);
    }

    private void drawData(Canvas canvas) {
        // 先绘制选中的text再往上往下绘制其余的text
        float x = (float) (mViewWidth / 2.0);
        float y = (float) (mViewHeight / 2.0 + mMoveLen);
        Paint.FontMetricsInt fmi = mPaint.getFontMetricsInt();
        // 中间值： (fmi.bottom - fmi.top) / 2  baseline就是一行字中间位置
        float baseline = (float) (y - (fmi.bottom/2.0 + fmi.top/2.0));

        if(mDataList.size() > mCurrentSelected){
            PickerDialog.ItemData selectItem = mDataList.get(mCurrentSelected);
            if(selectItem != null){
                mPaint.setTextSize(mTextSize);
                mPaint.setColor(mColorText);
                // The colour constants carry no alpha byte, so setColor alone would leave the text
                // fully transparent; setAlpha(255) makes it opaque.
                mPaint.setAlpha(255);
                canvas.drawText(getStr(mPaint, selectItem.txt), x, baseline, mPaint);
            }
        }

		//画上下两条指示线
		drawLine(canvas);

        // 绘制选中区域上面的文字
        int k = 1;
        // Walks from the item just above the selection up to index 0; rows outside the view are
        // clipped by the canvas.
        while (mCurrentSelected - k >= 0) {
            drawOtherText(canvas, k, -1);
            k++;
        }
        // 绘制选中区域下面的文字
        k = 1;
        while ((mCurrentSelected + k) < mDataList.size()) {
            drawOtherText(canvas, k, 1);
            k++;
        }
    }

    private String getStr(Paint paint, String txt){
        // The width of one CJK character serves as the per-character width when shortening text.
        float wordWidth = paint.measureText("国");
        float txtWidth = paint.measureText(txt);
        int count = (int)(mViewWidth/wordWidth);

        // Example: a 600 px view and a 48 px character give count 12, so text wider than the view
        // keeps its first 10 characters plus an ellipsis.
        if(txtWidth > mViewWidth){
            count -= 2;
            txt = txt.substring(0, count) + "...";
        }

        return txt;
    }

    private void drawLine(Canvas canvas){
        // 分别计算出两条线在整个View中up和down的位置
        float dis = Utility.dip2px(getContext(),20);
        // The two divider lines sit 20 dp above and below the centre, framing the selected row.
        float upY = (float) ((mViewHeight/ 2.0) - dis);
        float downY = (float) ((mViewHeight / 2.0) + dis);
        mPaint.setColor(mColorLine);
        mPaint.setAlpha(255);
        canvas.drawLine(0, upY, mViewWidth, upY, mPaint);
        canvas.drawLine(0, downY, mViewWidth, downY, mPaint);
    }

    /**
     * 抛物线弧度计算
     */
    private float parabola(float zero, float x) {
        // Falls from 1 at the centre to 0 at a distance of zero pixels, and stays 0 beyond that; x
        // at half of zero gives 0.75.
        float y = (float) (1 - Math.pow(x / zero, 2));
        return y < 0 ? 0 : y;
    }

    /**
     * @param canvas 判断该移动那个一个text
     */
    private void drawOtherText(Canvas canvas, int position, int type) {
        // d is this row's distance from the centre, signed so that centre plus type * d also
        // shifts the row by mMoveLen. Example with a 134.4 px spacing and mMoveLen 20: the row
        // above gets d = 114.4 and y = centre - 114.4, and the row below gets d = 154.4 and y =
        // centre + 154.4.
        float d = MARGIN_ALPHA * mTextSize * position + type
                * mMoveLen;
        parabola(mViewHeight / 4.0f, d);
        mPaint.setTextSize(mTextSize);
        mPaint.setColor(mColorTextOther);
        mPaint.setAlpha(255);

        float y = (float) (mViewHeight / 2.0 + type * d);
        Paint.FontMetricsInt fmi = mPaint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom/2.0 + fmi.top/2.0));
        canvas.drawText(getStr(mPaint, mDataList.get(mCurrentSelected + type * position).txt),
                (float)(mViewWidth/2.0),
                baseline, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                doDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                doMove(event);
                break;
            case MotionEvent.ACTION_UP:
                doUp(event);
                break;
        }
        // Consuming every event, including unhandled actions, keeps the rest of the gesture coming
        // to this view.
        return true;
    }

    /**
     * 按下滑动
     *
     * @param event
     */
    private void doDown(MotionEvent event) {
        // A new touch stops any settle animation, so the drag continues from the current offset
        // without reporting a selection.
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
        mLastDownY = event.getY();
    }

    /**
     * 滑动
     *
     * @param event
     */
    private void doMove(MotionEvent event) {
        mMoveLen += (event.getY() - mLastDownY);
        // Example with a 48 px text size: a row is 134.4 px. An offset of 70 passes the 67.2 half
        // row, so the previous item becomes selected and the offset wraps to -64.4, which keeps
        // the visual position continuous.
        if (mMoveLen > MARGIN_ALPHA * mTextSize / 2) {
            moveTailToHead();
            mMoveLen = mMoveLen - MARGIN_ALPHA * mTextSize;
        }else if (mMoveLen < -MARGIN_ALPHA * mTextSize / 2) {
            moveHeadToTail();
            mMoveLen = mMoveLen + MARGIN_ALPHA * mTextSize;
        }
        // Each move event adds only the distance travelled since the previous event.
        mLastDownY = event.getY();
        invalidate();
    }

    /**
     * 抬起手后
     *
     * @param event
     */
    private void doUp(MotionEvent event) {
        // 抬起手后mCurrentSelected的位置由当前位置move到中间选中位置
        if (Math.abs(mMoveLen) < 0.0001) {
            // A release with no offset left needs no animation and does not notify the listener.
            mMoveLen = 0;
            return;
        }
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }

        mTask = new MyTimerTask(updateHandler);
        // Ticks start at once and repeat every 10 ms. At 2 px per tick, a 64.4 px offset settles
        // after about 33 ticks.
        timer.schedule(mTask, 0, 10);
    }

    class MyTimerTask extends TimerTask {
        Handler handler;
        public MyTimerTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            // Only posts a message; every state change happens in updateHandler on its own thread.
            handler.sendMessage(handler.obtainMessage());
        }
    }

    public interface OnSelectListener {
		void onSelect(PickerDialog.ItemData data);
	}
}
