/*
 * Runs fragments built on a data-binding layout and a view model typed by the subclass's first
 * type argument. onCreateView inflates and keeps the binding, then onViewCreated creates the view
 * model, shows the loading dialog and calls initView, initListener and initData in that order.
 * lazyLoad runs on the first onResume only; nothing here dismisses the dialog, which
 * loadingDialog() exposes.
 */
package com.tellerel.core.base.fragment

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.tellerel.core.base.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

abstract class BaseFragment<VM : BaseViewModel, B : ViewDataBinding>(private val layoutId: Int) : Fragment() {
    lateinit var viewModel: VM
    lateinit var binding: B
    private var lazyLoaded = false
    private val loadingDialog by lazy { ProgressDialog(requireContext()).apply { setMessage("加载中…") } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<B>(inflater, layoutId, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Works only if the concrete fragment extends BaseFragment directly with a class as VM;
        // otherwise the casts throw.
        viewModel = ViewModelProvider(this)[(javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>]
        loadingDialog.show()
        initView()
        initListener(savedInstanceState)
        initData()
    }

    override fun onResume() {
        super.onResume()
        if (!lazyLoaded) {
            lazyLoaded = true
            lazyLoad()
        }
    }

    fun loadingDialog() = loadingDialog

    abstract fun initView()

    abstract fun initListener(savedInstanceState: Bundle?)

    abstract fun initData()

    abstract fun lazyLoad()
}
