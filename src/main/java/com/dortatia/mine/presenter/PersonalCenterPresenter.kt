/*
 * Uploads a new head picture and stores its URL on the user's profile, and logs the user out,
 * reporting results to the attached PersonalCenterView. The upload is a two-step chain: the file
 * upload's success callback starts the profile update, so the update runs only once an uploaded
 * URL exists. Each subscription's disposable is handed to addDisposable.
 */
package com.dortatia.mine.presenter

import android.annotation.SuppressLint
import com.dortatia.common.base.BasePresenter
import com.core.mine.net.MineCaller
import com.core.mine.view.PersonalCenterView
import com.dortatia.common.net.CallbackObserver as RxObserver
import com.dortatia.common.FileUrlBean
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.common.net.FileCaller
import com.dortatia.mine.module.UserInfo
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class PersonalCenterPresenter : BasePresenter<PersonalCenterView>() {

    @SuppressLint("CheckResult")
    fun uploadHeadPic(file: File?, user: UserInfo?) {
        checkViewAttached()
        // A null file or user, or a path that is not a regular file, returns before any loading
        // indicator is shown, so the view gets no result callback in these cases.
        if (file == null) return
        if (user == null) return

        if (file.isFile) {
            getView()?.loading()

            val fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
            // The file is sent as multipart form field "pic" under its own file name.
            val img = MultipartBody.Part.createFormData("pic", file.name, fileBody)

            val observable = FileCaller.api.upImageFile(img)
                    .compose(BaseResponseRx.validateToMain())
            val observer = RxObserver<List<FileUrlBean>>()
            // Only the first URL in the returned list is used; every other profile field is resent
            // unchanged from the passed user.
            observer.setOnNext { url ->
                // After the upload succeeds, save the new picture URL to the user's profile
                val updateObservable = MineCaller.api.updateUserInfo(user.realName, user.nickName, user.gender, user.birthday, url[0].url, user.identityNumber)
                        .compose(BaseResponseRx.validateToMain())
                val updateObserver = RxObserver<String>()
                updateObserver.setOnNext {
                    getView()?.stopLoad()
                    // The caller's UserInfo object is changed in place before it is handed back,
                    // so the view receives the new headPic value.
                    user.headPic = url[0].url
                    getView()?.upHeadResult(true, user, "")
                }
                updateObserver.setOnError {
                    getView()?.stopLoad()
                    val handle = ErrorHandler.handle(it)
                    getView()?.upHeadResult(false, null, handle.errorMsg)
                }
                updateObservable.subscribe(updateObserver)
                addDisposable(updateObserver.getDisposable())
            }
            observer.setOnError {
                getView()?.stopLoad()
                val handle = ErrorHandler.handle(it)
                getView()?.upHeadResult(false, null, handle.errorMsg)
            }
            observable.subscribe(observer)
            addDisposable(observer.getDisposable())
        } else {
            return
        }
    }

    fun logout() {
        checkViewAttached()
        getView()?.loading()
        val observable = MineCaller.api.logout().compose(BaseResponseRx.validateToMain())
        val observer = RxObserver<String>()
        observer.setOnNext {
            getView()?.stopLoad()
            getView()?.loginOut()
        }
        observer.setOnError { getView()?.stopLoad(); getView()?.showToast(ErrorHandler.handle(it).errorMsg, 2) }
        observable.subscribe(observer)
        addDisposable(observer.getDisposable())
    }
}
