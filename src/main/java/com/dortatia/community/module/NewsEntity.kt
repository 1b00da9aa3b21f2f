/*
 * Holds one news item; only new is a var, so it can change after creation.
 */
package com.dortatia.community.module

data class NewsEntity (
     val cnId:String,
     val content:String,
     val content_desc:String,   //描述
     val createTime:String,
     val h5Url:String,
     var new:String,
     val title:String,
     val type:String
)
