package com.example.nkotl.elderlyservicetyzfchina.common.component.weight;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Stops a PagerGridLayoutManager list on page starts: a fling moves one page on or back, a drag
 * let go settles on the nearest page.
 */
public class PagerGridSnapHelper extends SnapHelper {

    /**
     * Kept to give the scroller a context; null after detaching, and then createScroller gives
     * none.
     */
    private RecyclerView recyclerView;

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        this.recyclerView = recyclerView;
        super.attachToRecyclerView(recyclerView);
    }

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        PagerGridLayoutManager grid = (PagerGridLayoutManager) layoutManager;
        int position = layoutManager.getPosition(targetView);
        // Distance from the current offset to the start of the target's page; negative scrolls
        // back.
        return new int[]{grid.pageOffset(position) - grid.getOffsetX(), 0};
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        PagerGridLayoutManager grid = (PagerGridLayoutManager) layoutManager;
        int width = grid.pageWidth();
        if (width <= 0) {
            return null;
        }
        // Same nearest-page rule as the layout manager's page selection.
        int page = (grid.getOffsetX() + width / 2) / width;
        int first = page * grid.getPerPage();
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            // The page's first item stands for the page; if it is not attached, null is returned
            // and nothing snaps.
            if (layoutManager.getPosition(child) == first) {
                return child;
            }
        }
        return null;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        PagerGridLayoutManager grid = (PagerGridLayoutManager) layoutManager;
        int width = grid.pageWidth();
        int count = layoutManager.getItemCount();
        if (width <= 0 || count == 0) {
            return RecyclerView.NO_POSITION;
        }
        int offset = grid.getOffsetX();
        int page;
        // A forward fling goes to the page after the one whose start is at or left of the offset:
        // 1250 on 800 px pages gives page 2.
        if (velocityX > 0) {
            page = offset / width + 1;
        } else if (velocityX < 0) {
            // A backward fling goes to the page before the one not yet fully reached: 1250 gives
            // page 1, and exactly 800 gives page 0.
            page = (offset + width - 1) / width - 1;
        } else {
            page = (offset + width / 2) / width;
        }
        int pages = (count + grid.getPerPage() - 1) / grid.getPerPage();
        // Clamped to the real pages, so a fling past either end stops on the first or last page.
        page = Math.max(0, Math.min(page, pages - 1));
        // Always a page's first item, which PageScroller then brings to the left edge.
        return page * grid.getPerPage();
    }

    @Nullable
    @Override
    protected RecyclerView.SmoothScroller createScroller(RecyclerView.LayoutManager layoutManager) {
        // Without an attached list or this layout manager no scroller is made, and the fling is
        // not snapped.
        if (recyclerView == null || !(layoutManager instanceof PagerGridLayoutManager)) {
            return null;
        }
        return new PageScroller(recyclerView.getContext(), (PagerGridLayoutManager) layoutManager);
    }

    /** Scrolls so that the target's page starts at the list's left edge. */
    static class PageScroller extends LinearSmoothScroller {

        private final PagerGridLayoutManager grid;

        PageScroller(Context context, PagerGridLayoutManager grid) {
            super(context);
            this.grid = grid;
        }

        @Override
        protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
            int dx = grid.pageOffset(grid.getPosition(targetView)) - grid.getOffsetX();
            int time = calculateTimeForDeceleration(Math.abs(dx));
            // A zero distance gives no time; the action stays unchanged, so nothing moves.
            if (time > 0) {
                action.update(dx, 0, time, mDecelerateInterpolator);
            }
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // 60 ms per inch on any screen density, slower than LinearSmoothScroller's default.
            return 60f / displayMetrics.densityDpi;
        }
    }
}
