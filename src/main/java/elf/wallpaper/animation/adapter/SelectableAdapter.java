package elf.wallpaper.animation.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Keeps one selected index for subclasses, which compare it in convert to style the chosen row.
 * Moving the selection rebinds only the old row and the new row.
 */
public abstract class SelectableAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    /**
     * Stays 0 unless a subclass sets it; a negative value makes refreshSelected do nothing.
     */
    protected int selectedPosition;

    public SelectableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void refreshSelected(T data) {
        if (selectedPosition >= 0) {
            setData(selectedPosition, data);
        }
    }

    public boolean setSelectedPosition(int position) {
        if (selectedPosition == position) {
            return false;
        }
        // Only the upper bound is checked: with 5 items, position 5 is rejected and returns false
        // without any notification.
        if (position > getItemCount() - 1) {
            return false;
        }
        int oldSelected = selectedPosition;
        selectedPosition = position;
        // The old row is rebound as well, so it drops its selected styling.
        notifyItemChanged(oldSelected);
        notifyItemChanged(selectedPosition);
        return true;
    }

}
