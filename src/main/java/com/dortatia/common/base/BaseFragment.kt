/*
 * Base fragment that inflates the layout from getLayoutId, runs initView and then initData once
 * the view exists, and runs releaseView when the view is destroyed. Loading popups and toasts go
 * through the host activity. Visibility is tracked two ways: onFirstVisible on the first resume,
 * and lazyLoad plus onVisible/onInvisible from onHiddenChanged, which fires only when show/hide
 * transactions toggle this fragment.
 */
package com.dortatia.common.base

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.dortatia.common.tools.Logger
import com.dortatia.common.tools.showMessage
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseFragment : Fragment(), LoadingView2 {
    /**
     * Resolved on first access and then cached, so it must first be read while the fragment is
     * attached; the loading popup also reads it.
     */
    val self: FragmentActivity by lazy {
        getActivity()!!
    }

    val hostActivity: FragmentActivity get() = requireActivity()

    fun hostActivity(): FragmentActivity = requireActivity()

    fun requireHostActivity(): FragmentActivity = requireActivity()

    //需要懒加载
    private var needLazyLoad = true

    /**
     * Only the base onFirstVisible clears this, so an override that skips super repeats the hook
     * on every resume.
     */
    private var firstVisible = true

    /**
     * Built once and reused; since touching outside cannot dismiss it, stopLoad is what closes it.
     */
    val loading: BasePopupView by lazy {
        XPopup.Builder(self).dismissOnTouchOutside(false).asCustom(Loading(self))
    }

    //载入数据
    open fun initData() {

    }

    //初始化view
    abstract fun initView()

    abstract fun getLayoutId(): Int

    abstract fun releaseView()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        self.hasWindowFocus()
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }


    override fun onResume() {
        super.onResume()
        if (firstVisible) onFirstVisible()
    }

    /** Runs the first time the fragment resumes. */
    open fun onFirstVisible() {
        firstVisible = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseView()
    }

    override fun loading() {
        // Checking isShow keeps repeated loading calls from showing the popup again while it is
        // already up.
        if (!loading.isShow){
            loading.show()
        }

    }

    override fun stopLoad() {
        loading.dismiss()
    }

    override fun showToast(msg: String, type: Int) {
        getActivity()?.let {
            it.showMessage(msg,type)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun fromEventbus(app: Application) {

    }

    open fun lazyLoad() {
        // Clearing the flag lets onHiddenChanged run lazyLoad at most once, provided overrides
        // call super.
        needLazyLoad = false
        Logger.debug("懒加载-->${this::class.java.simpleName}")
    }

    open fun onVisible(){

    }

    open fun onInvisible(){

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden){
            if (needLazyLoad){
                lazyLoad()
            }
            onVisible()
        }else{
            onInvisible()
        }
    }

}
