package com.dortatia.community.module

//更新用户
data class UserUP(
        val mobile: String,
        val userName: String)
