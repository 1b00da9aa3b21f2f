/*
 * Declares the community backend's HTTP endpoints as a Retrofit service interface. Retrofit turns
 * each method's annotations into one request, and each method returns an RxJava Observable of the
 * shared BaseResponse wrapper around that endpoint's typed payload. Most methods are form-encoded
 * POSTs, where every @Field parameter becomes one key=value pair in the body. A few POSTs take no
 * parameters, and one call is a GET with a query string. Paged lists share the pageNum/pageSize
 * pair, and pageSize often defaults to 10. CommunityCaller passes this interface's class to
 * BaseCaller, which binds the endpoints to an implementation.
 */
package com.dortatia.community.api

import com.dortatia.common.Pay
import com.dortatia.common.net.BaseResponse
import com.dortatia.community.module.AccessRecordEntity
import com.dortatia.community.module.ActiveDetail
import com.dortatia.community.module.AddressBookEntity
import com.dortatia.community.module.AllHybridAppEntity
import com.dortatia.community.module.ArrearsDetail
import com.dortatia.community.module.ArrearsPreview
import com.dortatia.community.module.BlackEntity
import com.dortatia.community.module.CommunityQuestionnaireEntity
import com.dortatia.community.module.CommunityResource
import com.dortatia.community.module.ComplaintsEntity
import com.dortatia.community.module.ComplaintsTypesEntity
import com.dortatia.community.module.DoorLock
import com.dortatia.community.module.FamilyInviteResult
import com.dortatia.community.module.HomeInfo
import com.dortatia.community.module.HouseBean
import com.dortatia.community.module.HybridCommuntEntity
import com.dortatia.community.module.IdentifyCardEntity
import com.dortatia.community.module.MessageWallTypeEntity
import com.dortatia.community.module.NewsEntity
import com.dortatia.community.module.OpenDoor
import com.dortatia.community.module.PayType
import com.dortatia.community.module.PaymentRecordEntity
import com.dortatia.community.module.PerpayPayType
import com.dortatia.community.module.PerpayResource
import com.dortatia.community.module.PerpayVoucher
import com.dortatia.community.module.PopWinEntity
import com.dortatia.community.module.PrepayArrears
import com.dortatia.community.module.PrepayEndDate
import com.dortatia.community.module.QRCodeDoor
import com.dortatia.community.module.RePairType
import com.dortatia.community.module.RepairDetail
import com.dortatia.community.module.RepairOrder
import com.dortatia.community.module.UserUP
import com.dortatia.community.module.VisitAreaEntity
import com.dortatia.community.module.VisitNameEntity
import com.dortatia.community.module.VisitorsApplyEntity
import com.dortatia.community.module.VisitorsQrEntity
import com.dortatia.community.module.Voucher

import io.reactivex.Observable

import retrofit2.http.FormUrlEncoded
import retrofit2.http.Field
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import java.util.ArrayList

interface CommunityApi2 {

    /**
     * Pages through BlackEntity items, using the same fields and result type as personList but a
     * different path. Example: blacklist("a1", 2, null, null) posts
     * areaId=a1&pageNum=2&pageSize=10. The null keyword and personId are dropped, and Kotlin fills
     * pageSize with its default of 10 before the Retrofit proxy sees the call.
     */
    @FormUrlEncoded
    @POST("hk/doorlock/blacklist")
    fun blacklist(
        @Field("areaId") areaId: String?, @Field("pageNum") pageNum: Int,
        @Field("keyword") keyword: String?, @Field("personId") personId: String?,
        @Field("pageSize") pageSize: Int = 10
    ): Observable<BaseResponse<List<BlackEntity>>>

    /**
     * Looks up one door lock by doorlockSn within an area and decodes the result as OpenDoor.
     * addOpenDoorRecord sends its serial under the same doorlockSn key.
     */
    @FormUrlEncoded
    @POST("verify/doorlock/selectDoorLock")
    fun getDoorLock(
        @Field("doorlockSn") doorlockSn: String?,
        @Field("areaId") areaId: String?
    ): Observable<BaseResponse<OpenDoor>>

