/*
 * Uploads face photos for the signed-in user or for a visitor, and fetches face image URLs,
 * reporting each outcome to the attached UploadView. Each method builds a request and composes it
 * with BaseResponseRx.validateToMain. It then subscribes a CallbackObserver whose success and
 * error handlers drive the view's loading indicator, toasts and result callbacks, and passes the
 * observer's disposable to addDisposable. The two upload methods check the file first and return
 * early without sending anything. The two URL loaders differ only in whether an id is sent.
 */
package com.dortatia.mine.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.common.net.FileCaller
import com.dortatia.mine.api.UserApiCaller
import com.dortatia.mine.view.UploadView
import com.dortatia.routermodule.AreaProvider
import com.dortatia.routermodule.LoginStateProvider
import com.xiaojinzi.component.impl.service.ServiceManager
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class FaceUploadPresenter : BasePresenter<UploadView>() {

    /**
     * 上传人脸图片
     */
    fun uploadFaceImage(file: File?) {
        checkAttached()
        // A null file, a directory or a missing path ends here with a level-1 toast before loading
        // is started, so no request is made and no loading indicator is left running.
        if (file == null || !file.isFile) {
            view?.showToast("请先选择照片", 1)
            return
        }

        val body = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        // userId and areaId are read through safe calls, so each is null when its provider, the
        // login or the area is absent.
        val userId = ServiceManager.get(LoginStateProvider::class.java)?.login?.userId
        val communityId = ServiceManager.get(AreaProvider::class.java)?.getArea()?.areaId
        // The photo goes in form field "pic" beside userId, areaId and a fixed index of "1". The
        // visitor upload below uses field "file" and sends no areaId or index.
        val part = MultipartBody.Part.createFormData("pic", file.name, body)
        val userApart = MultipartBody.Part.createFormData("userId", userId)
        val coommunityApart = MultipartBody.Part.createFormData("areaId", communityId)
        val indextypepart = MultipartBody.Part.createFormData("index", "1")

        view?.loading()
        val observable = FileCaller.api.addFaceRecognitionXm(part,userApart,coommunityApart,indextypepart)
            .compose(BaseResponseRx.validateToMain<String?>())
        val observer = CallbackObserver<String?>()
        // On success the same File is handed back through upResult so the view can use the
        // uploaded image. Toast level 0 is used for success here, 1 for input checks and 2 for
        // request errors.
        observer.onSuccess {
            view?.upResult(true, file)
            view?.stopLoad()
            view?.showToast("上传成功", 0)
        }
        observer.onError {
            view?.stopLoad()
            view?.showToast(ErrorHandler.handle(it).errorMsg, 2)
        }
        observable.subscribe(observer)

        addDisposable(observer.disposable)
    }

    /**
     * 上传访客人脸图片
     */
    fun uploadVisitorFace(file: File?, visitorId: String?) {
        checkAttached()
        if (file == null || !file.isFile) {
            view?.showToast("请先选择照片", 1)
            return
        }

        val body = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        val userId = ServiceManager.get(LoginStateProvider::class.java)?.login?.userId
        val part = MultipartBody.Part.createFormData("file", file.name, body)
        val apart = MultipartBody.Part.createFormData("userId", userId)
        // visitorId is forwarded as given, even when null, alongside the logged-in userId.
        val visitorApart = MultipartBody.Part.createFormData("visitorId", visitorId)

        view?.loading()
        val observable = FileCaller.api.uploadFace(part, apart, visitorApart)
            .compose(BaseResponseRx.validateToMain<String?>())
        val observer = CallbackObserver<String?>()
        observer.onSuccess {
            view?.upResult(true, file)
            view?.stopLoad()
            view?.showToast("上传成功", 0)
        }
        observer.onError {
            view?.stopLoad()
            view?.showToast(ErrorHandler.handle(it).errorMsg, 2)
        }
        observable.subscribe(observer)

        addDisposable(observer.disposable)
    }


    /**
     * 获取人脸图片地址
     */
    fun loadFaceBackUrl(){
        checkAttached()
        val observable = UserApiCaller.api.getFaceBackUrl()
                .compose(BaseResponseRx.validateToMain<String>())
        val observer = CallbackObserver<String>()
        observer.onSuccess {
            view?.stopLoad()
            view?.getUrlResult(true,it)
        }
        observer.onError {
            // On failure the handled error message goes through the same String parameter of
            // getUrlResult that carries the URL on success, with false as the flag.
            view?.getUrlResult(false,ErrorHandler.handle(it).errorMsg)
            view?.showToast(ErrorHandler.handle(it).errorMsg, 2)
            view?.stopLoad()
        }
        observable.subscribe(observer)
        // the disposable is added to the presenter here
        addDisposable(observer.disposable)
    }

    /**
     * Follows the same flow as loadFaceBackUrl but asks getFaceUrl for the image of the given id,
     * and a null id is passed on unchanged.
     */
    fun loadFaceBackUrlById(id:String?){
        checkAttached()
        val observable = UserApiCaller.api.getFaceUrl(id)
                .compose(BaseResponseRx.validateToMain<String>())
        val observer = CallbackObserver<String>()
        observer.onSuccess {
            view?.stopLoad()
            view?.getUrlResult(true,it)
        }
        observer.onError {
            view?.getUrlResult(false,ErrorHandler.handle(it).errorMsg)
            view?.showToast(ErrorHandler.handle(it).errorMsg, 2)
            view?.stopLoad()
        }
        observable.subscribe(observer)
        // the disposable is added to the presenter here
        addDisposable(observer.disposable)
    }
}
