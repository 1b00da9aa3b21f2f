/*
 * Declares the personal-center navigation calls, each taking the Context to launch from plus that
 * screen's arguments. Methods returning Single<ActivityResult> hand the caller one ActivityResult
 * from the opened screen, so a caller that needs data back subscribes to it; Completable methods
 * only report completion or an error. Several integer parameters are mode codes explained in each
 * method's doc, such as goToRechargeWithdraw with 0 for recharge and 1 for withdrawal. Kotlin
 * callers can leave out defaulted parameters, e.g. goToSelectArea starting at regionType 1
 * (province), while Java callers must pass every argument.
 */
package com.dortatia.routermodule.api

import android.content.Context
import com.xiaojinzi.component.bean.ActivityResult
import io.reactivex.Completable
import io.reactivex.Single
import java.util.ArrayList

/**
 * 个人中心
 */
interface MineApi {
    /**
     * 跳转到个人中心
     */
    fun goToPersonalCenter(context: Context, titder: String): Single<ActivityResult>

    /**
     * 跳转到社交账单
     *type：0：支出账单   1：充值账单
     */
    fun goToSocialBill(context: Context, type: Int): Single<ActivityResult>

    /**
     * 跳转到个人中心-我的好友
     */
    fun goToMyFans(context: Context, type: Int): Completable

    /**
     * 校友申请
     */
    fun addFriends(context: Context): Completable

    /**
     * 修改手机号
     */
    fun goToEditPhone(context: Context, phone: String?): Completable


    /**
     * 跳转到个人信息
     */
    fun goToEditUserInfo(context: Context, name: String): Single<ActivityResult>

    /**
     * 我的消息
     */
    fun goToMyMessage(context: Context): Completable


    /**
     * 跳转到账单详情
     * @param rechargePaymentId 账单id
     */
    fun goToSocialBillDetail(context: Context, type: Int?, rechargePaymentId: String): Completable

    /**
     * 跳转到我的资产
     */
    fun goToMyWallet(context: Context): Completable

    /**
     * 跳转到设置
     * 手机号脱敏
     */
    fun goToSystemSetting(context: Context, phone: String?): Single<ActivityResult>

    /**
     * 跳转到人脸识别
     * @param type 1：人脸录入    2：人脸比对
     * @param opera 操作步骤
     */
    fun goToFace(context: Context, type: Int = 1, opera: String? = null): Completable

    /**
     * Same shape as goToFace but with no defaults and a non-null opera, so every caller must give
     * the mode (1 face entry, 2 face comparison, per goToFace's doc) and an operation step string.
     * An implementing class overrides both methods separately; Kotlin forbids default values on an
     * override, so its goToFace inherits type 1 and null opera from this interface. Like goToFace,
     * it returns a Completable, so no ActivityResult reaches the caller.
     */
    fun goToFace2(context: Context, type: Int, opera: String): Completable


    /**
     * 跳转到充值提现
     * @param type 0充值  1提现
     */
    fun goToRechargeWithdraw(context: Context, type: Int): Single<ActivityResult>

    /**
     * 跳转到验证码输入
     * @param phone 脱敏处理后的手机号
     * @param type 验证码类型
     * @param from 从哪个模块跳转，方便验证码回调
     */
    fun goToVerificationCode(context: Context, phone: String?, type: Int? = 0, from: Int? = 0, isClean: String? = null): Single<ActivityResult>

    /**
     * 跳转到密码设置
     */
    fun goToPayPwdSetting(context: Context, type: Int?, phone: String?): Single<ActivityResult>

    /**
     * 跳转到提现成功
     */
    fun goToPaySuccess(context: Context, orderID: String?): Single<ActivityResult>

    /**
     * 跳转到我的账单
     */
    fun goToMyWallerDetail(context: Context, type: Int): Single<ActivityResult>

    /**
     * 跳转我的资产
     *
     */
    fun goToAssets(context: Context): Completable

    /**
     * 跳转到全屏视频播放
     * @param type 0：常规模式    1：横屏固定全屏
     * @param uri 数据（播放地址）
     */
    fun goToShowVideo(context: Context, type: Int, uri: String): Single<ActivityResult>

    /**
     * 跳转到我的房屋
     */
    fun goToHouseList(context: Context): Single<ActivityResult>

    /**
     * 申请家人
     * @param id 房屋结构id
     */
    fun goToAddFamily(context: Context, id: String): Single<ActivityResult>

    /**
     * 跳转到地址管理
     * @param id 房产信息的id
     */
    fun goToAddressList(context: Context, id: Int? = 0): Single<ActivityResult>

    /**
     * 跳转到地址管理
     * @param id 房产信息的id
     */
    fun goToNewAddress(context: Context, id: String = ""): Single<ActivityResult>

    /**
     * 跳转带家人的详情
     */
    fun goToFamilyDetail(context: Context, id: String, projectId: String, from: String): Single<ActivityResult>

    /**
     * 跳转到我的车辆
     */
    fun goToCarList(context: Context): Single<ActivityResult>


    /**
     * 添加车辆-新增车位插入车辆信息-调用方法
     */
    fun goToCarParkAddCar(context: Context, isOrder: String): Single<ActivityResult>


    /**
     * 添加车辆-选项
     */
    fun goToBindCar(context: Context): Single<ActivityResult>

    /**
     * 添加车辆-查看图片
     */
    fun goToShowPhoto(context: Context, imageList: ArrayList<String>, position: Int): Single<ActivityResult>

    /**
     * 跳转至车位详情
     */
    fun goToCarParkDetail(context: Context, parkingPurposeId: String): Single<ActivityResult>

    /**
     * 添加车辆-跳转至车位管理列表
     */
    fun goToCarParkList(context: Context): Single<ActivityResult>

    /**
     * 添加车辆-选择区域
     * @param regionType 1--省  2--市  3--区（县）
     */
    fun goToSelectArea(context: Context, regionType: Int = 1): Single<ActivityResult>

    /**
     * 绑定车辆-联系物业
     */
    fun goToBinCarPark(context: Context): Single<ActivityResult>

    /**
     * 我的资产-绑定房屋
     */
    fun goToBindHouse(context: Context): Single<ActivityResult>

    /**
     * 我的房产-联系物业
     */
    fun goToBindAssets(context: Context): Single<ActivityResult>

    /**
     * 支付管理
     */
    fun goToCommunityMoreOpera(context: Context): Single<ActivityResult>


    /**
     * 跳转到安全设置
     */
    fun goToSecuritySetting(context: Context): Completable

    /**
     * 跳转到干扰信息申请,干扰信息申请结果直接回调
     * @param user 用户数据
     */
    fun goToInfo(context: Context, user: String): Completable

    /**
     * 跳转到意见反馈
     */
    fun goToFeedback(context: Context): Completable

    /**
     * 跳转到我的（生活账单）
     */
    fun goToPaymentRecord(context: Context, name: String): Completable

    /**
     * 跳转到生活账单明细
     */
    fun goToPaymentRecordDetail(
        context: Context,
        id: String,
        recordIs: String
    ): Completable


    /**
     * 跳转到设置家人
     * @param projectId 项目id
     */
    fun goToHouseFamily(context: Context, projectId: String): Completable

}