    /**
     * Returns a List<Voucher> for one resource. requestType and reType are nullable Ints, so
     * either one is dropped from the form when null, while areaId and resourceId follow the same
     * rule as Strings.
     */
    @FormUrlEncoded
    @POST("verify/property/selectProofByResource")
    fun getProofByResource(
        @Field("areaId") areaId: String?,
        @Field("resourceId") resourceId: String?,
        @Field("requestType") requestType: Int?, @Field("reType") reType: Int?
    ): Observable<BaseResponse<List<Voucher>>>

    /**
     * The key pics[] is bound to a single String, so at most one pics[] entry is written. Any
     * picture references reach the server only in whatever form the caller puts into that one
     * string.
     */
    @FormUrlEncoded
    @POST("community/complaint")
    fun submitComplaint(
        @Field("pics[]") pics: String?,
        @Field("typeId") typeId: String?,
        @Field("areaId") areaId: String?,
        @Field("content") content: String?
    ): Observable<BaseResponse<String>>

    @POST("visitorApplication/selectAreaDrop")
    fun getVisitAreas(): Observable<BaseResponse<List<VisitAreaEntity>>>

    /**
     * Returns the area's houses as HouseBean items. A null areaId drops the only field, which
     * leaves an empty form.
     */
    @FormUrlEncoded
    @POST("verify/personal/queryMyHouse")
    fun getMyHouses(@Field("areaId") areaId: String?): Observable<BaseResponse<List<HouseBean>>>

    /**
     * All four fields are nullable Strings, and any null one is omitted from the form. The reply
     * carries a plain String payload, like the other write calls in this interface.
     */
    @FormUrlEncoded
    @POST("hk/doorlock/blacklist/add")
    fun addToBlacklist(
        @Field("type") type: String?,
        @Field("areaId") areaId: String?,
        @Field("userId") userId: String?,
        @Field("personId") personId: String?
    ): Observable<BaseResponse<String>>

    /**
     * Unlike most lookups here, the payload is a single RePairType object rather than a List.
     */
    @FormUrlEncoded
    @POST("verify/property/getRepairType")
    fun getRepairTypes(@Field("areaId") areaId: String?): Observable<BaseResponse<RePairType>>

    /**
     * Deletes by id. With a null id no field is written, so the body is empty.
     */
    @FormUrlEncoded
    @POST("verify/property/deleteRepair")
    fun deleteRepair(@Field("id") id: String?): Observable<BaseResponse<String>>

    /**
     * The answer is decoded as a String payload rather than a Boolean, so callers read its text to
     * decide.
     */
    @FormUrlEncoded
    @POST("verify/property/paymentTypeEnable")
    fun checkPaymentTypeEnable(@Field("areaId") areaId: String?): Observable<BaseResponse<String>>

    /**
     * Returns the area's payment options as a List<PayType>.
     */
    @FormUrlEncoded
    @POST("verify/arrearsPay/selectAreaPayment")
    fun getPaymentTypes(@Field("areaId") areaId: String?): Observable<BaseResponse<List<PayType>>>

    /**
     * Returns the area's resources that can be prepaid, as PerpayResource items.
     */
    @FormUrlEncoded
    @POST("verify/arrearsPay/prePayMyResource")
    fun getPrepayResources(@Field("areaId") areaId: String?): Observable<BaseResponse<List<PerpayResource>>>

    /**
     * Requests a door-opening QR payload for the area, decoded as QRCodeDoor.
     */
    @FormUrlEncoded
    @POST("verify/doorlock/generateOpenQr")
    fun generateOpenQr(@Field("areaId") areaId: String?): Observable<BaseResponse<QRCodeDoor>>

    /**
     * The payload is a bare Int count carried in BaseResponse<Int>. No list is returned.
     */
    @FormUrlEncoded
    @POST("verify/resource/getAppNotBindHouse")
    fun getNotBindHouseCount(@Field("areaId") areaId: String?): Observable<BaseResponse<Int>>

