package com.tellerel.core.uis.pagergridlayoutmanager

import android.view.View.MeasureSpec
import androidx.recyclerview.widget.RecyclerView

/**
 * Pages of rows × columns cells, filled row by row, side by side for orientation 0, else stacked.
 * A scroll ends on the page that covers most of the view; the listener hears of each page change
 * (the first page, once laid out, as -1 → 0) and of the page count.
 */
class PagerGridLayoutManager(private val rows: Int, private val columns: Int, private val orientation: Int) :
    RecyclerView.LayoutManager() {
    private var listener: PagerChangedListener? = null
    private var recyclerView: RecyclerView? = null
    private var offset = 0
    private var pagerIndex = -1
    private var pagerCount = 0
    private val pageSize get() = if (orientation == 0) width else height

    interface PagerChangedListener {
        fun onPagerSelected(prePagerIndex: Int, currentPagerIndex: Int)

        fun onPagerCountChanged(pagerCount: Int)
    }

    fun setPagerChangedListener(listener: PagerChangedListener) {
        this.listener = listener
    }

    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(-2, -2)

    override fun canScrollHorizontally() = orientation == 0

    override fun canScrollVertically() = orientation != 0

    override fun onAttachedToWindow(view: RecyclerView) {
        recyclerView = view
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val perPage = rows * columns
        val count = (itemCount + perPage - 1) / perPage
        if (count != pagerCount) {
            pagerCount = count
            listener?.onPagerCountChanged(count)
        }
        if (count == 0 || pageSize == 0) return
        offset = offset.coerceAtMost((count - 1) * pageSize)
        val cellWidth = width / columns
        val cellHeight = height / rows
        for (position in 0 until itemCount) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            view.measure(
                MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY)
            )
            val cell = position % perPage
            val pageStart = position / perPage * pageSize - offset
            val left = cell % columns * cellWidth + if (orientation == 0) pageStart else 0
            val top = cell / columns * cellHeight + if (orientation == 0) 0 else pageStart
            layoutDecorated(view, left, top, left + cellWidth, top + cellHeight)
        }
        selectPager()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State) = scrollBy(dx)

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State) = scrollBy(dy)

    override fun onScrollStateChanged(state: Int) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            val delta = pagerIndex * pageSize - offset
            if (orientation == 0) recyclerView?.smoothScrollBy(delta, 0) else recyclerView?.smoothScrollBy(0, delta)
        }
    }

    private fun scrollBy(delta: Int): Int {
        val consumed = (offset + delta).coerceIn(0, maxOf(0, (pagerCount - 1) * pageSize)) - offset
        offset += consumed
        if (orientation == 0) offsetChildrenHorizontal(-consumed) else offsetChildrenVertical(-consumed)
        selectPager()
        return consumed
    }

    private fun selectPager() {
        val current = (offset + pageSize / 2) / pageSize
        if (current != pagerIndex) {
            val pre = pagerIndex
            pagerIndex = current
            listener?.onPagerSelected(pre, current)
        }
    }
}
