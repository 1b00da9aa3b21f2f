/*
 * Holds one car-park entry; only area may be null, and status, isCkeck and sendFlag can change in
 * place.
 */
package com.dortatia.mine.module

data class MyCarPark(val address: String,
                     val carparkId: String,
                     val id: String,
                     val name: String,
                     val area: String?,
                     val num: String,
                     var status: Int,
                     var isCkeck: Boolean,
                     var sendFlag: Int)
