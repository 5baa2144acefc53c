/* Stand-in for the banner library: a paging RecyclerView, a page an item. */
package com.zhpan.bannerview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Here the banner is itself a RecyclerView with a child view per page; the library's
 * BannerViewPager is a RelativeLayout wrapping a ViewPager2.
 */
class BannerViewPager<T>(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    private var interval = 0L
    private var pageClick: ((View, Int) -> Unit)? = null
    private lateinit var bannerAdapter: BaseBannerAdapter<T>
    private val advance: Runnable = Runnable {
        smoothScrollToPosition((getChildAdapterPosition(getChildAt(0)) + 1) % bannerAdapter.itemCount)
        postDelayed(advance, interval)
    }

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        PagerSnapHelper().attachToRecyclerView(this)
    }

    fun s0(value: Int) = this

    fun Y(value: Int) = this

    fun W(value: Int) = this

    fun i0(interval: Int) = apply { this.interval = interval.toLong() }

    fun Q(adapter: BaseBannerAdapter<T>) = apply { bannerAdapter = adapter }

    fun l0(listener: (View, Int) -> Unit) = apply { pageClick = listener }

    fun i(data: List<T>) {
        bannerAdapter.data = data
        bannerAdapter.pageClick = pageClick
        adapter = bannerAdapter
    }

    /** Advances the pages every i0 ms, back to the first after the last. */
    fun L() {
        removeCallbacks(advance)
        if (bannerAdapter.itemCount > 1) postDelayed(advance, interval)
    }
}

abstract class BaseBannerAdapter<T> : RecyclerView.Adapter<BaseViewHolder<T>>() {
    internal var data: List<T> = emptyList()
    internal var pageClick: ((View, Int) -> Unit)? = null

    abstract fun getLayoutId(viewType: Int): Int

    abstract fun bindData(holder: BaseViewHolder<T>, data: T, position: Int, pageSize: Int)

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BaseViewHolder<T>(LayoutInflater.from(parent.context).inflate(getLayoutId(viewType), parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        holder.itemView.setOnClickListener { pageClick?.invoke(it, position) }
        bindData(holder, data[position], position, data.size)
    }
}

/**
 * Only holds the view here; the library's holder also has helpers for finding and setting child
 * views.
 */
open class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView)
