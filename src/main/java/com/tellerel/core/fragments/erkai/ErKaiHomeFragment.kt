/*
 * Builds the home screen once the view model's loadHome callback fires. The callback dismisses the
 * loading dialog, then fills four sections in a fixed order: the banner carousel, a paged function
 * grid, a snapping card row and the game list. The grid and the card row each keep an Int list
 * with one 0 or 1 flag per indicator dot. A paging or scroll listener rewrites those flags and
 * refreshes the dot adapter, which draws a 1 as a wide selected bar and a 0 as a narrow one. The
 * header icons open the download screen, and open notices only for a logged-in user.
 */
package com.tellerel.core.fragments.erkai

import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.atools.util.setHeight
import com.gushenge.atools.util.setWidth
import com.tellerel.core.R
import com.tellerel.core.activities.NoticeActivity
import com.tellerel.core.base.fragment.BaseFragment
import com.tellerel.core.beans.ErKaiHomeBean
import com.tellerel.core.beans.Nav
import com.tellerel.core.databinding.ErKaiHomeBinding
import com.tellerel.core.databinding.ErKaiNavItemBinding
import com.tellerel.core.old.download.down.DownActivity
import com.tellerel.core.uis.pagergridlayoutmanager.PagerGridLayoutManager
import com.tellerel.core.utils.CommonUtils
import com.tellerel.core.utils.ImageLoadUtils
import com.tellerel.core.utils.NavigationUtils
import org.jetbrains.anko.dip
import org.jetbrains.anko.support.v4.dip
import org.jetbrains.anko.support.v4.startActivity

/**
 * 首页
 */
class ErKaiHomeFragment: BaseFragment<ErKaiViewModel, ErKaiHomeBinding>(R.layout.erkai_frag_home) {

    override fun initData() {
        // The callback reads banner, nav, mainSlide and list from data, and each section binder
        // replaces the adapters of its own views.
        viewModel.loadHome {
            loadingDialog().dismiss()
            bindBanner(data.banner)
            bindFunctionGrid(data.nav)
            bindNavCards(data.mainSlide)
            bindGames(data.list)
        }
    }

    fun bindBanner(banner: ArrayList<ErKaiHomeBean.Data.Banner>) {
        val adapter = ErKaiHomeBannerAdapter()
        // The click handler looks up the banner at the clicked position in this same list and
        // opens its game by gid. Context is null-checked because the fragment may already be
        // detached when a click arrives.
        binding.bannerView.s0(0).Y(4).i0(5000).Q(adapter).l0 { _, position ->
            context?.let {
                CommonUtils.openGame(it, banner[position].gid)
            }
        }.W(0).i(banner)
        binding.bannerView.L()
    }

