/*
 * Holds the data for a community home page: page and style strings, banner images, app shortcuts,
 * activities and notices. Nested types are plain data classes, so equality and copy cover every
 * constructor field. Only bannerList is mutable and can change after construction.
 */
package com.dortatia.community.module

data class HybridCommuntEntity(
    val activities: List<HomeInfo.Activity>,
    val apps: List<App>,
    val idCard: String,
    val myHouse: String,
    val pageId: String,
    val pageUrl: String,
    val picUrl: String,
    val propertyPayment: String,
    val reportForRepair: String,
    val textColor: String,
    val bannerList: MutableList<String>,
    val noticeList: List<NoticeList>,
    val address: String//地址
) {
    /**
     * One app shortcut. Its click behaviour is split across several separate strings, all declared
     * non-null.
     */
    data class App(
        val clickBehavior: String,
        val clickBehaviorAddress: String,
        val clickBehaviorPage: String,
        val clickBehaviorUrl: String,
        val clickBehaviorXid: String,
        val clickBehaviorXurl: String,
        val cnId: String,
        val name: String,
        val picUrl: String,
        val remake: String
    )

    data class Activity(
        val beginTime: String,
        val caId: String,
        val content: String,
        val endTime: String,
        val imagePath: String,
        val publishTime: String,
        val regStatus: Int,
        val title: String,//活动标题
        val actDescribe: String
    )

    /**
     * Despite the plural name, this is a single notice, and noticeList holds many of them.
     */
    data class NoticeList(
        val id: String,
        val title: String,
        val desc: String,
        val createTime: String,
        val h5Url: String

    )
}