    /**
     * The key doorlockSns[] is bound to one String, so only one entry is sent. The serials arrive
     * in whatever single value the caller builds, and the names come back as DoorLock items.
     */
    @FormUrlEncoded
    @POST("verify/doorlock/selectDoorLockName")
    fun getDoorLockNames(@Field("doorlockSns[]") doorlockSnList: String?): Observable<BaseResponse<List<DoorLock>>>

    /**
     * Like createPrepayOrder, this sends arrearsIds[] as one String, so it appears at most once in
     * the form. The ordered result is decoded as PerpayVoucher items.
     */
    @FormUrlEncoded
    @POST("verify/arrearsPay/sortByProof")
    fun sortVouchersByProof(@Field("arrearsIds[]") arrearsIds: String?): Observable<BaseResponse<List<PerpayVoucher>>>

    /**
     * Deletes one visitor application by visitorId. A null id leaves the form empty.
     */
    @FormUrlEncoded
    @POST("visitorApplication/deletePropose")
    fun deleteVisitor(@Field("visitorId") visitorId: String?): Observable<BaseResponse<String>>

    /**
     * The parameter is named id but is sent under the key visitorId, the same key deleteVisitor
     * and approveVisitor use.
     */
    @FormUrlEncoded
    @POST("visitorApplication/getQRCode")
    fun getVisitorQrCode(@Field("visitorId") id: String?): Observable<BaseResponse<VisitorsQrEntity>>

    /**
     * Fetches the area's pop-window content from the v4 index path as one PopWinEntity.
     */
    @FormUrlEncoded
    @POST("verify/index/v4/getPopWindow")
    fun getPopWindow(@Field("areaId") areaId: String?): Observable<BaseResponse<PopWinEntity>>

    @FormUrlEncoded
    @POST("community/addressBook")
    fun getAddressBook(@Field(encoded = false, value = "areaId") areaId: String?): Observable<BaseResponse<List<AddressBookEntity>>>

    /**
     * Returns one IdentifyCardEntity for the area.
     */
    @FormUrlEncoded
    @POST("myPage/identityCard")
    fun getIdentityCard(@Field("areaId") areaId: String?): Observable<BaseResponse<IdentifyCardEntity>>

    /**
     * Uses the v4 homePageInfo path and decodes HybridCommuntEntity. getHomePageInfo posts the
     * same areaId to the non-v4 path and decodes a nullable HomeInfo.
     */
    @FormUrlEncoded
    @POST("verify/index/v4/homePageInfo")
    fun getHybridHomePageInfo(@Field("areaId") areaId: String?): Observable<BaseResponse<HybridCommuntEntity>>

    /**
     * Returns the complaint categories for an area. submitComplaint sends its category under the
     * typeId key.
     */
    @FormUrlEncoded
    @POST("community/types")
    fun getComplaintTypes(@Field("areaId") areaId: String?): Observable<BaseResponse<List<ComplaintsTypesEntity>>>

    /**
     * Returns message wall categories. messageWallList filters by its own typeId field.
     */
    @FormUrlEncoded
    @POST("messageWall/type")
    fun getMessageWallTypes(@Field("areaId") areaId: String?): Observable<BaseResponse<List<MessageWallTypeEntity>>>

    /**
     * Returns every app entry for the area as AllHybridAppEntity items.
     */
    @FormUrlEncoded
    @POST("verify/index/appAll")
    fun getAllHybridApps(@Field("areaId") areaId: String?): Observable<BaseResponse<List<AllHybridAppEntity>>>

    @GET("community/complaintById")
    fun getComplaintById(@Query("cnId") id: String?): Observable<BaseResponse<ComplaintsEntity>>

    /**
     * Looks visitors up by the phone key. getVisitNamesByProposePhone returns the same
     * VisitNameEntity list but sends proposePhone instead.
     */
    @FormUrlEncoded
    @POST("visitorApplication/selectByPhone")
    fun getVisitNamesByPhone(@Field("phone") phone: String?): Observable<BaseResponse<List<VisitNameEntity>>>

