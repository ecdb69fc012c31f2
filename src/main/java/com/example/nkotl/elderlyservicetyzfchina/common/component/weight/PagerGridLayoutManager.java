package com.example.nkotl.elderlyservicetyzfchina.common.component.weight;

import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out page by page, rows x columns to a page, the pages side by side (orientation 1,
 * the only one the floors use): item i sits on page i / (rows * columns), filling each page row by
 * row. The list scrolls sideways; PagerGridSnapHelper stops it on page starts, and the listener
 * hears the page count and each page that comes to rest.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public static final int HORIZONTAL = 1;

    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }

    private final int rows;
    private final int columns;
    /**
     * Items per page; with 2 rows and 4 columns, 8.
     */
    private final int perPage;
    /**
     * Pixels scrolled from the start of page 0; kept within 0..maxOffset().
     */
    private int offsetX;
    /**
     * Starts at -1 so the first layout always reports the page count, even 0 pages.
     */
    private int pageCount = -1;
    /**
     * Starts at -1 so the first settled page is always reported, page 0 included.
     */
    private int currentPage = -1;
    private PageListener pageListener;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        this.rows = rows;
        this.columns = columns;
        this.perPage = rows * columns;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int pages() {
        // Pages rounded up: 9 items at 8 a page give 2 pages.
        return (getItemCount() + perPage - 1) / perPage;
    }

    /** Left edge of item position, counted from the start of the first page. */
    int itemLeft(int position) {
        // With 8 a page, 4 columns and pages 800 px wide, item 13 is on page 1, column 1: left =
        // 800 + 200 = 1000.
        int page = position / perPage;
        int column = position % perPage % columns;
        return page * pageWidth() + column * (pageWidth() / columns);
    }

    /** Scroll offset at which the page holding position starts. */
    int pageOffset(int position) {
        // Item 13 with 8 a page and 800 px pages starts at 800; every item on a page gives the
        // same offset.
        return position / perPage * pageWidth();
    }

    int getOffsetX() {
        return offsetX;
    }

    int getPerPage() {
        return perPage;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        // No pre-layout pass is done, so no predictive item animations are set up.
        if (state.isPreLayout()) {
            return;
        }
        // The item count or width may have shrunk since the last layout; clamping keeps the view
        // off empty pages.
        offsetX = Math.max(0, Math.min(offsetX, maxOffset()));
        fill(recycler);
        if (pageCount != pages()) {
            pageCount = pages();
            if (pageListener != null) {
                pageListener.onPageSizeChanged(pageCount);
            }
        }
        selectPage();
    }

    private int maxOffset() {
        // The last page's start; 0 when there is one page or none.
        return Math.max(0, (pages() - 1) * pageWidth());
    }

    private void fill(RecyclerView.Recycler recycler) {
        // All views are taken off and only those now on screen are laid out again.
        detachAndScrapAttachedViews(recycler);
        // Integer cells: a page 801 px wide with 4 columns gives 200 px cells, and the spare pixel
        // stays empty.
        int cellWidth = pageWidth() / columns;
        int cellHeight = pageHeight() / rows;
        // Walks every item on each fill, so the cost grows with the item count, not with what is
        // on screen.
        for (int i = 0; i < getItemCount(); i++) {
            int left = getPaddingLeft() + itemLeft(i) - offsetX;
            // Skips cells wholly left or right of the view; a cell only partly in view is laid
            // out.
            if (left + cellWidth <= 0 || left >= getWidth()) {
                continue;
            }
            // Row within the page: item 13 with 8 a page and 4 columns is in row 1.
            int top = getPaddingTop() + i % perPage / columns * cellHeight;
            View child = recycler.getViewForPosition(i);
            addView(child);
            child.measure(View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(cellHeight, View.MeasureSpec.EXACTLY));
            layoutDecorated(child, left, top, left + cellWidth, top + cellHeight);
        }
        // Scraps not reused this pass go back to the pool; otherwise they would be kept detached.
        for (RecyclerView.ViewHolder scrap : recycler.getScrapList().toArray(new RecyclerView.ViewHolder[0])) {
            recycler.recycleView(scrap.itemView);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Returning less than dx at an edge tells RecyclerView the scroll hit its end.
        int target = Math.max(0, Math.min(offsetX + dx, maxOffset()));
        int moved = target - offsetX;
        offsetX = target;
        fill(recycler);
        return moved;
    }

    @Override
    public void scrollToPosition(int position) {
        // Jumps to the start of the page holding the position, not to the item itself.
        offsetX = pageOffset(position);
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        PagerGridSnapHelper.PageScroller scroller = new PagerGridSnapHelper.PageScroller(recyclerView.getContext(), this);
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // Only the sign matters: -1, 0 or 1 toward the target page's start.
        return new PointF(Integer.signum(pageOffset(targetPosition) - offsetX), 0);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            selectPage();
        }
    }

    private void selectPage() {
        int width = pageWidth();
        // Nearest page by the half-width rule: offset 1250 on 800 px pages gives (1250 + 400) /
        // 800 = 2. A width of 0 before the first layout gives page 0.
        int page = width <= 0 ? 0 : (offsetX + width / 2) / width;
        if (page != currentPage) {
            currentPage = page;
            if (pageListener != null) {
                pageListener.onPageSelect(page);
            }
        }
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return offsetX;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return pageWidth();
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        // Total width of all pages, so a scrollbar extent of one page moves over pages() steps.
        return pages() * pageWidth();
    }
}
