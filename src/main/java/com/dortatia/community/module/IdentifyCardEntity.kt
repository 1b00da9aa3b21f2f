/*
 * Holds a user's identity data with a list of houses and one lock QR code record; every scalar
 * field is kept as a string.
 */
package com.dortatia.community.module

data class IdentifyCardEntity(val gender: String, val headPic: String, val houses: List<House>, val lockQRCode: LockQRCode, val userId: String, val userName: String) {
    data class House(val houseId:String,val location:String,val type:String)

    data class LockQRCode(val areaId: String, val createDate: String, val qrCodeId: String, val useNumber: String, val userId: String, val validTime: String)
}
