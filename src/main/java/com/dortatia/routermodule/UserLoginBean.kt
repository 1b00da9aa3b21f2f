/*
 * Carries the logged-in user's token, identity, account and contact fields, plus the areas linked
 * to the user.
 */
package com.dortatia.routermodule

data class UserLoginBean(
    val areaIds: List<AreaInfo>,
    val tokenId: String,
    val type: Int,
    val userId: String,
    val userName: String,
    val appAccountPwd: String,
    val mobile: String,
    val xmid:String
) {
    data class AreaInfo(
        val areaId:String,
        val areaName:String,
        val status:String
    )
}
