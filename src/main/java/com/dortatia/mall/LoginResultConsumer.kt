package com.dortatia.mall

import com.xiaojinzi.component.bean.ActivityResult

import io.reactivex.functions.BiConsumer

// Ignores the outcome of the login screen
object LoginResultConsumer : BiConsumer<ActivityResult, Throwable> {
    /**
     * Both the result and any error are dropped on purpose.
     */
    override fun accept(t1: ActivityResult?, t2: Throwable?) {

    }
}
