/*
 * Holds one visitor application as plain strings: the visitor, the area, the visit window and
 * matter, the receiving person's details, a status, and who created and last modified it and when.
 */
package com.dortatia.community.module

data class VisitorsApplyEntity(
    val visitorId: String,
    val areaId: String,
    val areaName: String,//小区名称
    val phone: String,//访客电话
    val name: String,//访客姓名
    val visitStartTime: String,//到访时间
    val visitEndTime: String,//离开时间
    val car: String,//是否自驾
    val visitMatter: String,//来访事由
    val proposeId: String,//接待人id
    val proposeName: String,//接待人姓名
    val proposePhone: String,//接待人电话
    val proposeSex: String,//接待人性别
    val status: String,//状态
    val createUserId: String,
    val createUserName: String,
    val createTime: String,
    val modifyUserId: String,
    val modifyUserName: String,
    val modifyTime: String)
