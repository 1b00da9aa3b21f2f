package com.dortatia.mall

import com.xiaojinzi.component.bean.ActivityResult

import d.a.c0.b_2

// Ignores the outcome of the login screen
object LoginResultConsumer : b_2<ActivityResult, Throwable> {
    /**
     * Both the result and any error are dropped on purpose.
     */
    override fun a(t1: ActivityResult?, t2: Throwable?) {

    }
}
