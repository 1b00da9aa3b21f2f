/*
 * Submits a complaint in two chained requests: the chosen images are uploaded as multipart parts,
 * then the strings returned by the upload are sent with the complaint type, content and area.
 * Complaint types can also be loaded on their own for the view to choose from. Input is checked
 * before any request, and an empty type, empty content or empty image list shows a toast and
 * stops. The loading indicator is shown once before the upload and stopped only when the upload
 * fails or the complaint post finishes, so postComplaint must run only from the upload's success
 * branch.
 */
package com.dortatia.community.presenter

import android.text.TextUtils
import com.dortatia.common.net.CallbackObserver
import com.google.gson.Gson
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.common.net.FileCaller
import com.dortatia.community.api.CommunityCaller
import com.dortatia.community.module.ComplaintsTypesEntity
import com.dortatia.community.view.ComplaintTypesView
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class ComplaintPresenter : BasePresenter<ComplaintTypesView>() {

    fun loadComplaintTypes(areaId: String?) {
        checkAttached()
        val api = CommunityCaller.api
        api.getComplaintTypes(areaId)
                .compose(BaseResponseRx.validateToMain<List<ComplaintsTypesEntity>>())
                .subscribeWith(CallbackObserver<List<ComplaintsTypesEntity>>().apply {
                    success { view?.getTypesResult(true, it, "") }
                    error { view?.getTypesResult(false, null, ErrorHandler.handle(it).errorMsg) }
                }).apply {
                    addDisposable(disposable())
                }

    }

    fun uploadImagesAndSubmit(imgs: List<File>, type: String, content: String, areaId: String?) {
        checkAttached()
        if (TextUtils.isEmpty(type)) {
            view?.showToast("请选择投诉类型", 1)
            return
        }
        if (TextUtils.isEmpty(content)) {
            view?.showToast("请输入投诉内容", 1)
            return
        }
        if (imgs.isEmpty()) {
            view?.showToast("请上传照片", 1)
            return
        }
        view?.loading()
        // Each file becomes one part named pic that carries the file's own name, so two files send
        // two pic parts in a single upImage call.
        val parts = imgs.map {
            val body = RequestBody.create(MediaType.parse("multipart/form-data"), it)
            return@map MultipartBody.Part.createFormData("pic", it.name, body)
        }
        FileCaller.api.upImage(parts)
                .compose(BaseResponseRx.validateToMain<List<String>>())
                .subscribeWith(CallbackObserver<List<String>>().apply {
                    // Chains into the complaint post without stopping the loader, which stays
                    // visible across both requests.
                    success { postComplaint(it, type, content, areaId) }
                    error {
                        view?.stopLoad()
                        view?.submitResult(false, ErrorHandler.handle(it).errorMsg)
                    }
                }).apply {
                    addDisposable(disposable())
                }
    }

    private fun postComplaint(images: List<String>, type: String, content: String, areaId: String?) {
        // The returned image strings are sent as one JSON array string; two returned strings
        // become a two-element JSON array.
        CommunityCaller.api.submitComplaint(Gson().toJson(images), type, areaId, content)
                .compose(BaseResponseRx.validateToMain<String>())
                .subscribeWith(CallbackObserver<String>().apply {
                    success {
                        view?.stopLoad()
                        view?.submitResult(true, "提交成功")
                    }
                    error {
                        view?.stopLoad()
                        view?.submitResult(false, ErrorHandler.handle(it).errorMsg)
                    }
                }).apply {
                    addDisposable(disposable())
                }
    }
}
