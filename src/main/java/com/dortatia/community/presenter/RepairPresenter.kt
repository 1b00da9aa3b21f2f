/*
 * Loads houses, user info and repair types for the current area, and submits a repair request,
 * reporting each result to the attached RepairView. Submitting has two stages: uploadImage starts
 * the loading state and uploads the picture if there is one. Only then does it call submitRepair
 * with the returned URL or an empty string. submitRepair pulls the form fields from the view,
 * validates them by repair type and posts the request. Each return and each response in
 * submitRepair calls stopLoad, closing the loading state opened in uploadImage. Every request's
 * observer is passed to addDisposable.
 */
package com.dortatia.community.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.FileUrlBean
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.common.net.FileCaller
import com.dortatia.community.api.CommunityCaller
import com.dortatia.community.module.HouseBean
import com.dortatia.community.module.RePairType
import com.dortatia.community.module.UserUP
import com.dortatia.community.view.RepairView
import com.dortatia.routermodule.AreaProvider
import com.xiaojinzi.component.impl.service.ServiceManager
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class RepairPresenter : BasePresenter<RepairView>(){

    /**
     * 房屋列表
     */
    fun loadHouses(){
        checkAttached()
        // The area id is null when the AreaProvider service or its area is missing, and is then
        // passed on as null.
        val areaId = ServiceManager.get(AreaProvider::class.java)?.area?.areaId
        val ob = CommunityCaller.api.getMyHouses(areaId).compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<List<HouseBean>>()
        observer.onSuccess {
            view?.getHouseResult(true, it, "")
        }
        observer.onError {
            view?.getHouseResult(false, null, ErrorHandler.handle(it).errorMsg)
        }
        ob.subscribe(observer)
        // the disposable is registered with the presenter
        addDisposable(observer.disposable)
    }

    /**
     * 获取个人信息
     */
    fun loadUserInfo(){
        checkAttached()
        val ob = CommunityCaller.api.getUserUP().compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<UserUP>()
        observer.onSuccess {
            view?.getUserInfoResult(true, it, "")
        }
        observer.onError {
            view?.getUserInfoResult(false, null, ErrorHandler.handle(it).errorMsg)
        }
        ob.subscribe(observer)
        // the disposable is registered with the presenter
        addDisposable(observer.disposable)
    }

    /**
     * pictureUrl is the uploaded image URL, or an empty string when no image was chosen.
     */
    private fun submitRepair(pictureUrl:String){
        checkAttached()
        // Area id and name are read through the same provider; both are null when the AreaProvider
        // service or its area is missing.
        val provider = ServiceManager.get(AreaProvider::class.java)
        val areaId = provider?.area?.areaId
        val areaName = provider?.area?.areaName
        val houseId = view?.getHouseId()
        val repairItem = view?.getRepairItem()
        val userName = view?.getUserName()
        val mobile = view?.getMobile()
        val bookingTime = view?.bookingTime()
        val textInfo = view?.getTextInfo()
        val repairType = view?.getRepairType()
        val bookingDate = view?.bookingTime()
        val projectId = view?.projectId()

        // Type 0 needs a house and a booking time on top of what type 1 needs; any other value,
        // null included, ends loading and returns with no message and no request.
        when(repairType){
            0 ->{
                // Checks run in a fixed order and stop at the first gap, so only one toast shows;
                // with no house and no name, only 请选择房屋 appears.
                if(houseId.isNullOrEmpty()){
                    view?.stopLoad()
                    view?.showToast("请选择房屋",1)
                    return
                }
                if(repairItem.isNullOrEmpty()){
                    view?.stopLoad()
                    view?.showToast("请选择报修类型",1)
                    return
                }
                if(projectId.isNullOrEmpty()){
                    view?.stopLoad()
                    view?.showToast("请选择报修项目",1)
                    return
                }
                if(userName.isNullOrEmpty()){
                    view?.stopLoad()
                    view?.showToast("请输入联系人姓名",1)
                    return
                }
                if(mobile.isNullOrEmpty()){
                    view?.stopLoad()
                    view?.showToast("请输入联系电话",1)
                    return
                }
                if(bookingDate.isNullOrEmpty()){
                    view?.stopLoad()
                    view?.showToast("请选择预约时间",1)
                    return
                }
                if(textInfo.isNullOrEmpty()){
                    view?.stopLoad()
                    view?.showToast("请输入问题描述",1)
                    return
                }
            }
            // Type 1 skips the house and booking checks, so those values are sent as read,
            // possibly null or empty.
            1 ->{
                if(repairItem.isNullOrEmpty()){
                    view?.stopLoad()
                    view?.showToast("请选择报修类型",1)
                    return
                }
                if(projectId.isNullOrEmpty()){
                    view?.stopLoad()
                    view?.showToast("请选择报修项目",1)
                    return
                }
                if(userName.isNullOrEmpty()){
                    view?.stopLoad()
                    view?.showToast("请输入联系人姓名",1)
                    return
                }
                if(mobile.isNullOrEmpty()){
                    view?.stopLoad()
                    view?.showToast("请输入联系电话",1)
                    return
                }
                if(textInfo.isNullOrEmpty()){
                    view?.stopLoad()
                    view?.showToast("请输入问题描述",1)
                    return
                }
            }
            else ->{
                view?.stopLoad()
                return
            }
        }
        // Reached only after the branch for repairType 0 or 1 has passed every check.
        val ob = CommunityCaller.api.submitRepair(repairType,textInfo,repairItem ,
                mobile, areaId , areaName,
                pictureUrl, bookingTime,houseId,userName,projectId,bookingDate)
                .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>()
        // Both outcomes end loading before reporting, since uploadImage started it.
        observer.onSuccess {
            view?.stopLoad()
            view?.submitResult(true,"")
        }
        observer.onError {
            view?.stopLoad()
            view?.submitResult(false, ErrorHandler.handle(it).errorMsg)
        }
        ob.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * 上传图片
     */
    fun uploadImage(file:File?){
        // A missing file, or a path that is not a regular file, skips the upload and submits with
        // an empty picture URL.
        if(file==null||!file.isFile){
            view?.loading()
            submitRepair("")
            return
        }
        // Loading starts here rather than in submitRepair, so it covers both the upload and the
        // submit that follows it.
        view?.loading()
        val mediaType = MediaType.parse("multipart/form-data")
        val updateRequestBody = RequestBody.create(mediaType, file)
        // The file is sent as a multipart form field named pic, keeping its own file name.
        val part = MultipartBody.Part.createFormData("pic", file.name, updateRequestBody)
        val ob = FileCaller.api.upImageFile(part).compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<List<FileUrlBean>>()
        observer.onSuccess {
            // A null or empty URL list counts as failure: loading stops and no repair is
            // submitted.
            if(it.isNullOrEmpty()){
                view?.stopLoad()
                view?.showToast("图片上传失败",2)
                return@onSuccess
            }
            // Only the first returned URL is used; if the list has two entries, the second is
            // ignored.
            val mUrl = it[0].url
            submitRepair(mUrl)
        }
        observer.onError {
            // An upload error also ends here, so the repair request is never sent.
            view?.stopLoad()
            view?.showToast(ErrorHandler.handle(it).errorMsg,2)
        }
        ob.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * Follows the same pattern as loadHouses, but returns a single RePairType for the current
     * area.
     */
    fun loadRepairTypes(){
        checkAttached()
        val areaId = ServiceManager.get(AreaProvider::class.java)?.area?.areaId
        val ob = CommunityCaller.api.getRepairTypes(areaId).compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<RePairType>()
        observer.onSuccess {
            view?.getRepairTypeResult(true, it, "")
        }
        observer.onError {
            view?.getRepairTypeResult(false, null, ErrorHandler.handle(it).errorMsg)
        }
        ob.subscribe(observer)
        addDisposable(observer.disposable)
    }
}
