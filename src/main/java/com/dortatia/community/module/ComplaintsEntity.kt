/*
 * Holds one complaint record with its park, type, text, pictures and mobile, plus its replies as a
 * nested Reply list.
 */
package com.dortatia.community.module

/**
 * 投诉
 */
data class ComplaintsEntity(
        val areaId: String,      //   园区id
        val areaName: String,    //   园区name
        val cnId: String,
        val createTime: String,
        val createUserId: String,
        val feedbackTime: String,
        val mobile: String,
        val pics: List<String>,
        val replyList: List<Reply>,
        val text: String,       //   投诉内容
        val type: String,
        val typeName: String,   //   投诉名称
        val userId: String
) {

    /**
     * One reply: its content string with its own creation time string.
     */
    data class Reply(
            val replyCreateTime: String,
            val content: String
    )
}
