/*
 * Uploads a new head image and logs the user out on behalf of a UserHeadView. Both methods follow
 * the same path: build an observable, compose it with BaseResponseRx.validateToMain(), attach
 * handlers to a CallbackObserver, subscribe, and register the observer's disposable with
 * addDisposable.
 */
package com.dortatia.mine.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.FileUrlBean
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.common.net.FileCaller
import com.dortatia.mine.api.UserApi
import com.dortatia.mine.api.UserApiCaller
import com.dortatia.mine.module.UserInfo
import com.dortatia.mine.view.UserHeadView
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ProfilePresenter : BasePresenter<UserHeadView>() {

    fun uploadHead(file: File?, info: UserInfo?) {
        checkAttached()
        // Returns before showing loading or touching the view when file or info is null, or when
        // the file is not a regular file.
        if (file == null) return
        if (info == null) return
        if (!file.isFile) return
        getView()?.loading()

        val type = MediaType.parse("multipart/form-data")
        val body = RequestBody.create(type, file)
        // Sends the file as a multipart form part under the field name pic, with the file's own
        // name as the filename.
        val part = MultipartBody.Part.createFormData("pic", file.name, body)

        val observable = FileCaller.api.upImageFile(part)
                .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<List<FileUrlBean>>()
        // 上传成功的结果不做处理
        observer.onNext { }
        observer.onError {
            getView()?.stopLoad()
            val exception = ErrorHandler.handle(it)
            getView()?.upHeadResult(false, null, exception.errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * 退出登录
     */
    fun logout() {
        checkAttached()
        getView()?.loading()
        val observable = UserApiCaller.getApi().logout()
                .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>()
        observer.onNext {
            getView()?.stopLoad()
            getView()?.loginOut()
        }
        observer.onError {
            getView()?.stopLoad()
            val exception = ErrorHandler.handle(it)
            // On logout failure the message is shown as a toast, with 2 as the second argument,
            // instead of a result callback; on success loginOut is called.
            getView()?.showToast(exception.errorMsg, 2)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

}
