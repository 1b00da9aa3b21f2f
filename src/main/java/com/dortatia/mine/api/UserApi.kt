/*
 * Declares the Retrofit contract for the user side of the app: areas, profile and phone changes,
 * houses and their family members, cars and car parks, addresses, QR codes, messages, bills and
 * payment records. Every method is a POST to a relative path and returns an RxJava Observable of
 * BaseResponse wrapping the payload type. Methods marked @FormUrlEncoded send their @Field
 * arguments as form key/value pairs, and the others send no fields. UserApiCaller hands this
 * interface to BaseCaller together with BaseApplication.serverUrl.
 */
package com.dortatia.mine.api

import com.dortatia.common.net.BaseResponse
import com.dortatia.mine.module.AppVersionEntity
import com.dortatia.mine.module.BindHouse
import com.dortatia.mine.module.CarParkInfoDetail
import com.dortatia.mine.module.FeedBackTypeBean
import com.dortatia.mine.module.HouseBean
import com.dortatia.mine.module.HouseFamily
import com.dortatia.mine.module.MyAddress
import com.dortatia.mine.module.MyCar
import com.dortatia.mine.module.MyCarPark
import com.dortatia.mine.module.MyMessage
import com.dortatia.mine.module.PayDetails
import com.dortatia.mine.module.PayRecord
import com.dortatia.mine.module.QrCode
import com.dortatia.mine.module.UserInfo
import com.dortatia.routermodule.AreaBean

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UserApi {
    /**
     * Takes no fields and decodes the area list into AreaBean items from the routermodule package.
     */
    @POST("verify/user/getAreaList")
    fun getAreaList(): Observable<BaseResponse<MutableList<AreaBean>>>

    @POST("verify/personal/sendAuthenCode")
    @FormUrlEncoded
    fun sendAuthenCode(
            @Field("mobile") mobile: String?
    ): Observable<BaseResponse<String>>

    /**
     * Both the area id and its display name are non-null, so a caller must have both values before
     * calling.
     */
    @POST("verify/user/setDefaultArea")
    @FormUrlEncoded
    fun setDefaultArea(
            @Field("areaId") areaId: String,
            @Field("areaName") areaName: String
    ): Observable<BaseResponse<String>>

    @POST("verify/user/findUserInfoApp")
    @FormUrlEncoded
    fun findUserInfo(
            @Field("areaId") areaId: String
    ): Observable<BaseResponse<UserInfo>>

    @POST("verify/index/version")
    fun getAppVersion(): Observable<BaseResponse<AppVersionEntity>>

    @POST("verify/user/logout")
    fun logout(): Observable<BaseResponse<String>>

    @POST("verify/doorlock/faceBackUrl")
    fun getFaceBackUrl(): Observable<BaseResponse<String>>

    @POST("verify/property/selectInfoBackType")
    fun getFeedBackTypes(): Observable<BaseResponse<MutableList<FeedBackTypeBean>>>

    @POST("verify/property/Release/invitePerson")
    fun invitePerson(): Observable<BaseResponse<String>>

    /**
     * urls is one String posted under the key urls[], so several image URLs have to be combined
     * into that single value before this call.
     */
    @POST("verify/property/Release/adviceForPro")
    @FormUrlEncoded
    fun submitAdvice(
            @Field("text") text: String,
            @Field("id") id: String,
            @Field("urls[]") urls: String
    ): Observable<BaseResponse<String>>

    /**
     * Pairs with updateUserTel: both post a mobile, and only updateUserTel adds the verifcode
     * field.
     */
    @POST("verify/user/updateTelFindSmsCode")
    @FormUrlEncoded
    fun updateTelFindSmsCode(@Field("mobile") mobile: String): Observable<BaseResponse<String>>

    @POST("verify/user/updateUserTel")
    @FormUrlEncoded
    fun updateUserTel(
            @Field("mobile") mobile: String,
            @Field("verifcode") verifcode: String
    ): Observable<BaseResponse<String>>

    /**
     * The path sits under myPage rather than verify. sex is nullable, so a null drops that key
     * from the form. userType falls back to 1 when a Kotlin caller leaves it out.
     */
    @POST("myPage/edit/user")
    @FormUrlEncoded
    fun updateUserInfo(
            @Field("realName") realName: String,
            @Field("nickName") nickName: String,
            @Field("sex") sex: Int?,
            @Field("headPortraitUrl") headPortraitUrl: String,
            @Field("remark") remark: String,
            @Field("userType") userType: Int = 1
    ): Observable<BaseResponse<String>>

    /**
     * queryMyHouse and selectAllHouseInfo take the same nullable areaId and decode the same
     * HouseBean list, and differ only in path.
     */
    @POST("verify/personal/queryMyHouse")
    @FormUrlEncoded
    fun queryMyHouse(@Field("areaId") areaId: String?): Observable<BaseResponse<MutableList<HouseBean>>>

    @POST("verify/personal/selectAllHouseInfo")
    @FormUrlEncoded
    fun selectAllHouseInfo(@Field("areaId") areaId: String?): Observable<BaseResponse<MutableList<HouseBean>>>

    /**
     * ids and houseIds each go out as one String under the keys ids[] and houseIds[]. Binding
     * decodes a BindHouse payload, while batchUnbindHouse below decodes only a String.
     */
    @POST("verify/personal/batchBindHouse")
    @FormUrlEncoded
    fun batchBindHouse(
            @Field("ids[]") ids: String,
            @Field("houseIds[]") houseIds: String
    ): Observable<BaseResponse<BindHouse>>

    @POST("verify/personal/batchUnbindHouse")
    @FormUrlEncoded
    fun batchUnbindHouse(
            @Field("ids[]") ids: String,
            @Field("houseIds[]") houseIds: String
    ): Observable<BaseResponse<String>>

    @POST("verify/personal/selectMyCars")
    @FormUrlEncoded
    fun selectMyCars(@Field("areaId") areaId: String?): Observable<BaseResponse<MutableList<MyCar>>>

    /**
     * The Kotlin parameter is named id, but the form key is carId.
     */
    @POST("verify/resource/untyingCarForPark")
    @FormUrlEncoded
    fun untyingCarForPark(@Field("carId") id: String): Observable<BaseResponse<String>>

    @POST("verify/personal/selectAllCarsInfo")
    @FormUrlEncoded
    fun selectAllCarsInfo(@Field("areaId") areaId: String?): Observable<BaseResponse<MutableList<MyCar>>>

    /**
     * batchBindCars and batchUnBindCars take only the ids[] field, unlike the house versions,
     * which also take houseIds[].
     */
    @POST("verify/personal/batchBindCars")
    @FormUrlEncoded
    fun batchBindCars(@Field("ids[]") ids: String): Observable<BaseResponse<String>>

    @POST("verify/personal/batchUnBindCars")
    @FormUrlEncoded
    fun batchUnBindCars(@Field("ids[]") ids: String): Observable<BaseResponse<String>>

    /**
     * A null houseId omits the key, so the request then carries no fields.
     */
    @POST("verify/personal/selectMyHouseFamily")
    @FormUrlEncoded
    fun selectMyHouseFamily(@Field("houseId") houseId: String?): Observable<BaseResponse<MutableList<HouseFamily>>>

    @POST("verify/personal/selectHouseFamilyDetail")
    @FormUrlEncoded
    fun selectHouseFamilyDetail(@Field("id") id: String): Observable<BaseResponse<HouseFamily>>

    /**
     * All three identifiers are nullable, and any that are null are left out of the form body.
     */
    @POST("verify/personal/deleteHouseFamily")
    @FormUrlEncoded
    fun deleteHouseFamily(
            @Field("id") id: String?,
            @Field("houseId") houseId: String?,
            @Field("personId") personId: String?
    ): Observable<BaseResponse<String>>

    /**
     * updateAddress below sends these same five fields plus adId, which is also the only key
     * deleteAddress sends.
     */
    @POST("verify/personal/addAddress")
    @FormUrlEncoded
    fun addAddress(
            @Field("realName") realName: String?,
            @Field("mobile") mobile: String?,
            @Field("address") address: String?,
            @Field("addressDetail") addressDetail: String?,
            @Field("defaultFlag") defaultFlag: Int?
    ): Observable<BaseResponse<String>>

    @POST("verify/personal/updateAddress")
    @FormUrlEncoded
    fun updateAddress(
            @Field("realName") realName: String?,
            @Field("mobile") mobile: String?,
            @Field("address") address: String?,
            @Field("addressDetail") addressDetail: String?,
            @Field("defaultFlag") defaultFlag: Int?,
            @Field("adId") adId: String?
    ): Observable<BaseResponse<String>>

    @POST("verify/personal/allAddress")
    fun getAllAddress(): Observable<BaseResponse<MutableList<MyAddress>>>

    @POST("verify/personal/deleteAddress")
    @FormUrlEncoded
    fun deleteAddress(@Field("adId") adId: String): Observable<BaseResponse<String>>

    @POST("verify/user/produceQRCode")
    @FormUrlEncoded
    fun produceQRCode(@Field("qrType") qrType: String): Observable<BaseResponse<QrCode>>

    /**
     * The single parameter id is posted under the key ids[].
     */
    @POST("verify/resource/untyingCarParks")
    @FormUrlEncoded
    fun untyingCarParks(@Field("ids[]") id: String): Observable<BaseResponse<String>>

    @POST("verify/resource/bindCarParks")
    @FormUrlEncoded
    fun bindCarParks(@Field("ids[]") ids: String): Observable<BaseResponse<String>>

    @POST("verify/resource/getUserCarPark")
    @FormUrlEncoded
    fun getUserCarPark(@Field("areaId") areaId: String): Observable<BaseResponse<MutableList<MyCarPark>>>

    /**
     * The form key here is carparkId with a lower-case p, while sendAddCarCode sends carParkId.
     * Renaming either key changes what the server receives.
     */
    @POST("verify/resource/carParkInfo")
    @FormUrlEncoded
    fun getCarParkInfo(@Field("carparkId") carParkId: String): Observable<BaseResponse<MutableList<CarParkInfoDetail>>>


    @POST("verify/resource/getUserBindingCarPark")
    @FormUrlEncoded
    fun getUserBindingCarPark(@Field("areaId") areaId: String?): Observable<BaseResponse<MutableList<MyCarPark>>>

    /**
     * Sends the mobile, area, user name, car number and car park needed for adding a car. The key
     * for the user name is the lower-case username.
     */
    @POST("verify/resource/sendAddCarCode")
    @FormUrlEncoded
    fun sendAddCarCode(
            @Field("mobile") mobile: String,
            @Field("areaId") areaId: String,
            @Field("username") userName: String,
            @Field("carNum") carNum: String,
            @Field("carParkId") carParkId: String
    ): Observable<BaseResponse<String>>


    /**
     * Sends the same car number, user name, mobile and area as sendAddCarCode plus verifcode, with
     * the car park under carparkId instead of carParkId.
     */
    @POST("verify/resource/carParkAddCar")
    @FormUrlEncoded
    fun carParkAddCar(
            @Field("carNum") carNum: String,
            @Field("username") userName: String,
            @Field("mobile") mobile: String,
            @Field("areaId") areaId: String,
            @Field("carparkId") carParkId: String,
            @Field("verifcode") verCode: String
    ): Observable<BaseResponse<String>>

    /**
     * Every field is nullable, so the form carries only the values the caller supplies.
     */
    @POST("verify/personal/addHouseFamilyManual")
    @FormUrlEncoded
    fun addHouseFamilyManual(
            @Field("houseId") houseId: String?,
            @Field("mobile") mobile: String?,
            @Field("personType") personType: String?,
            @Field("areaId") areaId: String?,
            @Field("verifcode") verifCode: String?,
            @Field("gender") gender: String?,
            @Field("identityNumber") identityNumber: String?,
            @Field("remark") remark: String?,
            @Field("realName") realName: String?
    ): Observable<BaseResponse<String>>

    @POST("verify/property/printBill")
    @FormUrlEncoded
    fun printBill(
            @Field("billId") billId: String?,
            @Field("areaId") areaId: String?,
            @Field("printerSn") printerSn: String?
    ): Observable<BaseResponse<String>>

    /**
     * This path has no verify/ prefix, unlike most paths in this interface.
     */
    @POST("visitorApplication/getFaceUrl")
    @FormUrlEncoded
    fun getFaceUrl(
            @Field("visitorId") visitorId: String?
    ): Observable<BaseResponse<String>>

    /**
     * pageSize here is a String with a default of "10", whereas selectPayRecord takes an Int with
     * no default. Both end up as text in the form body.
     */
    @POST("verify/user/selectMessageList")
    @FormUrlEncoded
    fun selectMessageList(
            @Field("pageNum") pageNum: Int,
            @Field("pageSize") pageSize: String = "10"
    ): Observable<BaseResponse<MutableList<MyMessage>>>

    @POST("verify/arrearsPay/selectPayRecord")
    @FormUrlEncoded
    fun selectPayRecord(
            @Field("pageNum") pageNum: Int,
            @Field("pageSize") pageSize: Int,
            @Field("areaId") areaId: String?
    ): Observable<BaseResponse<MutableList<PayRecord>>>

    @POST("verify/arrearsPay/selectPayDetails")
    @FormUrlEncoded
    fun selectPayDetails(
            @Field("billId") billId: String?
    ): Observable<BaseResponse<PayDetails>>

    /**
     * carparkId uses the same lower-case key as getCarParkInfo and carParkAddCar.
     */
    @POST("verify/resource/arrearsToCar")
    @FormUrlEncoded
    fun arrearsToCar(
            @Field("reType") reType: Int,
            @Field("carparkId") carParkId: String
    ): Observable<BaseResponse<String>>
}
