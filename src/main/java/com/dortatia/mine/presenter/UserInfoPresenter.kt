/*
 * Saves the edited profile of the view's social user, and can upload a new avatar image first.
 * With a file, the first URL from the upload replaces headPortraitUrl, and only then is the
 * profile update sent, so the two requests are chained. Without a file, the update goes out
 * directly with the existing URL. On success the UserService found through ServiceManager gets the
 * new nickname, plus the avatar file when one was uploaded. Then the view receives the result.
 */
package com.dortatia.mine.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.FileUrlBean
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.common.net.FileCaller
import com.dortatia.mine.api.UserApiCaller
import com.dortatia.mine.view.UserInfoUpdateView
import com.dortatia.routermodule.UserService
import com.xiaojinzi.component.impl.service.ServiceManager
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class UserInfoPresenter : BasePresenter<UserInfoUpdateView>() {
    fun uploadAvatar(file: File?) {
        checkAttached()
        // With no user the method returns before loading is shown, so no stopLoad is owed.
        val user = view?.getSocialUser() ?: return
        view?.loading()
        if (file != null) {
            val fileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
            // The image is sent as a multipart form field named "pic" that carries the file's own
            // name.
            val part: MultipartBody.Part = MultipartBody.Part.createFormData("pic", file.name, fileRequestBody)
            val uploadObservable = FileCaller.api.upImageFile(part)
                .compose(BaseResponseRx.validateToMain())
            val uploadObserver = CallbackObserver<List<FileUrlBean>>()
            uploadObserver.onSuccess {
                // Only the first returned URL is used. It is written into the user before the
                // update request, so both the request and the success result carry it, and the
                // user object keeps it even if the update then fails.
                user.headPortraitUrl = it[0].url
                val updateObservable = UserApiCaller.api.updateUserInfo(
                    user.realName,
                    user.userName,
                    user.sex,
                    user.headPortraitUrl,
                    user.userProfile
                ).compose(BaseResponseRx.validateToMain())
                val updateObserver = CallbackObserver<String>()
                updateObserver.onSuccess {
                    view?.stopLoad()
                    val userService = ServiceManager.get(UserService::class.java)
                    // Only this branch passes the local avatar file to UserService, next to the
                    // nickname.
                    userService?.upUserAvatar(file)
                    userService?.upUserNickName(user.userName)
                    view?.upDateUserInfoResult(true, user, "")
                }
                updateObserver.onError {
                    view?.stopLoad()
                    // On failure the view gets null instead of the user, together with the handled
                    // error message.
                    view?.upDateUserInfoResult(false, null, ErrorHandler.handle(it).errorMsg)
                }
                updateObservable.subscribe(updateObserver)
                val d = updateObserver.disposable()
                // This disposable is added only once the upload succeeds, after the upload's own
                // disposable was added.
                addDisposable(d)
            }
            uploadObserver.onError {
                view?.stopLoad()
                val errorBean = ErrorHandler.handle(it)
                view?.upDateUserInfoResult(false, null, errorBean.errorMsg)
            }
            uploadObservable.subscribe(uploadObserver)
            addDisposable(uploadObserver.disposable())
        }else {
            // Without a file the update sends whatever headPortraitUrl the user already holds.
            val updateObservable = UserApiCaller.api.updateUserInfo(
                user.realName,
                user.userName,
                user.sex,
                user.headPortraitUrl,
                user.userProfile
            ).compose(BaseResponseRx.validateToMain())
            val updateObserver = CallbackObserver<String>()
            updateObserver.onSuccess {
                // Here only the nickname is pushed to UserService, and it happens before stopLoad.
                val userService = ServiceManager.get(UserService::class.java)
                userService?.upUserNickName(user.userName)
                view?.stopLoad()
                view?.upDateUserInfoResult(true, user, "")
            }
            updateObserver.onError {
                view?.stopLoad()
                view?.upDateUserInfoResult(false, null, ErrorHandler.handle(it).errorMsg)
            }
            updateObservable.subscribe(updateObserver)
            val d = updateObserver.disposable()
            addDisposable(d)
        }
    }
}
