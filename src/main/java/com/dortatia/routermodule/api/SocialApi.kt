package com.dortatia.routermodule.api

import android.content.Context
import com.xiaojinzi.component.bean.ActivityResult
import io.reactivex.Completable
import io.reactivex.Single
import java.util.ArrayList

/**
 * Social and circle routes. In goToHelpDetails, goToPostDetails and goToCircleDetails, type is a
 * String that the docs fill with "true" or "false", or with "post" and "article" for posts, rather
 * than a Boolean. communityId and userId default to null, so callers may omit them. goToPhotoAlbum
 * defaults limit to 0 and ids to null.
 */
interface SocialApi {


    /**
     * 跳转到发现圈子 定位权限
     * @param circleType 定位标识
     */
    fun goToFoundCircle(context: Context, circleType: Int?): Single<ActivityResult>

    /**
     * 跳转到查看圈子动态 查看定位权限
     * @param circleID 圈子标识
     */
    fun goToCircleOverview(context: Context, circleID: String): Single<ActivityResult>

    /**
     * 跳转到创建圈子
     * @param imgs 图片  动态的名称的拼接
     * @param title 内容
     */
    fun goToCreateCircle(
        context: Context, imgs: ArrayList<String>, title: String): Single<ActivityResult>

    /**
     * 跳转到个人中心
     * @param type 消息类型 0 为未读消息  1为全部消息
     */
    fun goToMyDynamic(context: Context, type: Int): Single<ActivityResult>

    /**
     * 跳转到举报
     *
     */
    fun goToReport(context: Context, id: String?): Completable

    /**
     * 跳转到个人中心
     *
     */
    fun goToPersonalCenter(context: Context, id: String?, userId: String? = null): Single<ActivityResult>

    /**
     * 跳转到发布动态或视频
     * @param type 跳转类型 1为社交频道（是否有定位权限由聚合服务控制页面是否显示）  2 为圈子频道
     * @param ids 圈子id  社交动态持久标识UUID
     */
    fun goToPhotoAlbum(context: Context, type: Int, mediaType: Int, limit: Int = 0, ids: String? = null): Single<ActivityResult>

    /**
     * 跳转到发布动态
     * @param imgList 图片列表
     */
    fun goToPosting(context: Context, imgList: ArrayList<String>): Single<ActivityResult>

    /**
     * 跳转到搜索页面
     */
    fun goToSearch(context: Context): Completable

    /**
     * 跳转到个人帮助
     */
    fun goToMyHelp(context: Context): Single<ActivityResult>

    /**
     * 跳转到创建求助
     */
    fun goToCreateHelp(context: Context, typeList: ArrayList<String>): Single<ActivityResult>

    /**
     * 跳转到求助详情
     * @param type  true 发布求助 false 回复求助
     */
    fun goToHelpDetails(context: Context, id: String, type: String, communityId: String? = null): Single<ActivityResult>

    /**
     * 跳转到动态详情
     * @param type  true 发布动态 false 回复动态 post：动态详情 article：视频详情
     */
    fun goToPostDetails(context: Context, id: String, type: String, communityId: String? = null): Single<ActivityResult>

    /**
     * 跳转到圈子详情
     * @param type  true 发布圈子  false 加入圈子
     */
    fun goToCircleDetails(context: Context, id: String?, type: String?,communityId: String? = null, msgId: String? = null): Single<ActivityResult>

}
