package com.dortatia.mine.module

/**
 * The generated toString prints every field, mobile and identityNumber included. Counts are
 * strings, so parse them before numeric comparison.
 */
data class UserInfo(
    var birthday: String,           //出生日期
    var gender: String,             //性别
    var nickName: String,           //昵称
    val mobile: String,             //手机号码
    val userId: String,             //用户Id
    var headPic: String,            //头像url
    var realName: String,           //真实姓名
    val vipLevel: String,           //vip等级
    val vipPoints: String,          //会员积分
    val areaId: String,             //区域id
    var identityNumber: String,     //身份证
    val areaName: String,           //区域名称
    val vipFlag: String,            //vip标识
    val username: String,           //用户名
    val parkCount: String,          //停车数量
    val carCount: String,           //车辆数量
    val houseCount: String,          //房屋数量
    var pwdStatus: String       //密码状态
)
