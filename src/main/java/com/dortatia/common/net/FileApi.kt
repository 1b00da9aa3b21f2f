/*
 * Declares Retrofit endpoints for posting a click body and for multipart uploads of face, image
 * and video parts. Each returns an Observable of the BaseResponse envelope, ready for
 * BaseResponseRx. Callers build the MultipartBody.Part values themselves.
 */
package com.dortatia.common.net

import com.dortatia.common.FileUrlBean
import com.dortatia.common.VideoPathEntity
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface FileApi {

    /**
     * Sends the prebuilt RequestBody as it is, with no multipart encoding.
     */
    @POST("verify/index/click")
    fun click(@Body requestBody: RequestBody): Observable<BaseResponse<String>>

    //上传验证文件
    @Multipart
    @POST("verify/doorlock/Release/addFaceRecognitionXm")
    fun addFaceRecognitionXm(
        @Part param1: MultipartBody.Part?
        , @Part param2: MultipartBody.Part?
        , @Part param3: MultipartBody.Part?
        , @Part param4: MultipartBody.Part?
    ): Observable<BaseResponse<String>>

    /**
     * The parts are nullable, and Retrofit leaves a null part out of the request.
     */
    @Multipart
    @POST("visitorApplication/uploadFace")
    fun uploadFace(
        @Part param1: MultipartBody.Part?
        , @Part param2: MultipartBody.Part?
        , @Part param3: MultipartBody.Part?
    ): Observable<BaseResponse<String>>

    /**
     * Uses the same path as upImageFiles but sends a single part and expects a List rather than a
     * MutableList.
     */
    @Multipart
    @POST("verify/user/Release/addServiceProviderQualifications")
    fun upImageFile(@Part file: MultipartBody.Part): Observable<BaseResponse<List<FileUrlBean>>>

    @Multipart
    @POST("verify/user/Release/addServiceProviderQualifications")
    fun upImageFiles(@Part file: List<MultipartBody.Part>): Observable<BaseResponse<MutableList<FileUrlBean>>>

    @Multipart
    @POST("community/addPic")
    fun upImage(@Part file: List<MultipartBody.Part>): Observable<BaseResponse<List<String>>>

    @Multipart
    @POST("social/content/uploadPicture")
    fun upLoadPicture(@Part file: List<MultipartBody.Part>): Observable<BaseResponse<List<String>>>

    /**
     * The reply payload is a VideoPathEntity, not plain strings.
     */
    @Multipart
    @POST("social/content/uploadVideo")
    fun uploadVideo(@Part video: MultipartBody.Part): Observable<BaseResponse<VideoPathEntity>>
}
