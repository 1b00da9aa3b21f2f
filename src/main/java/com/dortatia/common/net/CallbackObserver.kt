/*
 * Forwards an Rx Observer's results and errors to replaceable blocks and keeps the Disposable it
 * received, so the caller can cancel the request later. Every setter, under any name, replaces the
 * block, so the last one set wins. Completion does nothing.
 */
package com.dortatia.common.net

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * An Observer that hands the result to the success block and any error to the error block.
 * The setters come under several names because callers use them all.
 */
open class CallbackObserver<T> : Observer<T> {

    /**
     * The default blocks do nothing, so a result or error with no block set is dropped.
     */
    @JvmField
    var onNext: (T) -> Unit = {}

    @JvmField
    var onError: (Throwable) -> Unit = {}

    /**
     * This is lateinit, so reading it, or calling any accessor below, before onSubscribe has run
     * throws. JvmName keeps the getter off getDisposable().
     */
    @get:JvmName("disposableValue")
    lateinit var disposable: Disposable
        private set

    val subscription: Disposable get() = disposable

    override fun onSubscribe(d: Disposable) {
        disposable = d
    }

    override fun onNext(t: T) = onNext.invoke(t)

    override fun onError(e: Throwable) = onError.invoke(e)

    override fun onComplete() {}

    fun onNext(block: (T) -> Unit) { onNext = block }
    fun onSuccess(block: (T) -> Unit) = onNext(block)
    /**
     * Unlike the other setters, success and error return this observer, so calls to them can be
     * chained.
     */
    fun success(block: (T) -> Unit) = apply { onNext(block) }
    fun doSuccess(block: (T) -> Unit) = onNext(block)
    fun next(block: (T) -> Unit) = onNext(block)
    fun setOnNext(block: (T) -> Unit) = onNext(block)
    fun doOnNext(block: (T) -> Unit) = onNext(block)
    fun setOnSuccess(block: (T) -> Unit) = onNext(block)

    fun onError(block: (Throwable) -> Unit) { onError = block }
    fun onFailure(block: (Throwable) -> Unit) = onError(block)
    fun failure(block: (Throwable) -> Unit) = onError(block)
    fun doError(block: (Throwable) -> Unit) = onError(block)
    fun error(block: (Throwable) -> Unit) = apply { onError(block) }
    fun setOnError(block: (Throwable) -> Unit) = onError(block)
    fun doOnError(block: (Throwable) -> Unit) = onError(block)
    fun setOnFailure(block: (Throwable) -> Unit) = onError(block)

    fun disposable(): Disposable = disposable
    fun getDisposable(): Disposable = disposable
    fun afterSubscribe(): Disposable = disposable
    fun start(): Disposable = disposable
    fun build(): Disposable = disposable
    fun this2Disposable(): Disposable = disposable
}