    /**
     * Same result type as getVisitNamesByPhone, but the number goes under the proposePhone key.
     */
    @FormUrlEncoded
    @POST("visitorApplication/selectByProposePhone")
    fun getVisitNamesByProposePhone(@Field("proposePhone") proposePhone: String?): Observable<BaseResponse<List<VisitNameEntity>>>

    /**
     * Removes a blacklist entry by a single id. addToBlacklist instead takes type, areaId, userId
     * and personId.
     */
    @FormUrlEncoded
    @POST("hk/doorlock/blacklist/remove")
    fun removeFromBlacklist(@Field("id") id: String?): Observable<BaseResponse<String>>

    /**
     * Takes no parameters, so the POST has an empty body. The result is one UserUP object.
     */
    @POST("verify/user/getUserUP")
    fun getUserUP(): Observable<BaseResponse<UserUP>>

    /**
     * pageSize defaults to 10, so getApplyVisitRecord(1) posts pageNum=1&pageSize=10.
     * getReceiveVisitRecord sends the same two fields to another path and decodes the same
     * VisitorsApplyEntity list.
     */
    @FormUrlEncoded
    @POST("verify/visit/getApplyVisitRecord")
    fun getApplyVisitRecord(
        @Field("pageNum") pageNum: Int,
        @Field("pageSize") pageSize: Int = 10
    ): Observable<BaseResponse<List<VisitorsApplyEntity>>>

    // 我的页面-物业缴费-记录
    @FormUrlEncoded
    @POST("verify/arrearsPay/selectPayRecord")
    fun getPayRecord(
        @Field("pageNum") pageNum: Int,
        @Field("pageSize") pageSize: Int,
        @Field("areaId") areaId: String?
    ): Observable<BaseResponse<List<PaymentRecordEntity>>>

    // 我的页面-物业缴费-预缴费计算：
    @FormUrlEncoded
    @POST("verify/arrearsPay/prePayCalArrOrderDis")
    fun calcPrepayArrears(
        @Field("cycle") cycle: Int, @Field("chargeSet") chargeSet: Int,
        @Field("resourceId") resourceId: String?, @Field("reType") reType: Int,
        @Field("costTypeId") costTypeId: String?, @Field("areaId") areaId: String?
    ): Observable<BaseResponse<PrepayArrears>>

    /**
     * 预缴费-缴费截止时间
     */
    @FormUrlEncoded
    @POST("verify/arrearsPay/prePayResPayEndDate")
    fun getPrepayEndDate(
        @Field("reType") reType: Int, @Field("resourceId") resourceId: String?,
        @Field("costTypeId") costTypeId: String?
    ): Observable<BaseResponse<PrepayEndDate>>

    /**
     * 物业缴费-缴费详情
     *
     * @return 缴费账单详情
     */
    @FormUrlEncoded
    @POST("verify/property/getArrearsForPerson")
    fun getArrearsPreview(
        @Field("reType") reType: Int?, @Field("resourceId") resourceId: String?,
        @Field("requestType") requestType: Int?, @Field("proofCode") proofCode: String?,
        @Field("proofId") proofId: String?
    ): Observable<BaseResponse<List<ArrearsPreview>>>

    /**
     * 我的页面-访客申请-我的申请列表
     *
     * @return 访客申请列表
     */
    @FormUrlEncoded
    @POST("visitorApplication/proposeExamine")
    fun receiveVisitRecords(
        @Field("examineType") examineType: Int?, @Field("proposePhone") proposePhone: String?,
        @Field("examineStartTime") examineStartTime: String?,
        @Field("examineEndTime") examineEndTime: String?, @Field("pageNum") pageNum: Int,
        @Field("examineStatus") examineStatus: Int?, @Field("pageSize") pageSize: Int = 10
    ): Observable<BaseResponse<List<VisitorsApplyEntity>>>

