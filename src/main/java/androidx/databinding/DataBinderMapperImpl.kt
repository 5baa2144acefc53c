/*
 * Maps the app's layout ids to hand-written binding classes. DataBinderMapperImpl merges in a
 * single AppBinderMapper, which looks up the constructor for a layout id and calls it with the
 * inflated root view, so DataBindingUtil can hand out these bindings.
 */
package androidx.databinding

import android.view.View
import com.tellerel.core.R
import com.tellerel.core.databinding.ErKaiHomeBannerBinding
import com.tellerel.core.databinding.ErKaiHomeBinding
import com.tellerel.core.databinding.ErKaiNavItemBinding
import com.tellerel.core.databinding.HomeItemJingxuanBinding

interface DataBindingComponent

class DataBinderMapperImpl : MergedDataBinderMapper() {
    init {
        addMapper(AppBinderMapper)
    }
}

private object AppBinderMapper : DataBinderMapper() {
    private val bindings = mapOf<Int, (View) -> ViewDataBinding>(
        R.layout.erkai_frag_home to ::ErKaiHomeBinding,
        R.layout.erkai_item_home_img to ::ErKaiNavItemBinding,
        R.layout.erkai_home_layout_banner to ::ErKaiHomeBannerBinding,
        R.layout.home_item_jingxuan to ::HomeItemJingxuanBinding
    )

    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int) = bindings[layoutId]?.invoke(view)

    override fun getDataBinder(component: DataBindingComponent?, views: Array<out View>, layoutId: Int) = null

    /**
     * Turns a root tag like "layout/home_item_jingxuan_0" back into its id by matching R.layout
     * field names; a null or unknown tag gives 0.
     */
    override fun getLayoutId(tag: String?) = R.layout::class.java.fields.firstOrNull { "layout/${it.name}_0" == tag }?.getInt(null) ?: 0

    override fun convertBrIdToString(id: Int) = null
}
