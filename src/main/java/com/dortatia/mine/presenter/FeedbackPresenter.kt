/*
 * Submits user feedback, optionally with photos, and loads the list of feedback categories for a
 * FeedbackView. submitFeedback checks the text and the category. It then either submits straight
 * away or first uploads every file in one request and feeds the returned URLs into
 * submitFeedbackRequest. That method posts the advice and reports the outcome through
 * submitResult.
 */
package com.dortatia.mine.presenter

import android.text.TextUtils
import com.dortatia.common.net.CallbackObserver
import com.google.gson.Gson
import com.dortatia.common.FileUrlBean
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.common.net.FileCaller
import com.dortatia.mine.api.UserApiCaller
import com.dortatia.mine.module.FeedBackTypeBean
import com.dortatia.mine.view.FeedbackView
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class FeedbackPresenter:BasePresenter<FeedbackView>() {

    fun submitFeedback(text:String?,id:String,files:List<File>){
        checkAttached()
        // Null or empty text is rejected before the category check, so a form missing both shows
        // only the text prompt.
        if(text.isNullOrEmpty()){
            view?.showToast("请描述你所遇到的问题",1)
            return
        }
        if(TextUtils.isEmpty(id)){
            view?.showToast("请选择你想反馈的问题点",1)
            return
        }
        // With no files the upload step is skipped and picUrls is null.
        if(files.size == 0){
            submitFeedbackRequest(text,id,null)
        }else{
            val partList = ArrayList<MultipartBody.Part>()
            files.forEach {
                val body = RequestBody.create(MediaType.parse("multipart/form-data"), it)
                // Every file shares the field name "pic", and all of them go up together in a
                // single multipart request.
                val part = MultipartBody.Part.createFormData("pic", it.name, body)
                partList.add(part)
            }

            view?.loading()
            val observable = FileCaller.api.upImageFiles(partList)
                    .compose(BaseResponseRx.validateToMain<MutableList<FileUrlBean>>())
            val observer = CallbackObserver<MutableList<FileUrlBean>>()
            observer.onSuccess {
                // An empty upload result still submits the feedback, just without pictures.
                if(it.isNullOrEmpty() || it.size < 1){
                    submitFeedbackRequest(text,id,null)
                }else{
                    val arrayList1 = ArrayList<String>()
                    // URLs keep the order of the returned beans. For example, two beans with urls
                    // a and b give the list [a, b], later serialised as the JSON text ["a","b"].
                    it.forEach { bean ->
                        arrayList1.add(bean.url)
                    }
                    submitFeedbackRequest(text,id,arrayList1)
                }
            }
            observer.onError {
                view?.stopLoad()
                view?.showToast(ErrorHandler.handle(it).errorMsg, 2)
            }
            observable.subscribe(observer)

            addDisposable(observer.disposable)
        }
    }

    private fun submitFeedbackRequest(content:String,pointType:String,picUrls:List<String>?){
        checkAttached()
        view?.loading()
        // picUrls is sent as a JSON string, and Gson turns a null list into the text null.
        val observable = UserApiCaller.api.submitAdvice(content,pointType, Gson().toJson(picUrls))
                .compose(BaseResponseRx.validateToMain<String>())
        val observer = CallbackObserver<String>()
        observer.onSuccess {
            view?.stopLoad()
            view?.submitResult(true,"提交成功")
        }
        observer.onError {
            view?.stopLoad()
            view?.submitResult(false,ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)

        addDisposable(observer.disposable)
    }


    fun loadFeedbackTypes(){
        checkAttached()
        val observable = UserApiCaller.api.getFeedBackTypes()
                .compose(BaseResponseRx.validateToMain<MutableList<FeedBackTypeBean>>())
        val observer = CallbackObserver<MutableList<FeedBackTypeBean>>()
        observer.onSuccess {
            // On success the message argument is empty. On failure the list is null and the
            // message holds the handled error text.
            view?.feedbackTypeResult(true,it,"")
        }
        observer.onError {
            view?.feedbackTypeResult(false,null,ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }
}
