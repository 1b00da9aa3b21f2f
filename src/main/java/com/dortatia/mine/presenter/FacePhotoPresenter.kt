/*
 * Uploads a chosen face photo to the server as a multipart form and fetches a URL for the face
 * feature, reporting both outcomes to a FacePhotoView. Each method calls start(), builds an Rx
 * observable passed through BaseResponseRx.validateToMain(), subscribes a CallbackObserver whose
 * success and error handlers drive the view, and registers that observer's disposable with
 * addDisposable. The user and area ids for the upload are looked up through ServiceManager from
 * LoginService and AreaService.
 */
package com.dortatia.mine.presenter

import com.dortatia.common.base.BasePresenter
import com.app.mine.api.MineApi
import com.app.mine.api.MineCaller
import com.app.mine.view.FacePhotoView
import com.app.service.AreaService
import com.app.service.LoginService
import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.common.net.FileCaller
import com.xiaojinzi.component.impl.service.ServiceManager
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class FacePhotoPresenter : BasePresenter<FacePhotoView>() {

    fun uploadPhoto(file: File?) {
        start()
        // A null or non-file input stops here with a toast, before any loading indicator is shown
        // or any request is built.
        if(file==null ||!file.isFile){
            view?.showToast("请先选择照片",1)
            return
        }
        file.let {
            val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), it)

            // Either id is null when its service is not registered or holds no login or area
            // record.
            val loginService = ServiceManager.get(LoginService::class.java)
            val userId = loginService?.getLogin()?.userId
            val areaService = ServiceManager.get(AreaService::class.java)
            val areaId = areaService?.getArea()?.areaId

            val img = MultipartBody.Part.createFormData("pic", it.name, requestFile);
            val userid = MultipartBody.Part.createFormData("userId", userId);
            val areaid = MultipartBody.Part.createFormData("areaId", areaId);
            // The index part is always sent as the fixed string "1".
            val index = MultipartBody.Part.createFormData("index", "1");
            view?.loading()
            val observable = FileCaller.api.addFaceRecognitionXm(img,userid,areaid,index)
                .compose(BaseResponseRx.validateToMain())
            val observer = CallbackObserver<String>()
            observer.onSuccess {
                // The view gets back the same File that was uploaded, together with the success
                // flag.
                view?.upResult(true,file)
                view?.stopLoad()
                view?.showToast("上传成功", 0)
            }
            observer.onError {
                view?.stopLoad()
                view?.showToast(ErrorHandler.handle(it).errorMsg, 2)
            }
            observable.subscribe(observer)
            addDisposable(observer.disposable())
        }
    }

    fun getFaceBackUrl() {
        start()
        val observable = (MineCaller.api as MineApi).faceBackUrl()
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>()
        observer.onSuccess {
            view?.stopLoad()
            view?.getUrlResult(true, it)
        }
        observer.onError {
            view?.getUrlResult(false,ErrorHandler.handle(it).errorMsg)
            view?.showToast(ErrorHandler.handle(it).errorMsg,2)
            view?.stopLoad()
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable())
    }

}
