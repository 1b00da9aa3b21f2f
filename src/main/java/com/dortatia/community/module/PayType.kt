/*
 * Describes one payment option; isCheck is the only var, changeable after construction.
 */
package com.dortatia.community.module

data class PayType(val payAisleId:String,val payType:Int,val payTypeId:String,val payTypeName:String,var isCheck:Boolean)
