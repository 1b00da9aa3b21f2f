package com.dortatia.common.base

import android.view.View
import com.billy.android.loading.Gloading
import com.dortatia.common.StatusViewFactory

/**
 * A BaseFragment that shows loading / failed / empty states over getStateTarget(); a tap on "failed"
 * calls onRetry().
 */
abstract class StatefulFragment : BaseFragment() {

    private val holder: Gloading.Holder by lazy {
        Gloading.from(StatusViewFactory()).wrap(getStateTarget()).withRetry { onRetry() }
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
