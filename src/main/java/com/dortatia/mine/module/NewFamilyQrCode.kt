package com.dortatia.mine.module

/**
 * @ClassName NewFamilyQrCode
 */
data class NewFamilyQrCode(val areaid: String?,
                           val houseId: String?,
                           val personType: String?,
                           val user_Id: String,
                           val id: String?,
                           val type: String)