    fun bindFunctionGrid(item: ArrayList<Nav>) {
        // One dot per page of five entries, a partial page included: 7 entries give two dots.
        val list = arrayListOf<Int>()
        binding.revGongNeng.setHeight(requireActivity().dip(80))
        val manager =
            PagerGridLayoutManager(1, 5, 0)
        binding.revGongNengLin.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // The dot row is shown only with more than five entries, that is, with more than one page.
        if (item.size > 5) {
            CommonUtils.setViewVisible(binding.revGongNengLin, true)
        } else {
            CommonUtils.setViewVisible(binding.revGongNengLin, false)
        }
        (1..((item.size + 4) / 5)).forEach {
            list.add(0)
        }
        val adapter = object: BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_home_line_img, list) {
            override fun convert(holder: BaseViewHolder, item: Int) {
                bindDot(holder, item)
            }

            private fun bindDot(holder: BaseViewHolder, item: Int) {
                val iv = holder.getView<ImageView>(R.id.iv)
                // A flag of 0 draws a 10dp unselected bar, and any other value draws a 22dp
                // selected bar.
                if (item == 0) {
                    iv.setWidth(dip(10))
                    iv.setImageResource(R.drawable.bg_line_noselect)
                } else {
                    iv.setWidth(dip(22))
                    iv.setImageResource(R.drawable.bg_line_select)
                }
            }

        }
        binding.revGongNengLin.adapter = adapter
        binding.revGongNeng.layoutManager = manager
        manager.setPagerChangedListener(object : PagerGridLayoutManager.PagerChangedListener {
            override fun onPagerSelected(prePagerIndex: Int, currentPagerIndex: Int) {
                // An index of -1 is mapped to dot 0. The previous dot is cleared before the
                // current one is set, so when both indices are equal that dot still ends selected.
                if (prePagerIndex == -1) {
                    list[0] = 0
                } else {
                    // This indexes the dot list by page; there is one dot per page.
                    list[prePagerIndex] = 0
                }
                if (currentPagerIndex == -1) {
                    list[0] = 1
                } else {
                    list[currentPagerIndex] = 1
                }
                // The whole dot list is rebound, because only the flag list changes and no item
                // change is reported.
                adapter.notifyDataSetChanged()
            }

            override fun onPagerCountChanged(pagerCount: Int) {}
        })
        binding.revGongNeng.adapter = object : BaseQuickAdapter<Nav, BaseViewHolder>(
            R.layout.item_home_fun2,
            item
        ) {
            override fun convert(holder: BaseViewHolder, item: Nav) {
                ImageLoadUtils.loadImage(holder.getView<ImageView>(R.id.ivIcon), item.icon)
                holder.setText(R.id.tvText, item.name)
                holder.itemView.setOnClickListener {
                    // The nav type is passed as a string, for example type 3 becomes "3".
                    NavigationUtils.navigate(context, item.name, item.url, item.type.toString())
                }
            }
        }
    }

    /**
     * Binds each Nav to a card through data binding, and a tap on the card's image navigates with
     * the item's name, url and type.
     */
    private class NavCardAdapter(nav: ArrayList<Nav>) : BaseQuickAdapter<Nav, BaseDataBindingHolder<ErKaiNavItemBinding>>(
        R.layout.erkai_item_home_img,
        nav
    ) {
        override fun convert(holder: BaseDataBindingHolder<ErKaiNavItemBinding>, item: Nav) {
            holder.dataBinding?.setData(item)
            // This runs after setData and writes login = 1 into the shared Nav object every time
            // the card is bound.
            item.login = 1
            holder.dataBinding?.ivImage?.setOnClickListener {
                NavigationUtils.navigate(context, item.name, item.url, item.type.toString())
            }
        }
    }

    fun bindNavCards(item: ArrayList<Nav>) {
        val list = arrayListOf<Int>()
        // The guard checks onFlingListener, so a repeated call keeps the snap helper that is
        // already attached.
        if (binding.revCard.onFlingListener == null) {
            val snapHelper = LinearSnapHelper()
            snapHelper.attachToRecyclerView(binding.revCard) // attaching throws if a fling listener is already set
        }
        binding.revCard.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.revLin.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.revCard.adapter = NavCardAdapter(item)
        // Dots appear only when there is more than one card. Unlike the grid, this row has one dot
        // per card.
        if (item.size  > 1) {
            CommonUtils.setViewVisible(binding.revLin, true)
        } else {
            CommonUtils.setViewVisible(binding.revLin, false)
        }
        (1..(item.size)).forEach {
            list.add(0)
        }
        val adapter = object: BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_home_line_img, list) {
            override fun convert(holder: BaseViewHolder, item: Int) {
                bindDot(holder, item)
            }

            private fun bindDot(holder: BaseViewHolder, item: Int) {
                val iv = holder.getView<ImageView>(R.id.iv)
                if (item == 0) {
                    iv.setWidth(dip(10))
                    iv.setImageResource(R.drawable.bg_line_noselect)
                } else {
                    iv.setWidth(dip(22))
                    iv.setImageResource(R.drawable.bg_line_select)
                }
            }

        }
        binding.revLin.adapter = adapter
        binding.revCard.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The dot follows the first visible card. While cards 0 and 1 are both partly on
                // screen, dot 0 stays selected until card 0 has fully left.
                val currentPosition = (binding.revCard.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                // All flags are cleared before one is set, so exactly one dot is selected after
                // each scroll event.
                for (i in list.indices) {
                    list[i] = 0
                }
                list[currentPosition] = 1
                adapter.notifyDataSetChanged()
            }
        })
    }

    fun bindGames(list: ArrayList<ErKaiHomeBean.Data.Game1>) {
        binding.revGame.adapter = HomeJingxuanAdapter(list)
    }

    override fun initView() {

    }

    override fun initListener(savedInstanceState: Bundle?) {
        binding.ivDownload.setOnClickListener {
            startActivity<DownActivity>()
        }
        binding.ivNotice.setOnClickListener {
            // Notices open only when CommonUtils.isLoggedIn returns true for this fragment.
            if (CommonUtils.isLoggedIn(this@ErKaiHomeFragment)) {
                startActivity<NoticeActivity>()
            }
        }
    }

    override fun lazyLoad() {

    }
}
