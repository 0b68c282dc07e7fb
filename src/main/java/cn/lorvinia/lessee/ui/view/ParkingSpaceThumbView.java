/*
 * Draws a storehouse layout thumbnail: one storage bitmap per storehouse stacked top to bottom,
 * parking spaces on the four sides of each, load/unload progress bars, and a compass and colour
 * legend at the right edge. setData counts the storehouses and precomputes per-storage heights
 * with calculateStorageSize, then requests layout so that onMeasure can size the view from those
 * heights. Each onDraw first recomputes the origin from the current size in initDimension, then
 * draws the legend, the storages and then the spaces. All drawing shares one Paint, so each helper
 * sets the style and colour it needs before it draws.
 */
package cn.lorvinia.lessee.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.net.data.ParkingSpace;
import cn.lorvinia.lessee.net.data.ResParkingSpaceThumb;
import cn.lorvinia.lessee.net.data.StoreHouse;
import cn.lorvinia.lessee.util.DisplayUtil;
import cn.lorvinia.lessee.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/*停车场入库缩略图*/
public class ParkingSpaceThumbView extends View {
    private final static String TAG = "ParkingSpaceThumbView";

    private Context mContext;
    private Paint mPaint;
    /**
     * Reused by drawRectDashLine for every dashed outline and reset before each use.
     */
    Path mPath = new Path();

    private Bitmap mStorageBitmap;
    private Bitmap mCompassBitmap;
    private int mWidth, mHeight;

    /**
     * Size of the storage bitmap in pixels. The width is used for every storage, and the height is
     * the lower bound for stretched storages.
     */
    private int storageDefaultWidth, storageDefaultHeight;
    /**
     * Long and short sides of a parking space. Top and bottom spaces are drawn with the two
     * swapped, so the long side points away from the storage.
     */
    private int parkingSpaceWidth, parkingSpaceHeight;
    private int progressBarWidth, progressBarHeight;

    private int colorGreen, colorRed;
    private int colorGreyDC;
    private int colorGrey9292af;
    private int colorBlack33;
    private int colorDash;
    private int dashWidth, dashGap, strokeWidth;
    private int gap3, gap1d5, dp1, gap4d5;

    /**
     * Number of storages drawn. Only setData sets it, and it is 0 when there is no data, which
     * keeps the draw loops from reading mData.
     */
    private int mStorageHouseCount;

    /**
     * Both values are recomputed on every onDraw by initDimension.
     */
    private int storageX, storageY1;//第一个库房的起始点

    /**
     * Per-storage sizes from calculateStorageSize. A width entry is added only when that storage
     * has top or bottom spaces; a height entry is added for every storage, using the default
     * height when it has no left or right spaces. Only indices below the list size hold a value.
     */
    private List<Integer> storageNeedWidthList = new ArrayList<>();
    private List<Integer> storageNeedHeightList = new ArrayList<>();

    public ParkingSpaceThumbView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ParkingSpaceThumbView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is taken as offered. The height is a fixed 243dp plus each storage's height,
        // counting at least two storages so an empty view still reserves room for two
        // default-height ones. For example, with no data, h = 243dp + 2 * storageDefaultHeight.
        int w = MeasureSpec.getSize(widthMeasureSpec);

        int h = DisplayUtil.dp2px(mContext, 243);
        for(int i = 0, n = Math.max(2, mStorageHouseCount); i < n; i++) {
            h += getStorageNeedHeight(i);
        }
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This must run first, because every draw method positions from mWidth, mHeight, storageX
        // and storageY1.
        initDimension();

        drawRightIntro(canvas);

        drawStorage(canvas);