    /**
     * 报修申报
     *
     * @return 是否成功
     */
    @FormUrlEncoded
    @POST("verify/property/insertRepair")
    fun submitRepair(
        @Field("repairType") repairType: Int?, @Field("text") text: String?,
        @Field("repairItem") repairItem: String?, @Field("mobile") mobile: String?,
        @Field("areaId") areaId: String?, @Field("areaName") areaName: String?,
        @Field("url") url: String?, @Field("repairTime") repairTime: String?,
        @Field("houseId") houseId: String?, @Field("username") username: String?,
        @Field("projectId") projectId: String?, @Field("bookingTime") bookingTime: String?
    ): Observable<BaseResponse<String>>

    /**
     * 首页信息
     */
    @FormUrlEncoded
    @POST("verify/index/homePageInfo")
    fun getHomePageInfo(
        @Field("areaId") areaId: String?
    ): Observable<BaseResponse<HomeInfo?>>

    /**
     * 访客审核
     *
     * @param visitorId     访客id
     * @param examineStatus 审核状态
     */
    @FormUrlEncoded
    @POST("visitorApplication/proposeApprove")
    fun approveVisitor(
        @Field("visitorId") visitorId: String?,
        @Field("examineStatus") examineStatus: Int
    ): Observable<BaseResponse<String>>

    /**
     * 我的页面-我的报修
     *
     * @return 我的报修列表
     */
    @FormUrlEncoded
    @POST("verify/property/getRepairForPerson")
    fun getRepairForPerson(
        @Field("areaId") areaId: String?, @Field("pageNum") pageNum: Int,
        @Field("pageSize") pageSize: Int = 10
    ): Observable<BaseResponse<List<RepairOrder>>>

    //预缴费下单
    @FormUrlEncoded
    @POST("verify/arrearsPay/prePayOrder")
    fun createPrepayOrder(
        @Field("resourceId") resourceId: String?, @Field("reType") reType: Int,
        @Field("cycle") cycle: Int, @Field("costTypeId") costTypeId: String?,
        @Field("areaId") areaId: String?, @Field("payType") payType: Int,
        @Field("payTypeId") payTypeId: String?, @Field("payTypeName") payTypeName: String?,
        @Field("payAisleId") payAisleId: String?, @Field("chargeSet") chargeSet: Int,
        @Field("payment") payment: String?, @Field("arrearsIds[]") arrearsIds: String?,
        @Field("proofId") proofId: String?, @Field("proofCode") proofCode: String?
    ): Observable<BaseResponse<Pay>>

    //获取调查问卷列表
    @FormUrlEncoded
    @POST("survey/list")
    fun surveyList(
        @Field("areaId") areaId: String?, @Field("pageNum") pageNum: Int,
        @Field("pageSize") pageSize: Int? = 10
    ): Observable<BaseResponse<List<CommunityQuestionnaireEntity>>>

    // 我的页面-物业缴费-预缴费费用类型
    @FormUrlEncoded
    @POST("verify/arrearsPay/prePaySelectCostType")
    fun getPrepayCostTypes(
        @Field("resourceId") resourceId: String?, @Field("reType") reType: Int,
        @Field("areaId") areaId: String?
    ): Observable<BaseResponse<List<PerpayPayType>>>

    /**
     * 人员下拉列表
     *
     * @param areaId     areaId
     * @param pageNum    当前页数
     * @return 人员列表
     */
    @FormUrlEncoded
    @POST("hk/doorlock/personList")
    fun personList(
        @Field("areaId") areaId: String?, @Field("pageNum") pageNum: Int,
        @Field("keyword") personName: String?, @Field("personId") personType: String?,
        @Field("pageSize") pageSize: Int = 10
    ): Observable<BaseResponse<List<BlackEntity>>>

    /**
     * 我的页面、报事报修、物业缴费-我的资源列表
     */
    @FormUrlEncoded
    @POST("verify/property/getResourceForPersion")
    fun getCommunityResources(
        @Field("areaId") areaId: String?, @Field("requestType") requestType: Int?
    ): Observable<BaseResponse<List<CommunityResource>>>

