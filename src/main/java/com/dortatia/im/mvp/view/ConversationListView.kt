package com.dortatia.im.mvp.view

import com.dortatia.common.base.LoadingView2

interface ConversationListView : LoadingView2 {
    /**
     * 客服列表返回
     * @param isMultiUserMode 是否取到了客服列表
     * @param userNameList 客服的 IM 用户名
     * @param yourAppKey 客服所在的 appKey
     */
    fun getListResult(isMultiUserMode: Boolean, userNameList: List<String>?, yourAppKey: String)

    fun error(code: Int, msg: String)
}
