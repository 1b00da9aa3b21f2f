/*
 * Holds everything shown on a user's own page: follow, fan and compliment counts, house, car and
 * parking counts, sign-in days, the user record and the current address. Nested types group each
 * part, and only some SocialUser fields are var, so the avatar, names, profile and sex can be
 * changed in place after loading.
 */
package com.dortatia.mine.module.social

data class MyPageEntity(
    val followFansVo : FollowFansVo,
    val houseInfo : HouseInfo,
    val signInVoList : List<SignInVo>,
    val flag : Int,     //签到判断标识
    val socialUser : SocialUser,
    val signTypeDesc : String,  //签到获得钱包描述
    val address: String  //当前位置详细地址
) {
    data class SocialUser(
        val createTime: String,
        val deleteFlag: String,
        var headPortraitUrl: String,
        val id: String,
        val paymentPwd: String,
        val phone: String,
        var userName: String,
        var realName: String,
        val userRelationId: String,
        val userType: String,
        val wbeanBalance: String,     //余额使用，字符串格式
        var userProfile: String,    //本地修改
        val changeBalance: String,  //修改钱余额使用，数字格式
        var sex: Int?
    )

    /**
     * One sign-in entry; its day and flag are kept as strings.
     */
    data class SignInVo(
        val day: String,
        val flag: String
    )

    /**
     * All counts arrive as strings, not numbers.
     */
    data class HouseInfo(
        val carCount: String,
        val houseCount: String,
        val parkCount: String
    )

    data class FollowFansVo(
        val complimentsCount: String,
        val fansCount: String,
        val followCount: String
    )
}
