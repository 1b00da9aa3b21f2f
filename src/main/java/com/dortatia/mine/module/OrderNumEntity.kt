package com.dortatia.mine.module

/**
 * @ClassName OrderNumEntity
 */
data class OrderNumEntity(val waitPay: Int,
                          val waitSendGoods: Int,
                          val alreadySendGoods: Int,
                          val rating: Int,
                          val after: Int)
