/*
 * Reserves space to the right of and below each grid cell in getItemOffsets, then paints those
 * same strips in onDraw, so the space and the painted lines match in size. rightSpan and
 * bottomSpan read the span count from the RecyclerView's GridLayoutManager, and bottomSpan also
 * reads the item count from its adapter. The RecyclerView therefore needs a GridLayoutManager and
 * an adapter. Instances come only from Builder, which turns dimension and color resources into
 * pixel sizes and a color value.
 */
package com.dallaro.cmss.cbs.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider lines between the cells of a GridLayoutManager grid: a vertical line right of each cell
 * and a horizontal line below it. The last column's vertical line and the last row's line are
 * drawn only when their flags are set.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Pixel width of the vertical line to the right of a cell.
     */
    private int verticalSpan;
    /**
     * Pixel height of the horizontal line below a cell.
     */
    private int horizontalSpan;
    private boolean showLastVerticalLine;
    private boolean showLastLine;
    /**
     * The color stays 0, fully transparent, when setColorResource is never called.
     */
    private Paint paint = new Paint();

    private GridItemDecoration(Builder builder) {
        verticalSpan = builder.verticalSpan;
        horizontalSpan = builder.horizontalSpan;
        showLastVerticalLine = builder.showLastVerticalLine;
        showLastLine = builder.showLastLine;
        paint.setColor(builder.color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Left and top stay 0, so each cell only gets space on its right and bottom.
        outRect.set(0, 0, rightSpan(parent, position), bottomSpan(parent, position));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            int right = rightSpan(parent, position);
            int bottom = bottomSpan(parent, position);
            if (right > 0) {
                // The vertical strip runs down to the child's bottom plus the bottom span, filling
                // the corner where a cell's two lines meet.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + right, child.getBottom() + bottom, paint);
            }
            if (bottom > 0) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + bottom, paint);
            }
        }
    }

    private int rightSpan(RecyclerView parent, int position) {
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        // The column is taken as position modulo spanCount, which matches the grid only when each
        // cell takes one span. Example: with spanCount 3, position 5 gives 5 % 3 = 2, the last
        // column.
        boolean lastColumn = position % spanCount == spanCount - 1;
        return lastColumn && !showLastVerticalLine ? 0 : verticalSpan;
    }

    private int bottomSpan(RecyclerView parent, int position) {
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int itemCount = parent.getAdapter().getItemCount();
        // Example: 10 items in 4 columns leave 10 % 4 = 2 in the last row, so positions 8 and 9
        // count as last. With 8 items the remainder is 0, the last row is full, and positions 4 to
        // 7 count.
        int lastRowCount = itemCount % spanCount == 0 ? spanCount : itemCount % spanCount;
        boolean lastRow = position >= itemCount - lastRowCount;
        return lastRow && !showLastLine ? 0 : horizontalSpan;
    }

    public static class Builder {
        private Context context;
        private int verticalSpan;
        private int horizontalSpan;
        private boolean showLastVerticalLine;
        private boolean showLastLine;
        private int color;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setVerticalSpan(int dimenRes) {
            // Takes a dimension resource id, not a pixel value, and stores the pixel size that
            // getDimensionPixelSize returns.
            verticalSpan = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        public Builder setHorizontalSpan(int dimenRes) {
            horizontalSpan = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        public Builder setShouLaseVerticalLine(boolean show) {
            showLastVerticalLine = show;
            return this;
        }

        public Builder setColorResource(int colorRes) {
            color = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder setShowLastLine(boolean show) {
            showLastLine = show;
            return this;
        }

        /**
         * Any setting not made stays 0 or false: a span of 0 draws nothing, and an unset color
         * paints transparent.
         */
        public GridItemDecoration build() {
            return new GridItemDecoration(this);
        }
    }
}
