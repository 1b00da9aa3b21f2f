/*
 * Publishes a help request with a title, content, contact phone, optional area, optional images
 * and an optional gift. publishHelp checks the title first and then requires content or images. It
 * splits the image entries into remote "http" addresses and local paths, uploads the local paths
 * as multipart "pic" parts and hands the combined list to postHelp. postHelp sends everything
 * through printHelp and reports the outcome to the view's submitResult, and each subscription's
 * disposable is passed to addDisposable.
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
import com.dortatia.social.api.SocialCaller
import com.dortatia.social.entity.GiftEntity
import com.dortatia.social.view.PostSubmitView
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class HelpPublishPresenter : BasePresenter<PostSubmitView>() {
    fun publishHelp(
        title: String,
        content: String,
        phone: String,
        areaId: String?,
        list: List<String>?,
        gift: GiftEntity.Gift?
    ) {
        checkAttached()

        // The title check runs before the content check, so an empty title is reported even when
        // content and images are also missing.
        if (TextUtils.isEmpty(title)) {
            getView()?.showToast("请输入任务标题", Toast.LENGTH_LONG)
            return
        }

        if (TextUtils.isEmpty(content) && list.isNullOrEmpty()) {
            getView()?.showToast("请填写帮帮内容或上传图片", Toast.LENGTH_LONG)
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
                postHelp(title, content, phone, areaId, temp, gift)
            } else {//有设备上传的图，一起上传
                getView()?.loading()
                val upload = (FileCaller.api as FileApi).upLoadPicture(listPost)
                    .compose(BaseResponseRx.validateToMain<List<String>>())
                val observer = CallbackObserver<List<String>>()
                observer.onSuccess {
                    // The server's addresses are added after the remote ones, so the order of the
                    // images can change.
                    temp.addAll(it)
                    postHelp(title, content, phone, areaId, temp, gift)
                }
                observer.onError {
                    // If the upload fails, the error goes to submitResult and postHelp is never
                    // called.
                    getView()?.submitResult(false, ErrorHandler.handle(it).errorMsg)
                }
                upload.subscribe(observer)
                addDisposable(observer.disposable)
            }
        } else {
            getView()?.loading()
            postHelp(title, content, phone, areaId, mutableListOf(), gift)
        }
    }

    private fun postHelp(
        title: String,
        content: String,
        phone: String,
        areaId: String?,
        list: MutableList<String>, gift: GiftEntity.Gift?
    ) {
        // printHelp takes phone and areaId before title and content, so this argument order must
        // match its declaration.
        val print = SocialCaller.api.printHelp(
            phone,
            areaId,
            title,
            content,
            Gson().toJson(list), gift?.giftId, gift?.wodouNum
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
