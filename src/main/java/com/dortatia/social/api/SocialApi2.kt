/*
 * Declares the form-encoded POST endpoints used by the social module as a Retrofit interface: area
 * and square feeds, circles, posts, help requests, comments and replies, gifts, collections, pay
 * types and recharges. Each method maps its arguments to form fields by the names in its @Field
 * annotations and returns an RxJava Observable of BaseResponse wrapping the decoded payload.
 * Several paths are shared by methods that decode the reply into different types:
 * social/content/flushPostDetail is used by five refresh methods, and selectArea, selectSquare,
 * commentPost and myPage/recharge each back two methods. The caller picks the method whose result
 * type matches the screen being refreshed.
 */
package com.dortatia.social.api

import com.dortatia.common.Pay
import com.dortatia.common.net.BaseResponse
import com.dortatia.social.entity.CircleDetailEntity
import com.dortatia.social.entity.CommentApiEntity
import com.dortatia.social.entity.FindCircleEntity
import com.dortatia.social.entity.FirstLevelBean
import com.dortatia.social.entity.GiftEntity
import com.dortatia.social.entity.GiveGiftEntity
import com.dortatia.social.entity.HelpDetailEntity
import com.dortatia.social.entity.HelpListEntity
import com.dortatia.social.entity.HomeCircleEntity
import com.dortatia.social.entity.PayTypeEntity
import com.dortatia.social.entity.PersonalCenterListEntity
import com.dortatia.social.entity.PersonalInfoEntity
import com.dortatia.social.entity.PostDetailsEntity
import com.dortatia.social.entity.RechargeListEntity
import com.dortatia.social.entity.SearchEntity
import com.dortatia.social.entity.SecondLevelBean
import com.dortatia.social.entity.SocialHomeListEntity

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface SocialApi2 {
    // social/content/selectArea, 小区动态接口
    @FormUrlEncoded
    @POST("social/content/selectArea")
    fun fetchAreaPosts(
        @Field("areaId") areaId: String?,
        @Field("requestType") requestType: Int?,
        @Field("pageNum") pageNum: Int?,
        @Field("pageSize") pageSize: Int = 6,
        @Field("userType") userType: Int = 1
    ): Observable<BaseResponse<MutableList<SocialHomeListEntity>>>

    // 刷新PersonalCenterList数据
    @FormUrlEncoded
    @POST("social/content/flushPostDetail")
    fun refreshPersonalPost(
        @Field("id") id: String?,
        @Field("userType") userType: Int = 1
    ): Observable<BaseResponse<PersonalCenterListEntity>>

    //social/content/selectSysPresetPics, 系统预设图片
    @FormUrlEncoded
    @POST("social/content/selectSysPresetPics")
    fun fetchSysPresetPics(
        @Field("pageNum") pageNum: Int,
        @Field("pageSize") pageSize: Int = 18,
        @Field("userType") userType: Int = 1
    ): Observable<BaseResponse<MutableList<String>>>

    // social/action/likeAction,点赞
    @FormUrlEncoded
    @POST("social/action/likeAction")
    fun likeAction(
        @Field("id") id: String,
        @Field("requestType") requestType: Int,
        @Field("userType") userType: Int = 1
    ): Observable<BaseResponse<String>>

    // social/action/printCircle
    @FormUrlEncoded
    @POST("social/action/printCircle")
    fun printCircle(
        @Field("circleId") circleId: String?,
        @Field("content") content: String,
        @Field("picUrls[]") picUrls: String,
        @Field("userType") userType: Int = 1
    ): Observable<BaseResponse<String>>

    // verify/property/Release/invitePerson
    @POST("verify/property/Release/invitePerson")
    fun invitePerson(): Observable<BaseResponse<String>>

    // social/content/selectHelpList
    @FormUrlEncoded
    @POST("social/content/selectHelpList")
    fun fetchHelpList(
        @Field("areaId") areaId: String?,
        @Field("pageNum") pageNum: Int,
        @Field("pageSize") pageSize: Int = 6,
        @Field("userType") userType: Int = 1
    ): Observable<BaseResponse<MutableList<HelpListEntity>>>

    // social/content/selectCircleDetail
    @FormUrlEncoded
    @POST("social/content/selectCircleDetail")
    fun fetchCircleDetail(
        @Field("id") id: String?,
        @Field("circleId") circleId: String?,
        @Field("msgId") msgId: String? = null,
        @Field("userType") userType: Int = 1
    ): Observable<BaseResponse<CircleDetailEntity>>

    // social/content/findCircle
    @FormUrlEncoded
    @POST("social/content/findCircle")
    fun findCircle(
        @Field("areaId") areaId: String?,
        @Field("userType") userType: Int = 1,
    ): Observable<BaseResponse<MutableList<FindCircleEntity>>>

    // social/action/joinAction
    @FormUrlEncoded
    @POST("social/action/joinAction")
    fun joinCircle(
        @Field("id") id: String?,
        @Field("userType") userType: Int = 1
    ): Observable<BaseResponse<String>>

    // social/content/personalInfo
    @FormUrlEncoded
    @POST("social/content/personalInfo")
    fun fetchPersonalInfo(
        @Field("createUserId") createUserId: String?,
        @Field("msgId") msgId: String? = null,
        @Field("userType") userType: Int = 1
    ): Observable<BaseResponse<PersonalInfoEntity>>

    // 刷新播报数据, 刷新CirclePost中某一条数据
    @FormUrlEncoded
    @POST("social/content/flushPostDetail")
    fun refreshCirclePost(@Field("id") id: String?, @Field("userType") userType: Int = 1,):
            Observable<BaseResponse<HomeCircleEntity.CirclePost>>

    // social/content/selectPostDetail
    @FormUrlEncoded
    @POST("social/content/selectPostDetail")
    fun fetchPostDetail(
        @Field("id") id: String?,
        @Field("msgId") msgId: String? = null,
        @Field("userType") userType: Int = 1
    ): Observable<BaseResponse<PostDetailsEntity>>

    // social/content/flushPostDetail
    @FormUrlEncoded
    @POST("social/content/flushPostDetail")
    fun refreshPost(
        @Field("id") id: String,
        @Field("userType") userType: Int = 1,
    ): Observable<BaseResponse<SocialHomeListEntity>>

    // 刷新Help中某一条数据
    @FormUrlEncoded
    @POST("social/content/flushPostDetail")
    fun refreshHelpPost(@Field("id") id: String?, @Field("userType") userType: Int = 1,):
            Observable<BaseResponse<HelpListEntity>>

    // 刷新Search中某一条数据
    @FormUrlEncoded
    @POST("social/content/flushPostDetail")
    fun refreshSearchPost(@Field("id") id: String?, @Field("userType") userType: Int = 1,):
            Observable<BaseResponse<SearchEntity>>

    // social/action/followAction, 关注
    @FormUrlEncoded
    @POST("social/action/followAction")
    fun followUser(
        @Field("createUserId") userId: String?,
        @Field("userType") userType: Int = 1,
    ): Observable<BaseResponse<String>>

    // social/content/removeHelp
    @FormUrlEncoded
    @POST("social/content/removeHelp")
    fun removeHelp(
        @Field("id") helpId: String?,
        @Field("userType") userType: Int = 1
    ): Observable<BaseResponse<String>>

    // social/content/goHelp
    @FormUrlEncoded
    @POST("social/content/goHelp")
    fun goHelp(
        @Field("id") helpId: String?,
        @Field("userType") userType: Int = 1
    ): Observable<BaseResponse<String>>

    // social/content/cancelHelp，取消求助
    @FormUrlEncoded
    @POST("social/content/cancelHelp")
    fun cancelHelp(
        @Field("id") helpId: String?,
        @Field("userType") userType: Int = 1
    ): Observable<BaseResponse<String>>

    // social/content/selectHelpDetail
    @FormUrlEncoded
    @POST("social/content/selectHelpDetail")
    fun fetchHelpDetail(
        @Field("id") id: String?,
        @Field("msgId") msgId: String? = null,
        @Field("userType") userType: Int = 1
    ): Observable<BaseResponse<HelpDetailEntity>>

    // social/content/selectCommentsPage
    @FormUrlEncoded
    @POST("social/content/selectCommentsPage")
    fun fetchComments(
        @Field("id") postId: String?,
        @Field("createUserId") createUserId: String?,
        @Field("pageNum") pageNum: Int,
        @Field("requestType") requestType: Int,
        @Field("pageSize") pageSize: Int = 10,
        @Field("userType") userType: Int = 1,
    ): Observable<BaseResponse<CommentApiEntity>>

    // social/content/printHelp
    @FormUrlEncoded
    @POST("social/content/printHelp")
    fun printHelp(
        @Field("phone") phone: String,
        @Field("areaId") areaId: String?,
        @Field("title") title: String,
        @Field("content") content: String,
        @Field("picUrls[]") urls : String,
        @Field("giftId") giftId: String?,
        @Field("wodouNum") wodouNum: String?,
        @Field("userType") userType: Int = 1
    ): Observable<BaseResponse<String>>

    // social/action/giveGift
    @FormUrlEncoded
    @POST("social/action/giveGift")
    fun giveGift(
        @Field("createUserId") createUserId: String?,
        @Field("id") id: String?,
        @Field("giftId") giftId: String?,
        @Field("wodouNum") wodouNum: String?,
        @Field("userType") userType: Int = 1
    ): Observable<BaseResponse<GiveGiftEntity>>

    // social/content/selectGifts
    @FormUrlEncoded
    @POST("social/content/selectGifts")
    fun fetchGifts(
        @Field("pageNum") pageNum: Int,
        @Field("pageSize") pageSize: Int = 8,
        @Field("userType") userType: Int = 1
    ): Observable<BaseResponse<GiftEntity>>

    // social/action/commentPost，提交一级评论
    @FormUrlEncoded
    @POST("social/action/commentPost")
    fun postComment(
        @Field("id") id: String?,
        @Field("createUserId") userId: String?,
        @Field("createUserName") userName: String?,
        @Field("content") content: String?,
        @Field("commentId") commentId: String?=null,
        @Field("userType") userType: Int = 1,


        ): Observable<BaseResponse<FirstLevelBean>>

    // social/action/commentPost，提交二级评论
    @FormUrlEncoded
    @POST("social/action/commentPost")
    fun postReply(
        @Field("id") id: String?,
        @Field("createUserId") userId: String?,
        @Field("createUserName") userName: String?,
        @Field("content") content: String?,
        @Field("commentId") commentId: String?=null,
        @Field("replyId") replyId: String?,
        @Field("userType") userType: Int = 1
    ): Observable<BaseResponse<SecondLevelBean>>

    // social/content/selectReplysOfComment获取评论的回复列表
    @FormUrlEncoded
    @POST("social/content/selectReplysOfComment")
    fun fetchReplies(
        @Field("createUserId") createUserId: String?,
        @Field("commentId") id: String,
        @Field("pageNum") pageNum: Int,
        @Field("userType") userType: Int = 1,
        @Field("pageSize") pageSize: Int = 10,

        ): Observable<BaseResponse<MutableList<SecondLevelBean>>>

    // social/action/tipOffPost，举报
    @FormUrlEncoded
    @POST("social/action/tipOffPost")
    fun reportPost(
        @Field("id") id: String?,
        @Field("content") reason: String,
        @Field("userType") userType: Int = 1
    ): Observable<BaseResponse<String>>

    // social/action/removePost
    @FormUrlEncoded
    @POST("social/action/removePost")
    fun removePost(
        @Field("id") id: String?,
        @Field("userType") userType: Int = 1
    ): Observable<BaseResponse<String>>

    // social/action/printPost
    @FormUrlEncoded
    @POST("social/action/printPost")
    fun printPost(
        @Field("requestType") requestType: Int?,
        @Field("postType") postType: Int?,
        @Field("picUrls[]") picUrls: String,
        @Field("content") content: String?,
        @Field("userType") userType: Int = 1
    ): Observable<BaseResponse<String>>

    // social/content/selectOneCircle
    @FormUrlEncoded
    @POST("social/content/selectOneCircle")
    fun fetchCircle(
        @Field("id") id: String?,
        @Field("pageNum") pageNum: Int,
        @Field("pageSize") pageSize: Int = 5,
        @Field("userType") userType: Int = 1,
    ): Observable<BaseResponse<HomeCircleEntity>>

    // social/content/selectArea
    @FormUrlEncoded
    @POST("social/content/selectArea")
    fun fetchAreaCircles(
        @Field("areaId") areaId: String?,
        @Field("requestType") requestType: Int?,
        @Field("pageNum") pageNum: Int?,
        @Field("pageSize") pageSize: Int = 6,
        @Field("userType") userType: Int = 1
    ): Observable<BaseResponse<HomeCircleEntity>>

    // social/content/selectSquare
    @FormUrlEncoded
    @POST("social/content/selectSquare")
    fun fetchSquare(
        @Field("requestType") requestType: Int,
        @Field("pageNum") pageNum: Int,
        @Field("pageSize") pageSize: Int = 10,
        @Field("userType") userType: Int = 1
    ): Observable<BaseResponse<HomeCircleEntity>>

    // social/content/selectSquare
    // 获取广场数据
    @FormUrlEncoded
    @POST("social/content/selectSquare")
    fun fetchSquareList(
        @Field("requestType") requestType: Int?,
        @Field("pageNum") pageNum: Int,
        @Field("pageSize") pageSize: Int = 6,
        @Field("userType") userType: Int = 1
    ): Observable<BaseResponse<MutableList<SocialHomeListEntity>>>

    // social/content/searchWithKeyWord, 搜索接口
    @FormUrlEncoded
    @POST("social/content/searchWithKeyWord")
    fun searchPosts(
        @Field("keyWord") keyWord: String,
        @Field("requestType") requestType: Int?,
        @Field("pageNum") pageNum: Int,
        @Field("areaId") areaId: String? = null,
        @Field("pageSize") pageSize: Int = 8,
        @Field("userType") userType: Int = 1
    ): Observable<BaseResponse<MutableList<SearchEntity>>>

    // social/content/selectMoreCircle
    @FormUrlEncoded
    @POST("social/content/selectMoreCircle")
    fun fetchMoreCircles(
        @Field("areaId") areaId: String?,
        @Field("userType") userType: Int = 1,
    ): Observable<BaseResponse<MutableList<FindCircleEntity>>>

    // social/content/personalPostsPage
    @FormUrlEncoded
    @POST("social/content/personalPostsPage")
    fun fetchPersonalPosts(
        @Field("createUserId") userId: String?,
        @Field("requestType") requestType: Int?,
        @Field("pageNum") pageNum: Int,
        @Field("pageSize") pageSize: Int = 10,
        @Field("userType") userType: Int = 1,
    ): Observable<BaseResponse<MutableList<PersonalCenterListEntity>>>

    // social/content/printHelpGiveGift
    @FormUrlEncoded
    @POST("social/content/printHelpGiveGift")
    fun giveHelpGift(
        @Field("giftId") giftId: String?,
        @Field("wodouNum") wodouNum: String?,
        @Field("userType") userType: Int = 1
    ): Observable<BaseResponse<GiftEntity.Gift>>

    // 获取收藏内容
    // myPage/collection
    @FormUrlEncoded
    @POST("myPage/collection")
    fun fetchCollection(
        @Field("myType") myType: Int?,
        @Field("selectType") selectType: Int?,
        @Field("pageIndex") pageIndex: Int?,
        @Field("areaId") areaId: String? = null,
        @Field("pageSize") pageSize: Int? = 10,
        @Field("userType") userType: Int = 1
    ): Observable<BaseResponse<MutableList<SearchEntity>>>

    // 获取我的求助
    // myPage/help
    @FormUrlEncoded
    @POST("myPage/help")
    fun fetchMyHelp(
        @Field("areaId") areaId: String?,
        @Field("status") status: Int?,
        @Field("pageIndex") pageNum: Int,
        @Field("pageSize") pageSize: Int? = 10,
        @Field("userType") userType: Int = 1
    ): Observable<BaseResponse<MutableList<SearchEntity>>>

    // myPage/recharge
    @FormUrlEncoded
    @POST("myPage/recharge")
    fun rechargeWithPassword(
        @Field("accountType") accountType: Int?,
        @Field("paymentType") paymentType: Int,
        @Field("rechargeAmount") rechargeAmount: String?,
        @Field("paymentPwd") paymentPwd: String,
        @Field("userType") userType: Int = 1
    ): Observable<BaseResponse<String>>

    // myPage/recharge
    @FormUrlEncoded
    @POST("myPage/recharge")
    fun recharge(
        @Field("paymentType") paymentType: Int,
        @Field("rechargeAmount") rechargeAmount: String?,
        @Field("userType") userType: Int = 1,
        @Field("accountType") accountType: Int = 1,
    ): Observable<BaseResponse<Pay>>

    /**
     * Fetches the payment types as a list of PayTypeEntity, which is the only myPage call here
     * whose userType is nullable. With the default the form is userType=1. If a caller passes
     * null, Retrofit drops that field, and because it is the only one, the request goes out with
     * an empty form body. The result is a list, unlike fetchRechargeList, which decodes into a
     * single RechargeListEntity.
     */
    @FormUrlEncoded
    @POST("myPage/payType")
    fun fetchPayTypes(@Field("userType") userType: Int? = 1): Observable<BaseResponse<MutableList<PayTypeEntity>>>

    /**
     * Fetches the recharge options as one RechargeListEntity rather than a list. Its only field,
     * userType, is a non-null Int defaulting to 1, so the form always carries userType even when
     * the caller passes nothing. The amounts and payment types that recharge and
     * rechargeWithPassword send are supplied by their callers. Neither recharge method reads this
     * result itself.
     */
    @FormUrlEncoded
    @POST("myPage/RechargeList")
    fun fetchRechargeList(@Field("userType") userType: Int = 1): Observable<BaseResponse<RechargeListEntity>>

}
