/*
 * Adds load-state switching to BaseFragment: a Gloading holder wraps the subclass's target view on
 * first use, and its retry task calls onRetry. The show methods switch that holder between
 * content, error, empty and loading states.
 */
package com.dortatia.common.base

import android.view.View

import com.billy.android.loading.Gloading as StateLoader

abstract class BaseLoadFragment :BaseFragment(){

    abstract fun onRetry()

    abstract fun getStateTargetView():View

    val stateView: StateLoader.Holder by lazy {
        StateLoader.getDefault().wrap(getStateTargetView()).apply {
            setRetryTask(Runnable { onRetry() })
        }
    }

    fun showContent(){
        stateView.showLoadSuccess()
    }

    fun showError(){
        stateView.showLoadFailed()
    }

    fun showEmpty(){
        stateView.showEmpty()
    }

    fun showLoading(){
        stateView.showLoading()
    }

}
