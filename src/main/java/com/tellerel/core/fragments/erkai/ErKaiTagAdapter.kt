/*
 * Shows each tag string in a TextView and passes b0 a color chosen by the row's position. The
 * first three positions use fixed hex colors, the next two use resource colors, and every later
 * position shares erbq6.
 */
package com.tellerel.core.fragments.erkai

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tellerel.core.R
import org.jetbrains.anko.b0

class ErKaiTagAdapter(data: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_textview2023, data) {


    override fun convert(holder: BaseViewHolder, item: String) {
        val view = holder.getView<TextView>(R.id.tvTags)
        view.text = item
        // The color follows the layout position, not the tag text. For example, position 7 gets
        // erbq6 and position 1 gets "#1CD67E".
        when (holder.layoutPosition) {
            0 -> view.b0(Color.parseColor("#FF726A"))
            1 -> view.b0(Color.parseColor("#1CD67E"))
            2 -> view.b0(Color.parseColor("#F5B75B"))
            3 -> view.b0(view.context.resources.getColor(R.color.erbq4))
            4 -> view.b0(view.context.resources.getColor(R.color.erbq5))
            else -> view.b0(view.context.resources.getColor(R.color.erbq6))
        }
    }
}
