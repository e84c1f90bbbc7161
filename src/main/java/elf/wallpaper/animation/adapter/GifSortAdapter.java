/*
 * Shows an ordered, shared list of GifPicModel images, each with a one-based index label, and lets
 * the user reorder them by dragging or remove one by dropping it near the bottom. attachTo must be
 * called with the RecyclerView before any touch works. A tap reports the whole list to the
 * GifActionListener, and a long press starts a drag. While dragging, DragCallback swaps entries in
 * gifList, reports edit mode and delete-area changes to the listener, and resets that state when
 * the item is released.
 */
package elf.wallpaper.animation.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.zxs.waihua7hua.R;

import elf.wallpaper.animation.entity.GifPicModel;
import elf.wallpaper.animation.util.ItemTouchListener;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Des: gif 帧排序
 */
public class GifSortAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Built in the constructor around DragCallback, but it has no effect until attachTo binds it
     * to a RecyclerView.
     */
    private final ItemTouchHelper itemTouchHelper;
    /**
     * Holds the very list passed to the constructor, so reorders and deletions change the caller's
     * list; getGifList returns the same object.
     */
    private final ArrayList<GifPicModel> gifList;
    /**
     * ItemTouchHelper asks for an animation duration when a dragged item is released, so this
     * turns true on release. onChildDraw deletes the item only while the flag is set, and
     * resetDragState clears it.
     */
    private boolean isDragging;
    /**
     * Every callback checks this for null. With no listener, onChildDraw returns before its super
     * call, so the delete-zone logic never runs.
     */
    private GifActionListener listener;

    public GifSortAdapter(Context context, ArrayList<GifPicModel> gifList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.gifList = gifList;
        itemTouchHelper = new ItemTouchHelper(new DragCallback());
    }

    /**
     * Ends edit mode: it tells the listener that editing has stopped and the item is out of the
     * delete area, then clears isDragging so the next release can trigger a deletion again.
     */
    private void resetDragState() {
        if (listener != null) {
            listener.onDeleteAreaChanged(false);
            listener.setEditing(false);
        }
        isDragging = false;
    }

    @Override
    public int getItemCount() {
        return gifList.size();
    }

    /**
     * Long presses start the drag by hand here, because isLongPressDragEnabled returns false.
     */
    public void attachTo(RecyclerView recyclerView) {
        itemTouchHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnItemTouchListener(new ItemTouchListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                if (listener != null) listener.onItemSelected(vh, gifList);
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                itemTouchHelper.startDrag(vh);
            }
        });
    }

    public ArrayList<GifPicModel> getGifList() {
        return gifList;
    }

    /**
     * Notifies only the new range. Example: 4 existing items plus 3 new ones report an insertion
     * of 3 items at position 4.
     */
    public void addGifs(ArrayList<GifPicModel> gifs) {
        int start = gifList.size();
        gifList.addAll(gifs);
        notifyItemRangeInserted(start, gifs.size());
    }

    public void setActionListener(GifActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((GifFrameViewHolder) holder).bind();
    }

    @SuppressLint("InflateParams")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent means the layout_ attributes on the item root are not applied; the lint
        // warning for this is suppressed.
        return new GifFrameViewHolder(inflater.inflate(R.layout.item_gif_frame, null));
    }

    /**
     * setEditing(true) is sent when a drag starts and false when it ends; onDeleteAreaChanged
     * reports when the dragged item enters or leaves the bottom zone.
     */
    public interface GifActionListener {

        void onItemSelected(RecyclerView.ViewHolder vh, ArrayList<GifPicModel> gifList);

        void setEditing(boolean isEditing);

        void onDeleteAreaChanged(boolean inDeleteArea);
    }

    private class GifFrameViewHolder extends RecyclerView.ViewHolder {
        private final QMUIFrameLayout frameLayout;
        private final ImageView imageView;
        private final TextView textView;

        public GifFrameViewHolder(View itemView) {
            super(itemView);
            frameLayout = itemView.findViewById(R.id.qfl_item);
            imageView = itemView.findViewById(R.id.iv_item);
            textView = itemView.findViewById(R.id.tv_item);
        }

        @SuppressLint("SetTextI18n")
        public void bind() {
            // The label is one-based, so the first frame shows "1".
            int position = getLayoutPosition();
            // A row dropped in the delete zone was hidden and may come back here from the pool.
            itemView.setVisibility(View.VISIBLE);
            Glide.with(context).load(gifList.get(position).getPath()).into(imageView);
            textView.setText(position + 1 + "");
            // The 5 dp corner radius is set again on every bind.
            frameLayout.setRadius(QMUIDisplayHelper.dp2px(context, 5));
        }
    }

    private class DragCallback extends ItemTouchHelper.Callback {
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            if (ItemTouchHelper.ACTION_STATE_DRAG == actionState && listener != null) {
                listener.setEditing(true);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        /**
         * Left empty because getMovementFlags passes 0 as the swipe flags, so swiping never
         * happens.
         */
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            resetDragState();

            // onMove only notifies a move, which does not rebind the rows, so the index labels
            // would be stale. This full refresh renumbers every row and is posted so it runs after
            // clearView returns.
            new Handler().post(GifSortAdapter.this::notifyDataSetChanged);
        }

        @Override
        public long getAnimationDuration(RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
            isDragging = true;
            return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int dragFlags;
            // Grid layouts can drag in all four directions; other layouts drag only vertically.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                dragFlags = ItemTouchHelper.DOWN | ItemTouchHelper.UP | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            if (listener == null) {
                return;
            }
            // Marks the delete zone by comparing the vertical offset with the room left below the
            // item. Example: RecyclerView height 1000, item bottom 400 and a 60 dp margin of 150 px
            // give 1000 - 400 - 150 = 450, so dragging down 450 or more is inside the zone.
            if (dY >= recyclerView.getHeight() - viewHolder.itemView.getBottom() - QMUIDisplayHelper.dp2px(context, 60)) {
                listener.onDeleteAreaChanged(true);
                // While the item is still held it only reports the zone; it is removed after
                // release.
                if (isDragging) {
                    viewHolder.itemView.setVisibility(View.INVISIBLE);
                    //删除该条.
                    int curPos = viewHolder.getLayoutPosition();
                    // Removes the item at its layout position, notifies the removal, resets the
                    // drag state, and returns without calling super so the removed view is not
                    // drawn at the offset.
                    gifList.remove(curPos);
                    notifyItemRemoved(curPos);
                    resetDragState();
                    return;
                }
            } else if (View.INVISIBLE == viewHolder.itemView.getVisibility()) {
                listener.setEditing(false);
                listener.onDeleteAreaChanged(false);
            } else {
                listener.onDeleteAreaChanged(false);
            }
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            //得到当拖拽的viewHolder的Position
            int fromPosition = viewHolder.getAdapterPosition();
            //拿到当前拖拽到的item的Position
            int toPosition = target.getAdapterPosition();

            // Moves the item one step at a time with adjacent swaps, so the items between keep
            // their order. Example: from 1 to 3 swaps (1,2) and then (2,3).
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(gifList, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(gifList, i, i - 1);
                }
            }
            // Only the move is notified here; clearView renumbers the labels later.
            notifyItemMoved(fromPosition, toPosition);
            return true;
        }
    }
}
