/*
 * An immutable record of one open-screen advertisement, with all ten fields as non-null strings
 * and its click targets held in separate fields.
 */
package com.dortatia.login

data class OpenScreenBean(
    val cnId: String,//栏目id
    val name: String,//广告名称
    val picUrl: String,//图片地址
    val picType: String,//图片类型
    val clickBehavior: String, //点击行为
    val clickBehaviorXId: String,
    val clickBehaviorXUrl: String,
    val clickBehaviorPage: String,
    val clickBehaviorUrl: String,
    val clickBehaviorAddress: String // 链接地址
)
