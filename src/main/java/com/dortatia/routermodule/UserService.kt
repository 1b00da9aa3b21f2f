/*
 * Declares nickname and avatar updates, fetching own user info, IM logout and token login.
 */
package com.dortatia.routermodule

import java.io.File

interface UserService {

    fun upUserNickName(nickName: String)
    fun upUserAvatar(file: File)
    fun getMyUserInfo()
    fun loginOutIM()

    fun login(tokenId: String)

}
