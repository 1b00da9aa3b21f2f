/*
 * Single callback delivering a nullable news list with success flag and message.
 */
package com.dortatia.community.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.community.module.NewsEntity

interface NewsView : LoadingView2 {

    fun onNewsList(success: Boolean, list: List<NewsEntity>?, msg: String)

}
