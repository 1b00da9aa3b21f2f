/*
 * Implements SocialApi by mapping each method to one route path and copying each argument into the
 * request under the key named after its parameter. String extras use putString, int extras use
 * putInt, string lists use putStringArrayList, and the boxed Integer in goToFoundCircle uses
 * putSerializable. Every chain starts with RxRouter.with(context) and sets host and path before
 * the extras. It then ends with call or activityResultCall, which decides whether a result comes
 * back.
 */
package com.dortatia.routermodule.api;

import com.xiaojinzi.component.impl.RxRouter;

/**
 * Every route here uses host "social". Methods returning Single<ActivityResult> set a random request
 * code and call activityResultCall, so callers receive the opened page's result. Methods returning
 * Completable only navigate.
 */
public final class SocialApiRouterApiGenerated implements SocialApi{

    
    @Override
    public io.reactivex.Single<com.xiaojinzi.component.bean.ActivityResult> goToPosting (android.content.Context context, java.util.ArrayList<java.lang.String> list) {
        // The image path list goes under "list" as a string ArrayList, so the posting page must
        // read it with the matching array-list getter.
        return RxRouter.with(context)
            .host("social")
            .path("PostingActivity")
            .putStringArrayList("list", list)
            .requestCodeRandom()
            .activityResultCall();
    }
    
    @Override
    public io.reactivex.Single<com.xiaojinzi.component.bean.ActivityResult> goToPhotoAlbum (android.content.Context context, int num, int flag, int type, java.lang.String data) {
        // Sends num, flag and type as ints and data as a string. The album page's selection comes
        // back in the ActivityResult.
        return RxRouter.with(context)
            .host("social")
            .path("PHOTO_ALBUM_ACTIVITY")
            .putInt("num", num)
            .putInt("flag", flag)
            .putInt("type", type)
            .putString("data", data)
            .requestCodeRandom()
            .activityResultCall();
    }
    
    @Override
    public io.reactivex.Completable goToSearch (android.content.Context context) {
        // Carries no extras and returns no result; the Completable only reports whether navigation
        // happened.
        return RxRouter.with(context)
            .host("social")
            .path("searchActivity")
            .call();
    }
    
    @Override
    public io.reactivex.Single<com.xiaojinzi.component.bean.ActivityResult> goToFoundCircle (android.content.Context context, java.lang.Integer type) {
        // type is passed with putSerializable rather than putInt, so it is never unboxed here. The
        // receiving page has to read key "type" as a Serializable, not as an int.
        return RxRouter.with(context)
            .host("social")
            .path("foundCircleActivity")
            .putSerializable("type", type)
            .requestCodeRandom()
            .activityResultCall();
    }
    
    @Override
    public io.reactivex.Single<com.xiaojinzi.component.bean.ActivityResult> goToCircleOverview (android.content.Context context, java.lang.String data) {
        // A single string "data" is the only input to the circle overview page.
        return RxRouter.with(context)
            .host("social")
            .path("circleOverviewActivity")
            .putString("data", data)
            .requestCodeRandom()
            .activityResultCall();
    }
    
    @Override
    public io.reactivex.Single<com.xiaojinzi.component.bean.ActivityResult> goToPostDetails (android.content.Context context, java.lang.String id, java.lang.String createUserId, java.lang.String msgId) {
        // Post details take three ids under keys "id", "createUserId" and "msgId"; goToHelpDetails
        // sends the same keys to a different path.
        return RxRouter.with(context)
            .host("social")
            .path("postDetailsActivity")
            .putString("id", id)
            .putString("createUserId", createUserId)
            .putString("msgId", msgId)
            .requestCodeRandom()
            .activityResultCall();
    }
    
    @Override
    public io.reactivex.Completable goToReport (android.content.Context context, java.lang.String id) {
        // Report only navigates, carrying the reported item's id; no result is returned to the
        // caller.
        return RxRouter.with(context)
            .host("social")
            .path("reportActivity")
            .putString("id", id)
            .call();
    }
    
    @Override
    public io.reactivex.Single<com.xiaojinzi.component.bean.ActivityResult> goToPersonalCenter (android.content.Context context, java.lang.String createUserId, java.lang.String msgId) {
        // Sends only createUserId and msgId, with no "id" key, unlike the detail routes.
        return RxRouter.with(context)
            .host("social")
            .path("socialPersonalCenterActivity")
            .putString("createUserId", createUserId)
            .putString("msgId", msgId)
            .requestCodeRandom()
            .activityResultCall();
    }
    
    @Override
    public io.reactivex.Single<com.xiaojinzi.component.bean.ActivityResult> goToCircleDetails (android.content.Context context, java.lang.String id, java.lang.String createUserId, java.lang.String circleId, java.lang.String msgId) {
        // The widest social route, with four string extras; circleId is the only key here that no
        // other social route sends.
        return RxRouter.with(context)
            .host("social")
            .path("circleDetailsActivity")
            .putString("id", id)
            .putString("createUserId", createUserId)
            .putString("circleId", circleId)
            .putString("msgId", msgId)
            .requestCodeRandom()
            .activityResultCall();
    }
    
    @Override
    public io.reactivex.Single<com.xiaojinzi.component.bean.ActivityResult> goToHelpDetails (android.content.Context context, java.lang.String id, java.lang.String createUserId, java.lang.String msgId) {
        // Uses the same three keys as goToPostDetails, so a page reading either route can parse
        // the same extras.
        return RxRouter.with(context)
            .host("social")
            .path("helpDetailsActivity")
            .putString("id", id)
            .putString("createUserId", createUserId)
            .putString("msgId", msgId)
            .requestCodeRandom()
            .activityResultCall();
    }
    
    @Override
    public io.reactivex.Single<com.xiaojinzi.component.bean.ActivityResult> goToCreateCircle (android.content.Context context, java.util.ArrayList<java.lang.String> list, java.lang.String data) {
        // Combines a string list under "list" with a string under "data", the same keys that
        // goToPosting and goToCircleOverview use separately.
        return RxRouter.with(context)
            .host("social")
            .path("createCircleActivity")
            .putStringArrayList("list", list)
            .putString("data", data)
            .requestCodeRandom()
            .activityResultCall();
    }
    
    @Override
    public io.reactivex.Single<com.xiaojinzi.component.bean.ActivityResult> goToCreateHelp (android.content.Context context, java.util.ArrayList<java.lang.String> list) {
        // Passes only the string list; the created item's outcome returns through the
        // ActivityResult.
        return RxRouter.with(context)
            .host("social")
            .path("createHelpActivity")
            .putStringArrayList("list", list)
            .requestCodeRandom()
            .activityResultCall();
    }
    
    @Override
    public io.reactivex.Single<com.xiaojinzi.component.bean.ActivityResult> goToMyDynamic (android.content.Context context, int myType) {
        // myType is sent as an int under "myType".
        return RxRouter.with(context)
            .host("social")
            .path("myDynamicActivity")
            .putInt("myType", myType)
            .requestCodeRandom()
            .activityResultCall();
    }
    
    @Override
    public io.reactivex.Single<com.xiaojinzi.component.bean.ActivityResult> goToMyHelp (android.content.Context context) {
        // Has no extras but still waits for a result, unlike goToSearch.
        return RxRouter.with(context)
            .host("social")
            .path("myHelpActivity")
            .requestCodeRandom()
            .activityResultCall();
    }
    
    
}