    /**
     * 我的门禁-开门记录
     * @param doorLockSn 门禁编号
     * @param openType 开门类型
     */
    @FormUrlEncoded
    @POST("verify/doorlock/addOpenDoorRecord")
    fun addOpenDoorRecord(
        @Field("doorlockSn") doorLockSn: String?,
        @Field("openType") openType: Int?, @Field("areaId") areaId: String?
    ): Observable<BaseResponse<String>>

    /**
     * 报事报修详情
     */
    @FormUrlEncoded
    @POST("verify/property/getRepairDetail")
    fun getRepairDetail(
        @Field("id") id: String?,
        @Field("msgId") msgId: String?
    ): Observable<BaseResponse<RepairDetail>>

    /**
     * 消息墙列表
     * @param pageNum 当前页面
     * @return 消息列表
     */
    @FormUrlEncoded
    @POST("messageWall/list")
    fun messageWallList(
        @Field("areaId") areaId: String?, @Field("typeId") typeId: String?,
        @Field("pageNum") pageNum: Int, @Field("pageSize") pageSize: Int? = 10
    ): Observable<BaseResponse<List<NewsEntity>>>

    /**
     * The parameter name is sent under the key realName. gender is a non-null Int, so it is always
     * written, while the nullable caId, regNum and mobile are dropped when null. getActivityDetail
     * sends its id under the same caId key.
     */
    @FormUrlEncoded
    @POST("verify/index/activityReg")
    fun registerActivity(
        @Field("caId") caId: String?, @Field("realName") name: String?,
        @Field("gender") gender: Int, @Field("regNum") regNum: String?,
        @Field("mobile") mobile: String?
    ): Observable<BaseResponse<String>>

    /**
     * 评价报修工单
     * @return 是否成功
     */
    @FormUrlEncoded
    @POST("verify/property/evaluationRepair")
    fun evaluateRepair(
        @Field("id") id: String?,
        @Field("text") text: String?,
        @Field("serviceNum") serviceNum: Int?,
        @Field("qualityNum") qualityNum: Int?
    ): Observable<BaseResponse<String>>

    /**
     * 缴费接口
     * @param payment 缴费金额
     * @param reType 房产类型
     * @param requestType 房产指令
     * @param resourceId 房产id
     * @param arrears 时间范围
     * @param payTypeName 缴费方式名
     * @param payType 缴费方式
     * @param payAisleId 缴费通道id
     * @param payTypeId 渠道id
     */
    @FormUrlEncoded
    @POST("verify/property/payArrears")
    fun payArrears(
        @Field("payment") payment: String?, @Field("areaId") areaId: String?,
        @Field("reType") reType: Int?, @Field("requestType") requestType: Int?,
        @Field("id") resourceId: String?, @Field("arrears{}") arrears: String?,
        @Field("payTypeName") payTypeName: String?, @Field("payType") payType: Int,
        @Field("payAisleId") payAisleId: String?, @Field("payTypeId") payTypeId: String?,
        @Field("proofCode") proofCodeList: String?, @Field("proofId") proofId: String?
    ): Observable<BaseResponse<Pay>>

    /**
     * 打印账单接口
     * @param billId 单据id
     * @param areaId areaId
     */
    @FormUrlEncoded
    @POST("verify/property/printBill")
    fun printBill(
        @Field("billId") billId: String?,
        @Field("areaId") areaId: String?, @Field("printerSn") printerSn: String?
    ): Observable<BaseResponse<String>>

    /**
     * 物业缴费-费用类型、滞纳金、欠缴、已缴总额等
     */
    @FormUrlEncoded
    @POST("verify/property/getArrearsForPersonDetail")
    fun getArrearsDetails(
        @Field("costTypeId") costTypeId: String?,
        @Field("resourceId") resourceId: String?,
        @Field("proofCode") proofCode: String?,
        @Field("proofId") proofId: String?
    ): Observable<BaseResponse<List<ArrearsDetail>>>