        drawParkingSpaceList(canvas);
    }

    private void init() {
        mStorageBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_storage);
        mCompassBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_compass);
        colorGreen = Color.parseColor("#5ddd88");
        colorRed = Color.parseColor("#ff7273");
        colorBlack33 = Color.parseColor("#333333");
        colorDash = Color.parseColor("#9f9f9f");
        colorGrey9292af = Color.parseColor("#9292af");
        colorGreyDC = Color.parseColor("#dcdcdc");
        storageDefaultWidth = mStorageBitmap.getWidth();
        storageDefaultHeight = mStorageBitmap.getHeight();
        LogUtil.i(TAG, "init -- "
                + ", storageHouse-width:" + storageDefaultWidth
                + ", storageHouse-height:" + storageDefaultHeight
                + ", compass-width:" + mCompassBitmap.getWidth()
                + ", compass-height:" + mCompassBitmap.getHeight()
        );

        parkingSpaceWidth = DisplayUtil.dp2px(mContext, 28);
        parkingSpaceHeight = DisplayUtil.dp2px(mContext, 16.5f);
        dashWidth = DisplayUtil.dp2px(mContext, 2);
        dashGap = DisplayUtil.dp2px(mContext, 1);
        dp1 = DisplayUtil.dp2px(mContext, 1);
        gap1d5 = DisplayUtil.dp2px(mContext, 1.5f);
        gap3 = DisplayUtil.dp2px(mContext, 3f);
        gap4d5 = DisplayUtil.dp2px(mContext, 4.5f);
        strokeWidth = DisplayUtil.dp2px(mContext, 0.5f);
        progressBarWidth = DisplayUtil.dp2px(mContext, 28);
        progressBarHeight = DisplayUtil.dp2px(mContext, 10);

        mPaint = new Paint();
        mPaint.setTypeface(Typeface.SERIF);
        mPaint.setAntiAlias(true);
    }

    private void initDimension() {
        mWidth = getWidth();
        mHeight = getHeight();

        // storageX centres the storage bitmap in the width less 7dp. storageY1 centres n
        // default-height storages in the height less 35dp, with n at least 2 as in onMeasure. For
        // example, mWidth 1080, 7dp = 21px and a default width of 300 give storageX = (1080 - 21 -
        // 300) / 2 = 379.
        int n = Math.max(mStorageHouseCount, 2);
        storageX = (mWidth - DisplayUtil.dp2px(mContext, 7) - storageDefaultWidth) / 2;
        storageY1 = (mHeight - DisplayUtil.dp2px(mContext, 35) - storageDefaultHeight * n) / 2;

        LogUtil.i(TAG, "init -- "
                        + "mWidth:" + mWidth
                        + ", mHeight:" + mHeight
                        + ", storageX:" + storageX
                        + ", storageY1:" + storageY1
        );
    }

    private void drawRightIntro(Canvas canvas) {
        int x = mWidth - DisplayUtil.dp2px(mContext, 50), y = DisplayUtil.dp2px(mContext, 21);
        // Shape 2 rotates the compass 90 degrees about its own centre. No data, or any other
        // shape, draws it upright.
        if(null == mData || mData.storageShape != 2) {
            canvas.drawBitmap(mCompassBitmap, x, y, mPaint);
        } else {
            drawBitmap(canvas, mPaint, mCompassBitmap, x, y,
                    x + mCompassBitmap.getWidth()/2,
                    y + mCompassBitmap.getHeight()/2, 90);
        }

        LogUtil.i(TAG, "draw compass -- x:" + x + ", y:" + y);

        mPaint.setTextSize(DisplayUtil.sp2px(mContext, 10));
        mPaint.setColor(getResources().getColor(R.color.grey_99));
        // With the rotated compass, the label sits upright just above it, centred across the
        // compass height, which is the rotated width. Otherwise the label is drawn rotated 90
        // degrees beside the compass's right edge.
        if(null != mData && mData.storageShape == 2) {
            x += (mCompassBitmap.getHeight() - mPaint.measureText("北")) / 2;

            y -= dp1;
            drawText(canvas, mPaint, "北", x, y, 0);
        } else {
            x += mCompassBitmap.getWidth() + dp1;
            y = DisplayUtil.dp2px(mContext, 26);
            drawText(canvas, mPaint, "北", x, y, 90);
        }
        LogUtil.i(TAG, "draw '北' -- x:" + x + ", y:" + y);

        // p is the side of each legend square. The three squares sit 50dp apart starting at 192dp,
        // and each label is rotated 90 degrees and starts 20dp below its square's top.
        int p = DisplayUtil.dp2px(mContext, 14);

        x = mWidth - DisplayUtil.dp2px(mContext, 30);
        // Shifts the rotated label so its font height is centred across the square's width, plus
        // 2dp. After a 90-degree turn the baseline runs downward, so the glyph height lies along
        // x.
        float textGap = (p - getFontHeight(mPaint)) / 2 + DisplayUtil.dp2px(mContext, 2);

        y = DisplayUtil.dp2px(mContext, 192);
        mPaint.setColor(colorGreen);
        canvas.drawRect(x, y, x + p, y + p, mPaint);

        y += DisplayUtil.dp2px(mContext, 20);
        mPaint.setColor(getResources().getColor(R.color.grey_66));
        drawText(canvas, mPaint, "占用", x + textGap, y, 90);

        y = DisplayUtil.dp2px(mContext, 242);
        mPaint.setColor(colorRed);
        canvas.drawRect(x, y, x + p, y + p, mPaint);

        y += DisplayUtil.dp2px(mContext, 20);
        mPaint.setColor(getResources().getColor(R.color.grey_66));
        drawText(canvas, mPaint, "异常", x + textGap, y, 90);

        y = DisplayUtil.dp2px(mContext, 292);
        // A free space is shown as a white square with a dashed outline, matching
        // drawParkingSpace.
        drawRectDashLine(canvas, x, y, p, p);

        y += DisplayUtil.dp2px(mContext, 20);
        mPaint.setColor(getResources().getColor(R.color.grey_66));
        drawText(canvas, mPaint, "空闲", x + textGap, y, 90);
    }

    /**
     * Requires mData.storage to hold at least mStorageHouseCount entries; setData sets the count
     * from the list size right before calling this. Both lists are cleared first, so a repeat call
     * rebuilds them and yields one height entry per storage instead of appending.
     */
    private void calculateStorageSize() {
        storageNeedWidthList.clear();
        storageNeedHeightList.clear();
        int tMax, bMax, lMax, rMax;
        for(int i = 0; i < mStorageHouseCount; i++) {
            ResParkingSpaceThumb.Storage storage = mData.storage.get(i);
            tMax = bMax = lMax = rMax = 0;
            if(null != storage.parkingSpaceList) {
                for(ParkingSpace space : storage.parkingSpaceList) {
                    // Codes "1" to "4" map to top, bottom, left and right. Any other code leaves
                    // -1, so the space is not counted here and takes no slot in
                    // drawParkingSpaceList either.
                    int udlr = -1;
                    switch (space.getUDLRWithStorageShape(mData.storageShape)) {
                        case "1":
                            udlr = 0;
                            break;
                        case "2":
                            udlr = 1;
                            break;
                        case "3":
                            udlr = 2;
                            break;
                        case "4":
                            udlr = 3;
                            break;
                    }
                    switch (udlr) {
                        case 0:
                            tMax++;
                            break;
                        case 1:
                            bMax++;
                            break;
                        case 2:
                            lMax++;
                            break;
                        case 3:
                            rMax++;
                            break;
                    }
                }
            }

            // Top and bottom share a width and left and right share a height, so the busier side
            // decides. Each space along a side takes the short side parkingSpaceHeight, plus
            // gap1d5 between neighbours.
            tMax = Math.max(tMax, bMax);
            if(tMax > 0) {
                int needWidth = parkingSpaceHeight * tMax + gap1d5 * (tMax-1);
                needWidth = Math.max(storageDefaultWidth, needWidth);
                storageNeedWidthList.add(needWidth);
            }

            lMax = Math.max(lMax, rMax);
            if(lMax > 0) {
                // For example, 3 spaces on the left and 1 on the right give lMax 3 and a height of
                // 3 * parkingSpaceHeight + 2 * gap1d5, raised to storageDefaultHeight if that is
                // smaller.
                int needHeight = parkingSpaceHeight * lMax + gap1d5 * (lMax-1);
                needHeight = Math.max(storageDefaultHeight, needHeight);
                storageNeedHeightList.add(needHeight);
                LogUtil.i(TAG, "storageDefaultHeight:" + storageDefaultHeight + ", needHeight:" + needHeight);
            } else {
                storageNeedHeightList.add(storageDefaultHeight);
            }
            LogUtil.i(TAG, "tbMax:" + tMax + ", lrMax:" + lMax);
        }
    }

    /**
     * Falls back to the default height for indices the list does not cover. onMeasure relies on
     * this when it counts two storages but the data has fewer.
     */
    private int getStorageNeedHeight(int index) {
        if(index < storageNeedHeightList.size()) {
            return storageNeedHeightList.get(index);
        } else {
            return storageDefaultHeight;
        }
    }

    /**
     * The bitmap keeps its default width but is stretched vertically to the storage's needed
     * height. Storages are stacked with gap3 between them, and drawParkingSpaceList walks storageY
     * the same way; the two must stay in step or the spaces drift off their storage.
     */
    private void drawStorage(Canvas canvas) {
        int storageY = storageY1;
        for(int i = 0; i < mStorageHouseCount; i++) {
            Rect src = new Rect(0, 0, storageDefaultWidth, storageDefaultHeight);
            Rect dst = new Rect(storageX, storageY, storageX + storageDefaultWidth, storageY + getStorageNeedHeight(i));
            canvas.drawBitmap(mStorageBitmap, src, dst , mPaint);

            LogUtil.i(TAG, "drawStorage, storageY:" + storageY);

            StoreHouse storeHouse = mData.storage.get(i).storeHouse;
            if(null != storeHouse) {
                mPaint.setColor(colorGrey9292af);
                mPaint.setTextSize(DisplayUtil.sp2px(mContext, 22.5f));

                // The name is drawn rotated 90 degrees. tX centres a 22.5dp text height across the
                // bitmap width, and tY centres the measured text length along the storage height.
                int tX = storageX + (storageDefaultWidth - DisplayUtil.dp2px(mContext, 22.5f)) / 2;
                int tY = (int)(getStorageNeedHeight(i) - mPaint.measureText(storeHouse.name)) / 2 + storageY;

                drawText(canvas, mPaint, storeHouse.name, tX, tY,  90);
            }

            storageY += getStorageNeedHeight(i) + gap3;
        }
    }

    private void drawParkingSpaceList(Canvas canvas) {
        int storageY = storageY1;
        for(int i = 0; i < mStorageHouseCount; i++) {
            ResParkingSpaceThumb.Storage storage = mData.storage.get(i);

            // L and R are the x positions of the left and right columns, and T and B the y
            // positions of the top and bottom rows, each gap4d5 off the storage edge. Top and
            // bottom spaces run left to right from storageX, and left and right ones top to bottom
            // from storageY. Each step is the short side plus gap1d5, counted separately for each
            // side.
            int L = storageX - parkingSpaceWidth - gap4d5;
            int T = storageY - parkingSpaceWidth - gap4d5;
            int R = storageX + storageDefaultWidth + gap4d5;
            int B = storageY + getStorageNeedHeight(i) + gap4d5;

            int tIndex = 0, bIndex = 0, lIndex = 0, rIndex = 0;
            if(null != storage.parkingSpaceList) {
                for(ParkingSpace space : storage.parkingSpaceList) {
                    int udlr = -1;
                    switch (space.getUDLRWithStorageShape(mData.storageShape)) {
                        case "1":
                            udlr = 0;
                            break;
                        case "2":
                            udlr = 1;
                            break;
                        case "3":
                            udlr = 2;
                            break;
                        case "4":
                            udlr = 3;
                            break;
                    }
                    switch (udlr) {
                        case 0: {//U
                            int x = storageX + (parkingSpaceHeight + gap1d5) * tIndex++;
                            drawParkingSpace(canvas, space, x, T, parkingSpaceHeight, parkingSpaceWidth);
                            // A progress bar is shown only for occupy 3 and points outward from
                            // the space, starting gap3 beyond it. Canvas.rotate turns clockwise
                            // about the start point, so -90 makes the bar run upward and cover x
                            // to x + progressBarHeight; the offset centres it over the space's
                            // width.
                            if(space.occupy == 3) {
                                drawLoadUnloadProgress(canvas,
                                        x + (parkingSpaceHeight - progressBarHeight)/2,
                                        T - gap3, space.getLoadUnloadProgress(), -90);
                            }
                        }
                        break;
                        case 1: {//D
                            int x = storageX + (parkingSpaceHeight + gap1d5) * bIndex++;
                            drawParkingSpace(canvas, space, x, B, parkingSpaceHeight, parkingSpaceWidth);
                            // At 90 degrees the bar covers x - progressBarHeight to x, so
                            // progressBarHeight is added to the start to centre it.
                            if(space.occupy == 3) {
                                drawLoadUnloadProgress(canvas,
                                        x + (parkingSpaceHeight - progressBarHeight)/2 + progressBarHeight,
                                        B + parkingSpaceWidth + gap3, space.getLoadUnloadProgress(), 90);
                            }
                        }
                        break;
                        case 2: {//L
                            int y = storageY + (parkingSpaceHeight + gap1d5) * lIndex++;
                            drawParkingSpace(canvas, space, L, y, parkingSpaceWidth, parkingSpaceHeight);
                            // At 180 degrees the bar runs left and covers y - progressBarHeight to
                            // y, hence the added progressBarHeight.
                            if(space.occupy == 3) {
                                drawLoadUnloadProgress(canvas, L - gap3,
                                        y + (parkingSpaceHeight - progressBarHeight)/2 + progressBarHeight,
                                        space.getLoadUnloadProgress(), 180);
                            }
                        }
                        break;
                        case 3: {//R
                            int y = storageY + (parkingSpaceHeight + gap1d5) * rIndex++;
                            drawParkingSpace(canvas, space, R, y, parkingSpaceWidth, parkingSpaceHeight);
                            // Unrotated, the bar starts gap3 to the right of the space and is
                            // centred on its height.
                            if(space.occupy == 3) {
                                drawLoadUnloadProgress(canvas, R + parkingSpaceWidth + gap3,
                                        y + (parkingSpaceHeight - progressBarHeight)/2, space.getLoadUnloadProgress(), 0);
                            }
                        }
                        break;
                    }
                }
            }
            storageY += getStorageNeedHeight(i) + gap3;
        }
    }

    private void drawParkingSpace(Canvas canvas, ParkingSpace space, int x, int y, int w, int h) {
        // occupy 1 is a free dashed box. Both 2 and 3 give a green box labelled by loadUnloadFlag,
        // with 2 giving "装" and any other value "卸". 4 gives a red box, and any other value draws
        // nothing. For top and bottom spaces, w and h arrive already swapped.
        switch (space.occupy) {
            case 1: {
                //空闲
                drawRectDashLine(canvas, x, y, w, h);
            }
            break;
            case 2:
            case 3: {
                //占用
                drawRectFill(canvas, colorGreen, x, y, w, h);
                mPaint.setTextSize(DisplayUtil.sp2px(mContext, 12));
                mPaint.setColor(colorBlack33);
                String txt = space.loadUnloadFlag == 2 ? "装" : "卸";
                float len = mPaint.measureText(txt);
                float height = getFontHeight(mPaint);
                // The label is rotated 90 degrees about its anchor, which is offset to centre it
                // in the box, plus 1dp.
                drawText(canvas, mPaint, txt, x + (w - len)/2 + dp1, y + (h - height)/2 + dp1, 90);
            }
            break;
            case 4: {
                //异常
                drawRectFill(canvas, colorRed, x, y, w, h);
            }
            break;
        }
    }

    /**
     * progress is a percentage, and the green fill is progress * progressBarWidth / 100 in integer
     * arithmetic; for example, 40 on an 84px bar gives 33px. The grey track is drawn at full width
     * first, and save/restore keeps the rotation away from later draws.
     */
    private void drawLoadUnloadProgress(Canvas canvas, int x, int y, int progress, int rotate) {
        canvas.save();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(colorGreyDC);
        canvas.rotate(rotate, x, y);
        canvas.drawRect(x, y, x + progressBarWidth, y + progressBarHeight, mPaint);

        mPaint.setColor(colorGreen);
        canvas.drawRect(x, y, x + progress*progressBarWidth/100, y + progressBarHeight, mPaint);
        canvas.restore();
    }

    private void drawRectDashLine(Canvas canvas, int x, int y, int w, int h) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        canvas.drawRect(x, y, x + w, y + h, mPaint);

        mPaint.setColor(colorDash);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setPathEffect(new DashPathEffect(new float[]{dashWidth, dashGap}, 0));
        mPath.reset();
        mPath.moveTo(x, y);
        mPath.lineTo(x + w, y);
        mPath.lineTo(x + w, y  + h);
        mPath.lineTo(x, y + h);
        mPath.lineTo(x, y);
        canvas.drawPath(mPath, mPaint);
        // Restores fill and clears the dash effect. Otherwise the shared Paint would dash every
        // later rectangle and text.
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setPathEffect(null);
    }

    private void drawRectFill(Canvas canvas, int color, int x, int y, int w, int h) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(color);
        canvas.drawRect(x, y, x + w, y + h, mPaint);
    }

    /**
     * Rotates about the text anchor (x, y), the start of the baseline, so rotated text runs out
     * from that point.
     */
    private void drawText(Canvas canvas, Paint paint, String txt, float x, float y, float rotate) {
        canvas.save();
        canvas.rotate(rotate, x, y);
        canvas.drawText(txt, x, y, paint);
        canvas.restore();
    }

    /**
     * The pivot (rX, rY) is separate from the draw origin, so a bitmap can be turned about its
     * centre.
     */
    private void drawBitmap(Canvas canvas, Paint paint, Bitmap bitmap, float x, float y, float rX, float rY, float rotate) {
        canvas.save();
        canvas.rotate(rotate, rX, rY);
        canvas.drawBitmap(bitmap, x, y, paint);
        canvas.restore();
    }

    private Rect bounds(String s) {
        Rect r = new Rect();
        // Measures only the first character of s, so s must not be empty.
        mPaint.getTextBounds(s, 0, 1, r);
        return r;
    }

    private float getFontHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative, so this gives the full height from ascent to descent.
        return fm.descent - fm.ascent;
    }

    /**
     * Every draw step reads this, and only drawRightIntro checks it for null. The storage loops
     * never read it when it is null, because mStorageHouseCount is 0 in that case.
     */
    private ResParkingSpaceThumb mData;
    /**
     * A null or empty storage list resets the count and the size lists, then relayouts.
     * Otherwise sizes are recomputed before requestLayout, so onMeasure sees the new heights.
     */
    public void setData(ResParkingSpaceThumb data) {
        mData = data;
        if(null != mData && null != mData.storage && mData.storage.size() > 0) {
            mStorageHouseCount = mData.storage.size();
            calculateStorageSize();
            requestLayout();
            invalidate();
        } else {
            mStorageHouseCount = 0;
            storageNeedWidthList.clear();
            storageNeedHeightList.clear();
            requestLayout();
            invalidate();
        }
    }
}
