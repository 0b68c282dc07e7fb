/*
 * Draws a line after each visible RecyclerView child. A constructor picks where the line comes
 * from: the theme's list divider drawable, a drawable resource whose intrinsic height sets the
 * thickness, or a solid color painted at a given thickness. The orientation fixed at construction
 * decides the line's direction: a vertical list gets a full-width line under each child, and a
 * horizontal list gets a full-height line to the right of each child. Each line is drawn with the
 * drawable and with the paint, whichever of them is non-null.
 */
package cn.lorvinia.lessee.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DefaultItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * A single theme attribute is requested, so index 0 of the resulting TypedArray holds the list
     * divider drawable.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    /**
     * 分割线 Drawable
     */
    private Drawable mDivider;

    /**
     * 分割线高度
     */
    private int mDividerHeight = 1;

    /**
     * RecyclerView 的方向
     */
    private int mOrientation;

    /**
     * Set only by the color constructor; while it is null no solid rectangle is painted.
     */
    private Paint mPaint;

    public DefaultItemDecoration(Context context, int orientation) {
        // Only the two LinearLayoutManager orientations are accepted, and any other value throws
        // before a field is assigned.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        mOrientation = orientation;
        final TypedArray typedArray = context.obtainStyledAttributes(ATTRS);
        mDivider = typedArray.getDrawable(0);
        // The TypedArray is handed back to the framework once the drawable has been read from it.
        typedArray.recycle();
    }

    public DefaultItemDecoration(Context context, int orientation, int drawable) {
        this(context, orientation);
        mDivider = ContextCompat.getDrawable(context, drawable);
        // Thickness comes from the resource itself, so a shape 2px high gives mDividerHeight = 2.
        // getIntrinsicHeight reports -1 for drawables that have no natural size.
        mDividerHeight = mDivider.getIntrinsicHeight();
    }

    public DefaultItemDecoration(Context context, int orientation, int dividerHeight, int dividerColor) {
        this(context, orientation);
        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.set(0, 0, 0, mDividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            // A vertical list gets horizontal lines between rows; a horizontal list gets vertical
            // lines between columns.
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {

        final int paddingLeft = parent.getPaddingLeft();

        // The line spans the parent's content area. For example, width 1080 with 16px padding on
        // each side draws from x 16 to x 1064.
        final int paddingRight = parent.getMeasuredWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The line starts just below the child's bottom margin. For example, bottom 200,
            // margin 8 and thickness 1 cover y 208 to 209.
            final int paddingTop = child.getBottom() + params.bottomMargin;

            final int paddingBottom = paddingTop + mDividerHeight;

            if (mDivider != null) {
                mDivider.setBounds(paddingLeft, paddingTop, paddingRight, paddingBottom);
                mDivider.draw(c);
            }
            if (mPaint != null) {
                c.drawRect(paddingLeft, paddingTop, paddingRight, paddingBottom, mPaint);
            }
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {

        final int paddingTop = parent.getPaddingTop();

        final int paddingBottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The line sits just right of the child's right margin, is mDividerHeight pixels wide,
            // and spans the parent's vertical content area.
            final int paddingLeft = child.getRight() + params.rightMargin;

            final int paddingRight = paddingLeft + mDividerHeight;

            if (mDivider != null) {
                mDivider.setBounds(paddingLeft, paddingTop, paddingRight, paddingBottom);
                mDivider.draw(c);
            }
            if (mPaint != null) {
                c.drawRect(paddingLeft, paddingTop, paddingRight, paddingBottom, mPaint);
            }
        }
    }
}
