/*
 * Declares the message-screen navigation calls: opening the list yields a Single with the screen's
 * ActivityResult, while opening a payment message detail only completes.
 */
package com.dortatia.routermodule.api

import android.content.Context
import com.xiaojinzi.component.bean.ActivityResult
import io.reactivex.Completable
import io.reactivex.Single

interface MessageApi {
    /**
     * 跳转到消息列表
     * @param unReadNum 未读消息数
     */
    fun goToMessageList(context: Context, unReadNum: Int?): Single<ActivityResult>

    /**
     * 跳转到消息详情
     */
    fun goToPayMessageDetail(context: Context, id: String): Completable


}
