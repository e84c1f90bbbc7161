/*
 * Reports taps and long presses on RecyclerView rows through a GestureDetector, without taking the
 * touch stream from the list or from an ItemTouchHelper.
 */
package elf.wallpaper.animation.util;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Subclasses get the ViewHolder of the row under a finished tap or a long press. A gesture that
 * lands between rows or outside every child calls neither method, because holderAt returns null
 * there.
 */
public abstract class ItemTouchListener implements RecyclerView.OnItemTouchListener {
    private final GestureDetector detector;

    public ItemTouchListener(RecyclerView recyclerView) {
        // Each callback looks up the row from the event's own coordinates when the gesture
        // completes, so the holder is whichever child is under the finger at that moment.
        detector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                RecyclerView.ViewHolder vh = holderAt(recyclerView, e);
                if (vh != null) {
                    onItemClick(vh);
                }
                // Returning true only tells the detector that the tap was handled. The list's own
                // handling of the touch is unaffected, because onInterceptTouchEvent still returns
                // false.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                RecyclerView.ViewHolder vh = holderAt(recyclerView, e);
                if (vh != null) {
                    onItemLongClick(vh);
                }
            }
        });
    }

    private static RecyclerView.ViewHolder holderAt(RecyclerView recyclerView, MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        return child == null ? null : recyclerView.getChildViewHolder(child);
    }

    public abstract void onItemClick(RecyclerView.ViewHolder vh);

    public abstract void onItemLongClick(RecyclerView.ViewHolder vh);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Every intercepted event goes to the detector so that it can follow the down, move and up
        // sequence. Returning false means this listener never claims the touch stream, so
        // scrolling and any other item touch listener keep getting the events. For the same
        // reason, onTouchEvent below is never reached.
        detector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    /**
     * Disallow requests are ignored; the detector just goes on seeing whatever events still reach
     * the intercept call.
     */
    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
