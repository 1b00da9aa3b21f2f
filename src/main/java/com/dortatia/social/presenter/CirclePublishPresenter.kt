/*
 * Publishes a circle post made of text and an optional list of image references, where entries
 * starting with "http" are kept as they are and all other entries are read as local file paths.
 * publishCircle checks the input, uploads any local files in one multipart request, merges the
 * returned addresses with the remote ones and passes the result to postCircle. postCircle sends
 * the post and reports success or failure through the view's submitResult.
 */
package com.dortatia.social.presenter

import android.text.TextUtils
import android.widget.Toast
import com.dortatia.common.net.CallbackObserver
import com.google.gson.Gson
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.common.net.FileApi
import com.dortatia.common.net.FileCaller
import com.dortatia.common.tools.Logger
import com.dortatia.social.api.SocialCaller
import com.dortatia.social.view.CircleSubmitView
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class CirclePublishPresenter : BasePresenter<CircleSubmitView>() {
    /**
     * The call is rejected only when both content and images are missing, so text alone or images
     * alone pass; circleId may be null and is passed on unchanged.
     */
    fun publishCircle(circleId: String?, content: String, list: List<String>?) {
        checkAttached()
        if (TextUtils.isEmpty(content) && list.isNullOrEmpty()) {
            getView()?.showToast("请填写圈子内容或上传图片", Toast.LENGTH_LONG)
            return
        }
        if (!list.isNullOrEmpty()) {
            var listPost = mutableListOf<MultipartBody.Part>()

            val temp = mutableListOf<String>()
            temp.addAll(list)
            list.forEach {
                if (!it.startsWith("http")) {
                    var file = File(it)
                    var requestBody =
                        RequestBody.create(MediaType.parse("multipart/form-data"), file)
                    var multiFile = MultipartBody.Part.createFormData("pic", file.name, requestBody)
                    listPost.add(multiFile)

                    temp.remove(it)
                }
            }
            if (listPost.isEmpty()) {//全部是网络图
                getView()?.loading()
                postCircle(circleId, content, temp)
            } else {//有设备上传的图，一起上传
                getView()?.loading()
                val upload = (FileCaller.api as FileApi).upLoadPicture(listPost)
                    .compose(BaseResponseRx.validateToMain<List<String>>())
                val observer = CallbackObserver<List<String>>()
                observer.onSuccess {
                    // Uploaded addresses are appended after the remote ones, so the posted order
                    // can differ from the order in which the user picked the images.
                    temp.addAll(it)
                    postCircle(circleId, content, temp)
                }
                observer.onError {
                    // If the upload fails, the flow stops here and postCircle is never called.
                    getView()?.submitResult(false, ErrorHandler.handle(it).errorMsg)
                }
                upload.subscribe(observer)
                addDisposable(observer.disposable)
            }
        } else {
            getView()?.loading()
            postCircle(circleId, content, mutableListOf())
        }
    }

    private fun postCircle(
        circleId: String?,
        content: String,
        list: MutableList<String>
    ) {
        Logger.d(Gson().toJson(list))
        val print = SocialCaller.api.printCircle(
            circleId,
            content,
            Gson().toJson(list)
        )
            .compose(BaseResponseRx.validateToMain<String>())
        val observer = CallbackObserver<String>()
        observer.onSuccess {
            getView()?.submitResult(true, "发布成功")
        }
        observer.onError {
            getView()?.submitResult(false, ErrorHandler.handle(it).errorMsg)
        }
        print.subscribe(observer)
        addDisposable(observer.disposable)
    }


}
