package com.tellerel.core.uis.pagergridlayoutmanager

import android.view.View.MeasureSpec
import androidx.recyclerview.widget.RecyclerView

/**
 * Pages of rows × columns cells, filled row by row and laid side by side (orientation 0, the one the
 * app uses). A scroll ends on the page that covers most of the view; the listener hears of each page
 * change, the first once laid out as -1 → 0, and of the page count.
 */
class PagerGridLayoutManager(private val rows: Int, private val columns: Int, orientation: Int) : RecyclerView.LayoutManager() {
    private var listener: PagerChangedListener? = null
    private var recyclerView: RecyclerView? = null
    private var offset = 0
    private var pagerIndex = -1
    private var pagerCount = 0

    interface PagerChangedListener {
        fun onPagerSelected(prePagerIndex: Int, currentPagerIndex: Int)

        fun onPagerCountChanged(pagerCount: Int)
    }

    fun setPagerChangedListener(listener: PagerChangedListener) {
        this.listener = listener
    }

    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(-2, -2)

    override fun canScrollHorizontally() = true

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
        if (count == 0 || width == 0) return
        offset = offset.coerceAtMost((count - 1) * width)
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
            val left = position / perPage * width - offset + cell % columns * cellWidth
            val top = cell / columns * cellHeight
            layoutDecorated(view, left, top, left + cellWidth, top + cellHeight)
        }
        selectPager()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val consumed = (offset + dx).coerceIn(0, maxOf(0, (pagerCount - 1) * width)) - offset
        offset += consumed
        offsetChildrenHorizontal(-consumed)
        selectPager()
        return consumed
    }

    override fun onScrollStateChanged(state: Int) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) recyclerView?.smoothScrollBy(pagerIndex * width - offset, 0)
    }

    private fun selectPager() {
        val current = (offset + width / 2) / width
        if (current != pagerIndex) {
            listener?.onPagerSelected(pagerIndex, current)
            pagerIndex = current
        }
    }
}
