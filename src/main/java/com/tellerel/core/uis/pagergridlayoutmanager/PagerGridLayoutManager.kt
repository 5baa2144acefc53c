/*
 * Places every adapter item at once in equal cells, one page width per page, shifted left by a
 * single pixel offset. onLayoutChildren sets sizes and positions from that offset,
 * scrollHorizontallyBy moves the offset and all children together, and selectPager turns the
 * offset into a page index for the listener; idle scrolling then snaps to that page.
 */
package com.tellerel.core.uis.pagergridlayoutmanager

import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.recyclerview.widget.RecyclerView

/** Pages of rows × columns cells side by side (orientation 0); scrolls end on a page. */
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

    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)

    override fun canScrollHorizontally() = true

    override fun onAttachedToWindow(view: RecyclerView) {
        recyclerView = view
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val perPage = rows * columns
        // Rounds up: 7 items in 2 rows × 3 columns give (7 + 5) / 6 = 2 pages.
        val count = (itemCount + perPage - 1) / perPage
        if (count != pagerCount) listener?.onPagerCountChanged(count)
        pagerCount = count
        if (count == 0 || width == 0) return
        offset = offset.coerceAtMost((pagerCount - 1) * width)
        for (position in 0 until itemCount) {
            val view = recycler.getViewForPosition(position)
            view.layoutParams.width = width / columns
            view.layoutParams.height = height / rows
            addView(view)
            measureChild(view, 0, 0)
            val cell = position % perPage
            // Width 600 with 3 columns: position 7 is cell 1 of page 1, so left = 600 − offset +
            // 200.
            val left = position / perPage * width - offset + cell % columns * width / columns
            val top = cell / columns * height / rows
            layoutDecorated(view, left, top, left + width / columns, top + height / rows)
        }
        selectPager()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // Clamps to [0, (pages − 1) × width] and returns only what was applied; offset 550, dx
        // 100, width 600 and 2 pages give 50.
        val consumed = (offset + dx).coerceIn(0, maxOf(0, (pagerCount - 1) * width)) - offset
        offset += consumed
        offsetChildrenHorizontal(-consumed)
        selectPager()
        return consumed
    }

    override fun onScrollStateChanged(state: Int) {
        // Offset 350 at width 600 means page 1, so the list scrolls 250 further to it.
        if (state == RecyclerView.SCROLL_STATE_IDLE) recyclerView?.smoothScrollBy(pagerIndex * width - offset, 0)
    }

    private fun selectPager() {
        val current = (offset + width / 2) / width
        if (current != pagerIndex) listener?.onPagerSelected(pagerIndex, current)
        pagerIndex = current
    }
}
