package com.dortatia.routermodule.api

import android.content.Context
import com.xiaojinzi.component.bean.ActivityResult
import io.reactivex.Completable
import io.reactivex.Single
import java.util.ArrayList

/**
 * 社区o服
 */
interface CommunityApi {

    /**
     * 支付中间页
     */
    fun goToPay(context: Context, type: Int, orderId: String, type1: String = ""): Single<ActivityResult>

    /**
     * 公示详情
     */
    fun goToActiveDetail(
        context: Context,
        id: String
    ): Completable

    /**
     * 跳转到报修
     */
    fun geToRePair(context: Context): Completable

    /**
     * 跳转到外访申请
     */
    fun goToVisitorsApply(context: Context): Completable

    /**
     * 跳转外访记录
     */
    fun goToVisitorsRecord(context: Context): Completable

    /**
     * 跳转外访详情
     */
    fun goToVisitorsDetail(context: Context, id: String): Completable

    /**
     * 跳转到停车管理
     */
    fun goToCarparkPay(context: Context): Completable

    /**
     * 跳转到投诉建议
     */
    fun goToComplaintsList(context: Context): Completable

    /**
     * 跳转到我要投诉
     */
    fun goToComplaintsDetail(context: Context, id: String): Completable

    /**
     * 跳转到我要报修
     */
    fun goToRePairList(context: Context): Completable

    /**
     * 跳转到个人缴费
     */
    fun goToPerpay(context: Context): Completable

    /**
     * 跳转到二维码开门
     */
    fun goToQrcodeDoor(context: Context): Completable

    /**
     * 跳转个人缴费列表
     * name 项目名称
     * type  获取跳转的类型有1.缴费记录 2.详情 3.费用列表
     */
    fun goToPerPay(
        context: Context,
        name: String,
        type: Int,
        list: ArrayList<String>,
        amount: String,
        remark: String
    ): Single<ActivityResult>

    /**
     * 跳转到申请出入证
     */
    fun goToIdentifyCard(context: Context): Completable

    /**
     * 跳转到活动报名
     */
    fun goToVisitApply(context: Context): Completable

    /**
     * 跳转到报修详情
     */
    fun goToRepairDetail(context: Context, id: String, title: String? = null): Single<ActivityResult>

    /**
     * 凭证
     */
    fun goToVoucher(context: Context, url: String, list: java.util.ArrayList<String>): Single<ActivityResult>

    /**
     * 跳转到详情 不扫描二维码
     */
    fun goToHMD(context: Context): Single<ActivityResult>

    /**
     * 跳转到详情
     */
    fun goToHMD1(context: Context): Completable

    /**
     * 跳转到缴费记录
     */
    fun goToPaymentRecord(context: Context): Completable

    /**
     * 跳转到扫一扫
     */
    fun goToScanCode(context: Context): Single<ActivityResult>

    /**
     * 跳转社区开门指引
     */
    fun goToCommunityPayActivity(context: Context, id: Int?, ids: Int?, title: String): Completable

    /**
     * 进入条码报修评价
     * @param context
     */
    fun goToCommentRepair(context: Context, id: String): Single<ActivityResult>

    /**
     * type有两种  0 为打开时间选择器  1 为打开自定义时间选择器
     */
    fun goToSelectTime(
        context: Context,
        startTime: Long?,
        endTime: Long?,
        type: Int,
        modularType: Int? = -1
    ): Single<ActivityResult>

    /**
     * 跳转  数据可视化
     * @param context 上下文
     * @param startTime 开始页面
     * @param endTime 结束页面
     * @param projectId 项目ID
     * @param buildingId 楼栋ID
     * @param unitId 房间单元ID
     * @param roomId 房间ID
     */
    fun goToArrearsDetail(
        context: Context,
        startTime: String,
        endTime: String,
        projectId: String,
        buildingId: String,
        unitId: String,
        roomId: String,
        source: String = "true"
    ): Completable

    /**
     * 大图
     */
    fun goToShowImage(
        context: Context,
        url: String
    ): Completable
}
