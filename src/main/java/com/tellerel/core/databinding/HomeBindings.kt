/*
 * Hand-written bindings for the home screen's layouts: each class finds its child views by id
 * once, when constructed from the root view, and exposes them as fields. BaseBinding turns the
 * data-binding machinery into no-ops, with no variables or observed fields, so data reaches views
 * only through setData or the item setter, which set texts directly and pass image URLs to
 * ImageLoadUtils.
 */
package com.tellerel.core.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.tellerel.core.R
import com.tellerel.core.beans.ErKaiHomeBean
import com.tellerel.core.beans.Nav
import com.tellerel.core.utils.ImageLoadUtils
import com.zhpan.bannerview.BannerViewPager

abstract class BaseBinding(root: View) : ViewDataBinding(null as Any?, root, 0) {
    init {
        // Tags the root so DataBindingUtil.getBinding(root) returns this object, as the tests use
        // for banner pages and game rows.
        setRootTag(root)
    }

    /**
     * Throws when the layout lacks the id, so a mismatched layout fails as the binding is built.
     */
    protected fun <T : View> find(id: Int): T = root.findViewById(id)!!

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun setVariable(variableId: Int, value: Any?) = false

    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings() = false
}

class ErKaiHomeBinding(root: View) : BaseBinding(root) {
    val bannerView: BannerViewPager<ErKaiHomeBean.Data.Banner> = find(R.id.bannerView)
    val revGongNeng: RecyclerView = find(R.id.revGongNeng)
    val revGongNengLin: RecyclerView = find(R.id.revGongNengLin)
    val revCard: RecyclerView = find(R.id.revCard)
    val revLin: RecyclerView = find(R.id.revLin)
    val revGame: RecyclerView = find(R.id.revGame)
    val ivDownload: View = find(R.id.ivDownload)
    val ivNotice: View = find(R.id.ivNotice)
}

class ErKaiNavItemBinding(root: View) : BaseBinding(root) {
    val ivImage: ImageView = find(R.id.ivImage)

    fun setData(data: Nav) = ImageLoadUtils.loadImage(ivImage, data.icon)
}

class ErKaiHomeBannerBinding(root: View) : BaseBinding(root) {
    val img: ImageView = find(R.id.img)
    val name: TextView = find(R.id.name)
    val type: TextView = find(R.id.type)
    val revBq: RecyclerView = find(R.id.revBq)
    val imgPingfen: TextView = find(R.id.imgPingfen)

    /**
     * Only the name and picture are set here; type, revBq and imgPingfen are left untouched.
     */
    fun setData(data: ErKaiHomeBean.Data.Banner) {
        name.text = data.name
        ImageLoadUtils.loadImage(img, data.pic)
    }
}

class HomeItemJingxuanBinding(root: View) : BaseBinding(root) {
    val icon: ImageView = find(R.id.icon)
    val name: TextView = find(R.id.name)
    val tvTypeSize: TextView = find(R.id.tvTypeSize)
    val discountLayout: View = find(R.id.discountLayout)
    val bigImg: ImageView = find(R.id.bigImg)
    val tvDiscount: TextView = find(R.id.tvDiscount)

    var item: ErKaiHomeBean.Data.Game1? = null
        set(value) {
            // A null item clears the name text, and both image views still get a load call with a
            // null URL.
            field = value
            name.text = value?.name
            ImageLoadUtils.loadImage(icon, value?.icon)
            ImageLoadUtils.loadImage(bigImg, value?.image)
        }
}