    /**
     * 邀请家庭成员
     */
    @FormUrlEncoded
    @POST("verify/user/inviteFamilyMembers")
    fun inviteFamilyMembers(
        @Field("areaId") areaId: String?, @Field("houseId") houseId: String?,
        @Field("personType") personTypeList: String?, @Field("user_Id") userId: String?,
        @Field("id") id: String?
    ): Observable<BaseResponse<FamilyInviteResult>>

    /**
     * 获取门禁记录列表
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param keyword 关键字
     * @return 门禁记录列表
     */
    @FormUrlEncoded
    @POST("hk/doorlock/accessRecordList")
    fun accessRecordList(
        @Field("areaId") areaId: String?, @Field("personId") personId: String?,
        @Field("startTime") startTime: String?, @Field("endTime") endTime: String?,
        @Field("keyword") keyword: String?, @Field("pageNum") pageIndex: Int,
        @Field("pageSize") pageSize: Int = 10
    ): Observable<BaseResponse<List<AccessRecordEntity>>>

    /**
     * timeList[] and proofCode are each a single String, so each appears at most once in the form.
     * payType is the only non-null field and is always sent. The response is the shared Pay type
     * that payArrears and createPrepayOrder also return.
     */
    @FormUrlEncoded
    @POST("verify/property/payArrearsDetails")
    fun payArrearsDetails(
        @Field("resourceId") resourceId: String?,
        @Field("costTypeId") costTypeId: String?, @Field("payment") payment: String?,
        @Field("timeList[]") timeArray: String?, @Field("areaId") areaId: String?,
        @Field("payType") payType: Int, @Field("payTypeName") payTypeName: String?,
        @Field("payTypeId") payTypeId: String?, @Field("payAisleId") payAisleId: String?,
        @Field("proofCode") proofCodeList: String?, @Field("proofId") proofId: String?
    ): Observable<BaseResponse<Pay>>

    /**
     * calcPrepayArrears and createPrepayOrder send reType, chargeSet and cycle as Ints, but this
     * call takes them as nullable Strings. The caller must format them, and null ones are dropped.
     * The costTypeId key carries one String even though the parameter is named costTypeIds. The
     * data type ArrayList<String?>? allows both the list and its elements to be null.
     */
    @FormUrlEncoded
    @POST("verify/arrearsPay/addArrearsProof")
    fun addArrearsProof(
        @Field("resourceId") resourceId: String?, @Field("reType") reType: String?,
        @Field("costTypeId") costTypeIds: String?, @Field("chargeSet") chargeSet: String?,
        @Field("cycle") cycle: String?, @Field("areaId") areaId: String?
    ): Observable<BaseResponse<ArrayList<String?>?>>

    /**
     * All nine fields are nullable Strings, including visitStartTime and visitEndTime. The times
     * therefore go out in whatever text format the caller produces, and any null value is left out
     * of the form.
     */
    @FormUrlEncoded
    @POST("visitorApplication/reservationPropose")
    fun reservationPropose(
        @Field("areaId") areaId: String?, @Field("phone") phone: String?,
        @Field("visitStartTime") visitStartTime: String?, @Field("visitEndTime") visitEndTime: String?,
        @Field("car") car: String?, @Field("visitMatter") visitMatter: String?,
        @Field("proposeId") proposeId: String?, @Field("proposeName") proposeName: String?,
        @Field("proposePhone") proposePhone: String?
    ): Observable<BaseResponse<String>>

    @POST("community/complaintList")
    fun getComplaintList(): Observable<BaseResponse<List<ComplaintsEntity>>>

    /**
     * 我的页面-访客申请-历史记录
     */
    @FormUrlEncoded
    @POST("verify/visit/getReceiveVisitRecord")
    fun getReceiveVisitRecord(
        @Field("pageNum") pageNum: Int,
        @Field("pageSize") pageSize: Int = 10
    ): Observable<BaseResponse<List<VisitorsApplyEntity>>>

    /**
     * 活动详情
     */
    @FormUrlEncoded
    @POST("verify/index/activityDetail")
    fun getActivityDetail(
        @Field("caId") activeId: String?
    ): Observable<BaseResponse<ActiveDetail>>
}
