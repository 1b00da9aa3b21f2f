package com.dortatia.common.base

import android.view.View
import com.billy.android.loading.Gloading
import com.dortatia.common.StatusViewFactory
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * A BaseFragment that shows loading / failed / empty states over getStateTarget(); a tap on "failed"
 * calls onRetry().
 */
abstract class StatefulFragment : BaseFragment() {

    private val holder: Gloading.Holder by lazy {
        Gloading.from(StatusViewFactory()).wrap(getStateTarget()).withRetry { onRetry() }.also { h ->
            // A SmartRefreshLayout lays out only the content it found when inflated: the wrapper becomes that content.
            (h.wrapper.parent as? SmartRefreshLayout)?.run { removeView(h.wrapper); setRefreshContent(h.wrapper) }
        }
    }

    abstract fun onRetry()

    abstract fun getStateTarget(): View

    override fun getLayoutId(): Int = layoutId()

    /** The layout, for subclasses that name it here rather than in getLayoutId(). */
    open fun layoutId(): Int = throw IllegalStateException("${javaClass.simpleName} must override getLayoutId() or layoutId()")

    fun showLoading() = holder.showLoading()

    fun showLoadSuccess() = holder.showLoadSuccess()

    fun showLoadFailed() = holder.showLoadFailed()

    fun showLoadEmpty() = holder.showEmpty()
}
