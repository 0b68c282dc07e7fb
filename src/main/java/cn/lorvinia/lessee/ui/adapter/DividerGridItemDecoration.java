/*
 * Sets cell offsets and draws lines for a grid RecyclerView in one of two modes, picked by the
 * constructor used. getItemOffsets and onDraw both take a cell's column as its adapter position
 * modulo the span count. Both also get its last-row status from the adapter's full item count
 * through isLastRow, so offsets and drawn lines agree. In spacing mode only offsets are set. In
 * divider mode the theme's listDivider drawable sizes the offsets, and onDraw paints it into the
 * gaps those offsets leave.
 */
package cn.lorvinia.lessee.ui.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Item decoration for grids, in two forms:
 * <ul>
 * <li>(Context): draws the theme's list divider to the right of and below every cell, except
 * after the last column and below the last row;</li>
 * <li>(Context, edge, horizontalSpacing, verticalSpacing): draws nothing and spaces the cells
 * evenly: horizontalSpacing between columns, verticalSpacing between rows and edge around the
 * grid.</li>
 * </ul>
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Theme attribute read by the one-argument constructor; its drawable, or null if the theme has
     * none, becomes mDivider.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable mDivider;
    private boolean mSpacingOnly;
    private int mEdge;
    private int mHorizontalSpacing;
    private int mVerticalSpacing;

    public DividerGridItemDecoration(Context context) {
        // The TypedArray must be recycled after the read; with no listDivider in the theme
        // mDivider stays null, and both offsets and drawing are skipped.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    public DividerGridItemDecoration(Context context, int edge, int horizontalSpacing, int verticalSpacing) {
        // This form leaves mDivider null; mSpacingOnly alone routes getItemOffsets to the spacing
        // branch and makes onDraw return at once.
        mSpacingOnly = true;
        mEdge = edge;
        mHorizontalSpacing = horizontalSpacing;
        mVerticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanCount = getSpanCount(parent);
        // The adapter's item count, not the on-screen child count, so the last row is known even
        // while it is scrolled out of view.
        int childCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int column = position % spanCount;
        boolean firstRow = position < spanCount;
        boolean lastRow = isLastRow(position, spanCount, childCount);

        if (mSpacingOnly) {
            // Each cell takes a share of the gaps so all cells keep the same width.
            int totalHorizontal = mHorizontalSpacing * (spanCount - 1) + mEdge * 2;
            // Each cell gives up perCell pixels in total. With 3 columns, edge 12 and spacing 6:
            // total 36, perCell 12, and columns 0, 1, 2 get left/right of 12/0, 6/6, 0/12, so
            // neighbours add up to 6 and the outer sides to 12. The division is integer, so any
            // remainder of total / spanCount is dropped.
            int perCell = totalHorizontal / spanCount;
            int left = mEdge + column * (mHorizontalSpacing - perCell);
            int right = perCell - left;
            // Only the first row gets a top edge and only the last row a bottom edge; every other
            // row gets verticalSpacing below it as the gap to the next row.
            int top = firstRow ? mEdge : 0;
            int bottom = lastRow ? mEdge : mVerticalSpacing;
            outRect.set(left, top, right, bottom);
            return;
        }

        if (mDivider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Room for the vertical divider right of every column but the last, and for the horizontal
        // one below every row but the last.
        int right = column == spanCount - 1 ? 0 : dividerWidth();
        int bottom = lastRow ? 0 : dividerHeight();
        outRect.set(0, 0, right, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mSpacingOnly || mDivider == null) {
            return;
        }
        int childCount = parent.getChildCount();
        int spanCount = getSpanCount(parent);
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            boolean lastColumn = position % spanCount == spanCount - 1;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Below the cell, across its width plus the vertical divider.
            int left = child.getLeft() - params.leftMargin;
            // The horizontal line runs past the cell by the vertical divider's width, filling the
            // corner where the two lines cross; the last column has no vertical line to cover.
            int right = child.getRight() + params.rightMargin + (lastColumn ? 0 : dividerWidth());
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + dividerHeight();
            if (!isLastRow(position, spanCount, itemCount)) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
            // Right of the cell, down its height.
            top = child.getTop() - params.topMargin;
            bottom = child.getBottom() + params.bottomMargin;
            left = child.getRight() + params.rightMargin;
            right = left + dividerWidth();
            if (!lastColumn) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }

    /**
     * Theme dividers without a size of their own (e.g. a plain colour) are drawn 1px thick.
     */
    private int dividerWidth() {
        return Math.max(1, mDivider.getIntrinsicWidth());
    }

    private int dividerHeight() {
        return Math.max(1, mDivider.getIntrinsicHeight());
    }

    private static int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        // Any other layout manager, such as a plain list, counts as one column, so every cell is
        // both column 0 and the last column and gets no vertical divider.
        return 1;
    }

    private static boolean isLastRow(int position, int spanCount, int childCount) {
        if (childCount <= 0) {
            return false;
        }
        // Rows is count divided by span, rounded up: 7 items in 3 columns give (7 + 2) / 3 = 3
        // rows, so only position 6 (row 2) is in the last row; an empty adapter has no last row.
        int rows = (childCount + spanCount - 1) / spanCount;
        return position / spanCount == rows - 1;
    }
}
