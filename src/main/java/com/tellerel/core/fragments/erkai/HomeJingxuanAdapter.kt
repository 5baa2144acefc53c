/*
 * Binds each Game1 entry of the home list into a data-bound card. The item goes to the binding,
 * and a tap opens the game by id. The rows for type and size, tags, coupon and discount are then
 * filled in or hidden. The media area shows either a still image or a SampleCoverVideo player,
 * depending on whether the item has a video URL. Because RecyclerView reuses holders, most
 * branches set visibility both ways, so a recycled card does not show the previous item's state.
 */
package com.tellerel.core.fragments.erkai

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.tellerel.core.R
import com.tellerel.core.beans.ErKaiHomeBean
import com.tellerel.core.databinding.HomeItemJingxuanBinding
import com.tellerel.core.utils.CommonUtils
import com.tellerel.core.utils.SampleCoverVideo
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

/**
 * The beans list becomes the adapter's backing data, and each row inflates home_item_jingxuan.
 */
class HomeJingxuanAdapter(beans: MutableList<ErKaiHomeBean.Data.Game1>) :
    BaseQuickAdapter<ErKaiHomeBean.Data.Game1, BaseDataBindingHolder<HomeItemJingxuanBinding>>(R.layout.home_item_jingxuan, beans) {
    /**
     * Runs on every bind of a position, including for recycled holders, so each listener and view
     * state set here overwrites the one left from the earlier item.
     */
    override fun convert(
        holder: BaseDataBindingHolder<HomeItemJingxuanBinding>,
        item: ErKaiHomeBean.Data.Game1
    ) {
        holder.dataBinding?.item = item
        holder.dataBinding?.root?.setOnClickListener {
            CommonUtils.openGame(context, item.id)
        }

        // Types and size are joined with spaces, for example "RPG Action  1.2G". The condition checks type,
        // but the text uses type1 and type2.
        var typeSize = ""
        if (item.type.isNullOrEmpty().not()) {
            typeSize += "${item.type1} ${item.type2}"
        }
        // Two spaces separate size from the types. With no type, the text starts with those
        // spaces, for example "  1.2G".
        if (item.size.isNullOrEmpty().not()) {
            typeSize += "  ${item.size}"
        }
        // When both parts are missing, the empty string clears any text left from a recycled row.
        holder.dataBinding?.tvTypeSize?.text = typeSize

        val bqList = holder.getView<RecyclerView>(R.id.bq)
        val cardBQ = holder.getView<CardView>(R.id.cardBQ)

        if (item.biaoqian.isNullOrEmpty().not()) {
            // A new tag adapter is built on each bind, so the list never shows tags from another
            // item.
            val tagAdapter = ErKaiTagAdapter(item.biaoqian)
            bqList.adapter = tagAdapter
            CommonUtils.setViewVisible(bqList, true)
            tagAdapter.removeAllHeaderView()
            // The coupon card appears only when tags exist and coupon is non-empty. Without tags
            // it stays hidden even if a coupon is set.
            CommonUtils.setViewVisible(cardBQ, item.coupon.isNullOrEmpty().not())
            holder.getView<TextView>(R.id.tvTags).text = item.coupon
        } else {
            CommonUtils.setViewVisible(bqList, false)
            CommonUtils.setViewVisible(cardBQ, false)
        }

        if (item.zhekou.isNullOrEmpty()) {
            holder.dataBinding?.tvDiscount?.let { CommonUtils.setViewVisible(it, false) }
        } else {
            // The suffix is added only when it is missing. For example, "8.5" becomes "8.5折",
            // while "8.5折" is kept as it is.
            if (item.zhekou!!.contains("折").not()) {
                holder.dataBinding?.tvDiscount?.text = "${item.zhekou}折"
            } else {
                holder.dataBinding?.tvDiscount?.text = item.zhekou
            }
            holder.dataBinding?.tvDiscount?.let { CommonUtils.setViewVisible(it, true) }

            // Any value containing "10" hides the badge again after it was shown. For example,
            // "10" becomes "10折" and is then hidden.
            if (item.zhekou!!.contains("10")) {
                holder.dataBinding?.tvDiscount?.let { CommonUtils.setViewVisible(it, false) }
            }
        }

        // The layout is forced visible on every bind and hidden below only when the item has
        // neither a video nor an image.
        holder.dataBinding?.discountLayout?.let { CommonUtils.setViewVisible(it, true) }

        // A video URL takes priority over an image. The still image is shown only when there is no
        // video.
        if (item.video.isNullOrEmpty()) {
            if (item.image.isNullOrEmpty()) {
                holder.dataBinding?.discountLayout?.let {
                    CommonUtils.setViewVisible(it, false)
                }
            } else {
                holder.setVisible(R.id.bigImg, true)
                holder.setVisible(R.id.videoPlayer, false)
            }
        } else {
            holder.setVisible(R.id.bigImg, false)
            holder.setVisible(R.id.videoPlayer, true)
            val player = holder.getView<SampleCoverVideo>(R.id.videoPlayer)
            // A new thumbnail replaces the last one on every bind.
            val thumb = ImageView(player.context)
            // Without an image the player's thumbnail stays a blank ImageView. RoundedCorners(15)
            // gives a 15-pixel corner radius.
            if (item.image.isNullOrEmpty().not()) {
                Glide.with(player.context)
                    .load(item.image)
                    .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(15)))
                    .into(thumb)
            }
            player.thumbImageView = thumb
            player.playPosition = holder.layoutPosition
            player.setNeedShowWifiTip(false)
            player.isLooping = true
            // The controls hide after 2000 ms without touches.
            player.dismissControlTime = 2000
            player.isTouchWiget = true
            player.setThumbPlay(true)
            player.backButton.visibility = View.GONE
            player.backButton.setOnClickListener { GSYVideoManager.l0(player.context) }
            player.fullscreenButton.setOnClickListener {
                player.backButton.visibility = View.VISIBLE
                player.startWindowFullscreen(player.context, false, false)
            }
            player.startButton.setOnClickListener {
                // 2: playing, 5: paused
                when (player.currentState) {
                    2 -> {
                        player.onVideoPause()
                    }
                    5 -> {
                        player.onVideoResume(false)
                    }
                    else -> {
                        // Any other state starts playback from the beginning through the player's
                        // start logic.
                        player.startPlayLogic()
                    }
                }
            }
            player.isLockLand = true
            player.isAutoFullWithSize = false
            player.isShowFullAnimation = true
            player.backButton.visibility = View.GONE
            player.fullscreenButton.setOnClickListener {
                player.startWindowFullscreen(player.context, true, true)
            }
            player.setVideoAllCallBack(object : GSYSampleCallBack() {
                override fun o(url: String?, vararg objects: Any?) {
                    super.o(url, *objects)
                }

                override fun x(url: String?, vararg objects: Any?) {
                    super.x(url, *objects)
                    player.F()
                    player.F()
                    if (player.F()) {
                        GSYVideoManager.instance().w(player)
                    }
                }

                override fun z(url: String?, vararg objects: Any?) {
                    super.z(url, *objects)
                }
            })

            // The URL is handed over last, after the thumbnail, flags and listeners are
            // configured. An empty title is passed.
            player.setUp(item.video, true, "")
        }

    }
}
