/*
 * Publishes a post after uploading any local media it refers to, and reports progress and the
 * outcome to the attached ReplySubmitView. Uploads go through FileCaller, and the post itself goes
 * through SocialCaller.printPost, which receives the media URLs as a JSON array string. The post
 * request is built only inside the upload's success handler, so a failed upload ends the chain
 * without posting. Every request is composed with BaseResponseRx.validateToMain, and its
 * observer's disposable is passed to addDisposable. Whichever request ends the chain calls
 * stopLoad before submitResult.
 */
package com.dortatia.social.presenter

import android.text.TextUtils
import android.widget.Toast
import com.dortatia.common.net.CallbackObserver
import com.google.gson.Gson
import com.dortatia.common.VideoPathEntity
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.common.net.FileCaller
import com.dortatia.common.tools.Logger
import com.dortatia.social.api.SocialCaller
import com.dortatia.social.view.ReplySubmitView
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class PostPresenter :BasePresenter<ReplySubmitView>(){

    fun publishPost(requestType:Int, postType:Int, picUrls:List<String>, content: String?){
        checkAttached()
        // An empty list is rejected before postType is checked, so both video and picture posts
        // need at least one path.
        if(picUrls.isEmpty()){
            getView()?.showToast("请选择图片或视频", Toast.LENGTH_LONG)
            return
        }
        // A postType of 2 takes the video path, and only the first entry is uploaded. Any other
        // value is treated as pictures.
        if(postType==2){
            //视频
            Logger.instance.error(picUrls[0])
            val file = File(picUrls[0])
            val body = RequestBody.create(MediaType.parse("multipart/form-data"), file)
            val part = MultipartBody.Part.createFormData("video",file.name,body)
            getView()?.loading()
            val uploadSource = FileCaller.api.uploadVideo(part).compose(BaseResponseRx.validateToMain())
            val uploadObserver = CallbackObserver<VideoPathEntity>()
            uploadObserver.onSuccess {
                Logger.instance.error(it)
                // The post carries a one-element JSON array holding the uploaded videoUrl. Content
                // is passed as given here.
                val printSource = SocialCaller.instance.api.printPost(requestType, postType, Gson().toJson(listOf(it.videoUrl)), content).compose(BaseResponseRx.validateToMain())
                val printObserver = CallbackObserver<String>()
                printObserver.onSuccess {
                    getView()?.stopLoad()
                    getView()?.submitResult(true,"")
                }
                printObserver.onError {
                    getView()?.stopLoad()
                    getView()?.submitResult(false, ErrorHandler.handle(it).errorMsg)
                }
                printSource.subscribe(printObserver)
                addDisposable(printObserver.disposable())
            }
            uploadObserver.onError {
                getView()?.stopLoad()
                getView()?.submitResult(false, ErrorHandler.handle(it).errorMsg)
            }
            uploadSource.subscribe(uploadObserver)

            addDisposable(uploadObserver.disposable())
        }else{
            //图片
            val picParts = ArrayList<MultipartBody.Part>()
            // This list starts as a copy of every path and ends up holding only the entries that
            // start with http, which are sent unchanged. Each other path is read as a local file
            // and becomes a pic part.
            val uploadedUrls = ArrayList<String>()
            uploadedUrls.addAll(picUrls)
            Logger.instance.error(picUrls)
            for(index in picUrls.indices){
                Logger.instance.error(picUrls[index])
                val path = picUrls[index]
                if(!path.startsWith("http")){
                    val file = File(path)
                    val body = RequestBody.create(MediaType.parse("multipart/form-data"), file)
                    val part = MultipartBody.Part.createFormData("pic",file.name,body)
                    picParts.add(part)
                    uploadedUrls.remove(path)
                }
            }

            // With no local files, the post is sent straight away with the kept URLs. An empty or
            // null content is sent as null.
            if(picParts.isEmpty()){
                getView()?.loading()
                val printSource = SocialCaller.instance.api.printPost(requestType, postType, Gson().toJson(uploadedUrls), if(TextUtils.isEmpty(content))null else content).compose(BaseResponseRx.validateToMain())
                val printObserver = CallbackObserver<String>()
                printObserver.onSuccess {
                    getView()?.stopLoad()
                    getView()?.submitResult(true,"")
                }
                printObserver.onError {
                    getView()?.stopLoad()
                    getView()?.submitResult(false, ErrorHandler.handle(it).errorMsg)
                }
                printSource.subscribe(printObserver)

                addDisposable(printObserver.disposable())
            }else{
                getView()?.loading()
                val uploadSource = FileCaller.api.upLoadPicture(picParts).compose(BaseResponseRx.validateToMain())
                val uploadObserver = CallbackObserver<List<String>>()
                uploadObserver.onSuccess {
                    // Uploaded URLs are appended after the kept ones, in the order the response
                    // lists them. For example, one http entry plus two local files gives a
                    // three-element array with the http entry first.
                    uploadedUrls.addAll(it)
                    val printSource = SocialCaller.instance.api.printPost(requestType, postType, Gson().toJson(uploadedUrls), if(TextUtils.isEmpty(content))null else content).compose(BaseResponseRx.validateToMain())
                    val printObserver = CallbackObserver<String>()
                    printObserver.onSuccess {
                        getView()?.stopLoad()
                        getView()?.submitResult(true,"")
                    }
                    printObserver.onError {
                        getView()?.stopLoad()
                        getView()?.submitResult(false, ErrorHandler.handle(it).errorMsg)
                    }
                    printSource.subscribe(printObserver)

                    addDisposable(printObserver.disposable())
                }
                uploadObserver.onError {
                    getView()?.stopLoad()
                    getView()?.submitResult(false, ErrorHandler.handle(it).errorMsg)
                }
                uploadSource.subscribe(uploadObserver)

                addDisposable(uploadObserver.disposable())
            }
        }

    }



}
