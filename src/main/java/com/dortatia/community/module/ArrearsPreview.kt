package com.dortatia.community.module

/**
 * Des:物业费账单预览
 */
data class ArrearsPreview(
    val address: String,
    val count: String,
    val resourceId: String,
    val resourceNum: String,
    val resourceType: Int,
    val typeId: String,
    val typeName: String,
    val userName: String,
    var isCheck: Boolean = false,  //默认不选中
    val allow: Int=0,
)
