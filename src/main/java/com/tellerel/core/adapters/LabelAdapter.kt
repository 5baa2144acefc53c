/*
 * Binds strings to list rows whose layout root must be a TextView, since convert casts each row
 * view to one.
 */
package com.tellerel.core.adapters

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class LabelAdapter(layoutRes: Int, data: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(layoutRes, data) {

    override fun convert(holder: BaseViewHolder, item: String) {
        (holder.itemView as TextView).text = item
    }
}
