package com.example.nkotl.elderlyservicetyzfchina.common.component.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The upright list of a label page, inside the label's pager inside the floor list: it keeps an
 * upright drag for itself while it can still scroll that way.
 */
public class LabelRecyclerView extends RecyclerView {

    /**
     * Y of the touch-down; each move is compared with it, not with the last move, to pick the
     * direction.
     */
    private float downY;

    public LabelRecyclerView(Context context) {
        this(context, null);
    }

    public LabelRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            // Claims the gesture from the start, so the pager and the floor list cannot steal it
            // before the first move is judged.
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // A finger going up (smaller y) scrolls the content down, direction 1; going down asks
            // for direction -1.
            int direction = ev.getY() < downY ? 1 : -1;
            // At the list's end in that direction the parents may take the drag again, so the
            // outer list scrolls on.
            getParent().requestDisallowInterceptTouchEvent(canScrollVertically(direction));
        }
        return super.dispatchTouchEvent(ev);
    }
}
