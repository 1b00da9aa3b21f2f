/*
 * Implements UserService on the JMessage client: login, logout, and updates to the current user's
 * nickname and avatar. Each result only goes to the log, through its own BasicCallback subclass.
 * getMyUserInfo initialises the client. If a stored login exists but the client has no current
 * user, it logs in with that login's userId.
 */
package com.dortatia.im

import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.model.UserInfo
import cn.jpush.im.api.BasicCallback
import com.dortatia.common.base.BaseApplication
import com.dortatia.common.tools.Logger
import com.dortatia.routermodule.LoginStateProvider
import com.dortatia.routermodule.UserService
import com.xiaojinzi.component.impl.service.ServiceManager
import java.io.File

class IMServiceImpl :UserService {


    override fun loginOutIM() {
        JMessageClient.logout()
    }

    override fun login(userName: String) {
        JMessageClient.login(userName, "IM_PASSWORD_PLACEHOLDER", LoginCallback())
    }


    override fun getMyUserInfo() {
        JMessageClient.init(BaseApplication.context,true)
        JMessageClient.setDebugMode(true)
        // registers itself as a JMessage event receiver
        var eventReceiver= ImEventReceiver(BaseApplication.context)

        // A missing provider and a missing login both give null here, and then nothing more
        // happens.
        var userLoginBean=ServiceManager.get(LoginStateProvider::class.java)?.login
        if (userLoginBean!=null){
            var info = JMessageClient.getMyInfo()
            // Login runs only when the client has no current user, so an existing session is not
            // logged in again.
            if (info==null){
                login(userLoginBean.userId)
            }
        }


    }


    override fun upUserNickName(nickName: String) {
        var info = JMessageClient.getMyInfo();
        // With no current user, the nickname change is dropped and no callback runs.
        if (info!=null){
            info.nickname=nickName
            JMessageClient.updateMyInfo(UserInfo.Field.nickname,info,NickNameUpdateCallback())
        }

    }

    override fun upUserAvatar(file: File) {
        JMessageClient.updateUserAvatar(file,AvatarUpdateCallback())

    }


    class LoginCallback:BasicCallback(){
        override fun gotResult(code: Int, message: String?) {
            // Code 0 is success; any other code is logged together with the returned message.
            if(code == 0) Logger.instance.d("极光IM登录成功") else Logger.instance.d("极光IM登录失败.错误码="+code+"错误信息="+message)
        }

    }

    class NickNameUpdateCallback:BasicCallback(){
        override fun gotResult(code: Int, message: String?) {
            if(code == 0) Logger.instance.d("极光当前用户昵称更新成功") else Logger.instance.d("极光当前用户昵称更新失败.错误码="+code+"错误信息="+message)
        }

    }

    class AvatarUpdateCallback:BasicCallback(){
        override fun gotResult(code: Int, message: String?) {
            if(code == 0) Logger.instance.d("极光当前用户头像更新成功") else Logger.instance.d("极光当前用户头像更新失败.错误码="+code+"错误信息="+message)
        }

    }


}
