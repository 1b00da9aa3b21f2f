/*
 * Keeps one view reference and the Rx subscriptions started for it, so a presenter can drop both
 * when its screen goes.
 */
package com.dortatia.common.base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Holds the attached view and the requests started for it; detachView() drops both.
 */
open class BasePresenter<V : LoadingView2> {

    /**
     * JvmName moves this getter off getView(), which is declared separately.
     */
    @get:JvmName("view")
    var view: V? = null
        private set

    val mView: V? get() = view

    private val compositeDisposable = CompositeDisposable()

    fun getView(): V? = view

    fun attachView(v: V) {
        view = v
    }

    fun detachView() {
        view = null
        // clear() disposes each subscription but leaves the container usable after a later
        // attachView.
        compositeDisposable.clear()
    }

    fun checkAttached() {
        if (view == null) throw IllegalStateException("view not attached: call attachView first")
    }

    fun checkViewAttached() = checkAttached()

    fun addDisposable(d: Disposable?) {
        // A null disposable is ignored.
        d?.let { compositeDisposable.add(it) }
    }

    fun addToCompositeDis(d: Disposable?) = addDisposable(d)

    @JvmName("addSelf")
    fun Disposable.addDisposable() = addDisposable(this)
}
