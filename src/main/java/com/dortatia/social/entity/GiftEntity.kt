/*
 * Groups a page count and balance string with a mutable list of nested Gift items.
 */
package com.dortatia.social.entity

data class GiftEntity(
    val pages: Int,
    val wodouBalance: String,
    val gifts: MutableList<Gift>
) {

    /**
     * Only the boolean field is var and can change per gift.
     */
    data class Gift(
        val giftId: String,
        val giftName: String,
        val giftPic: String,
        val wodouNum: String,
        var boolean: Boolean
    )
}
