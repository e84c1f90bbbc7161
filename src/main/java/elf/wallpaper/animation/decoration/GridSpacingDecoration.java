/*
 * Equal gaps for a vertical grid: every column and row gets the same horizontal and vertical
 * spacing, including the outer edges.
 */
package elf.wallpaper.animation.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int horizontal;
    private final int vertical;

    /**
     * @param spanCount  must equal the grid's column count
     * @param horizontal gap between columns, in px
     * @param vertical   gap between rows, in px
     */
    public GridSpacingDecoration(int spanCount, int horizontal, int vertical) {
        this.spanCount = spanCount;
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Each column gives up the same total width, so all cells stay equally wide.
        outRect.left = horizontal - column * horizontal / spanCount;
        outRect.right = (column + 1) * horizontal / spanCount;
        outRect.top = position < spanCount ? vertical : 0;
        outRect.bottom = vertical;
    }
}
