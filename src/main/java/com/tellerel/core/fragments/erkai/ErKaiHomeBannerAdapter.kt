/*
 * Binds one banner page: it binds the banner bean to the page layout, fills a horizontal tag list
 * from the banner's biaoqian strings and joins type1 and type2 into one line. It also builds a
 * score text in which only the number after the label line is restyled.
 */
package com.tellerel.core.fragments.erkai

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.RelativeSizeSpan
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.tellerel.core.R
import com.tellerel.core.adapters.LabelAdapter
import com.tellerel.core.beans.ErKaiHomeBean
import com.tellerel.core.databinding.ErKaiHomeBannerBinding
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class ErKaiHomeBannerAdapter : BaseBannerAdapter<ErKaiHomeBean.Data.Banner>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.erkai_home_layout_banner
    }

    override fun bindData(
        holder: BaseViewHolder<ErKaiHomeBean.Data.Banner>,
        data: ErKaiHomeBean.Data.Banner,
        position: Int,
        pageSize: Int
    ) {
        // The binding is nullable, so when it is null the whole let block is skipped and the page
        // stays unbound.
        val binding = DataBindingUtil.bind<ErKaiHomeBannerBinding>(holder.itemView)

        binding?.let {
            it.setData(data)

            // A new layout manager and LabelAdapter are created on every bind, so a reused page
            // never keeps the previous banner's tags.
            it.revBq.layoutManager =
                LinearLayoutManager(it.revBq.context, LinearLayoutManager.HORIZONTAL, false)
            it.revBq.adapter = LabelAdapter(
                R.layout.erkai_bq_item,
                data.biaoqian
            )
            // For example, type1 "RPG" and type2 "Online" give "RPG | Online".
            it.type.text = "${data.type1} | ${data.type2}"

            val text = "评分\n${data.point}"
            // The span starts at index 3 because the two-character label and the newline take
            // indices 0 to 2, so only the score after the line break is restyled.
            val ssb =
                SpannableString(text)
            ssb.setSpan(object : RelativeSizeSpan(1.8f) {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.WHITE
                    ds.isFakeBoldText = true
                    // This absolute size is set after super.updateDrawState has applied the 1.8
                    // factor, so the score is drawn at 50 pixels whatever the base size.
                    ds.textSize = 50f
                    ds.isUnderlineText = false
                }
            }, 3, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            it.imgPingfen.text = ssb
            it.imgPingfen.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
