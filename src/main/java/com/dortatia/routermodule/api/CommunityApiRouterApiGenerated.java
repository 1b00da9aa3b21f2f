/*
 * Implements CommunityApi by turning each navigation call into an RxRouter request on host
 * "community", with one path per screen. Arguments become extras under string keys, usually the
 * parameter names. Methods returning Completable send the request with call(). Methods returning
 * Single<ActivityResult> first take a random request code so the opened screen's result can come
 * back through activityResultCall(). The class holds no state, so every call builds its own
 * request.
 */
package com.dortatia.routermodule.api;

import android.content.Context;

import com.xiaojinzi.component.bean.ActivityResult;
import com.xiaojinzi.component.impl.RxRouter;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;

public final class CommunityApiRouterApiGenerated implements CommunityApi {

    /**
     * Opens path "repair" with no extras; the Completable carries no data back.
     */
    @Override
    public Completable geToRePair(Context context) {
        return RxRouter
            .with(context)
                .host("community")
                    .path("repair")
                    .call();
    }
    /**
     * id and msgId go as string extras under their own names. The Single emits the result the
     * "repairDetail" screen delivers.
     */
    @Override
    public Single<ActivityResult> goToRepairDetail(Context context,
                                              String id,
                                              String msgId) {
        return RxRouter
            .with(context)
                .host("community")
                    .path("repairDetail")
                .putString("id", id)
                .putString("msgId", msgId)
            .requestCodeRandom()
                .activityResultCall();
    }
    /**
     * Sends no extras; any data the scanning screen returns arrives in the ActivityResult.
     */
    @Override
    public Single<ActivityResult> goToScanCode(Context context) {
        return RxRouter
            .with(context)
                .host("community")
                    .path("scanCode")
            .requestCodeRandom()
                .activityResultCall();
    }
    /**
     * The single id extra is keyed "id", the same key the repair and visitor detail routes use.
     */
    @Override
    public Completable goToActiveDetail(Context context,
                                String id) {
        return RxRouter
            .with(context)
                .host("community")
                    .path("activeDetail")
                .putString("id", id)
                    .call();
    }
    @Override
    public Completable goToRePairList(Context context) {
        return RxRouter
            .with(context)
                .host("community")
                    .path("repairList")
                    .call();
    }
    /**
     * The url string is passed under key "url" for the "imageShow" screen.
     */
    @Override
    public Completable goToShowImage(Context context,
                             String url) {
        return RxRouter
            .with(context)
                .host("community")
                    .path("imageShow")
                .putString("url", url)
                    .call();
    }
    @Override
    public Completable goToCarparkPay(Context context) {
        return RxRouter
            .with(context)
                .host("community")
                    .path("carparkPay")
                    .call();
    }
    /**
     * requestType and type go through putSerializable as boxed Integers, so null is accepted;
     * title is a plain string extra.
     */
    @Override
    public Completable goToCommunityPayActivity(Context context,
                                        Integer requestType,
                                        Integer type,
                                        String title) {
        return RxRouter
            .with(context)
                .host("community")
                    .path("communityPayActivity")
                .putSerializable("requestType", requestType)
                .putSerializable("type", type)
                .putString("title", title)
                    .call();
    }
    /**
     * Sends seven string extras, each keyed by its parameter name, so a key here must match what
     * the "arrearsDetail" screen reads.
     */
    @Override
    public Completable goToArrearsDetail(Context context,
                                 String name,
                                 String num,
                                 String costTypeId,
                                 String resourceId,
                                 String proofCode,
                                 String proofId,
                                 String flag) {
        return RxRouter
            .with(context)
                .host("community")
                    .path("arrearsDetail")
                .putString("name", name)
                .putString("num", num)
                .putString("costTypeId", costTypeId)
                .putString("resourceId", resourceId)
                .putString("proofCode", proofCode)
                .putString("proofId", proofId)
                .putString("flag", flag)
                    .call();
    }
    /**
     * Opens "repairComment" for a result, with the repair id under "id".
     */
    @Override
    public Single<ActivityResult> goToCommentRepair(Context context,
                                               String id) {
        return RxRouter
            .with(context)
                .host("community")
                    .path("repairComment")
                .putString("id", id)
            .requestCodeRandom()
                .activityResultCall();
    }
    /**
     * Shares path "pay" with goToPerPay. This method sends type, data and list, while goToPerPay
     * sends data, type, perlist, proofId and proofCode, so the same screen receives two different
     * sets of extras.
     */
    @Override
    public Single<ActivityResult> goToPay(Context context,
                                     int type,
                                     String data,
                                     String list) {
        return RxRouter
            .with(context)
                .host("community")
                    .path("pay")
                .putInt("type", type)
                .putString("data", data)
                .putString("list", list)
            .requestCodeRandom()
                .activityResultCall();
    }
    /**
     * The path is spelled "perpayPay"; it differs from goToPerPay, which uses "pay".
     */
    @Override
    public Completable goToPerpay(Context context) {
        return RxRouter
            .with(context)
                .host("community")
                    .path("perpayPay")
                    .call();
    }
    @Override
    public Completable goToQrcodeDoor(Context context) {
        return RxRouter
            .with(context)
                .host("community")
                    .path("qrcodeDoor")
                    .call();
    }
    /**
     * list goes as a string ArrayList extra alongside data; the Single emits the "perpayVoucher"
     * screen's result.
     */
    @Override
    public Single<ActivityResult> goToVoucher(Context context,
                                         String data,
                                         ArrayList<String> list) {
        return RxRouter
            .with(context)
                .host("community")
                    .path("perpayVoucher")
                .putString("data", data)
                .putStringArrayList("list", list)
            .requestCodeRandom()
                .activityResultCall();
    }
    @Override
    public Completable goToVisitorsApply(Context context) {
        return RxRouter
            .with(context)
                .host("community")
                    .path("visitorsApply")
                    .call();
    }
    /**
     * type is a primitive int, so it is always present. The list goes under "perlist", not "list"
     * as in goToPay.
     */
    @Override
    public Single<ActivityResult> goToPerPay(Context context,
                                        String data,
                                        int type,
                                        ArrayList<String> perlist,
                                        String proofId,
                                        String proofCode) {
        return RxRouter
            .with(context)
                .host("community")
                    .path("pay")
                .putString("data", data)
                .putInt("type", type)
                .putStringArrayList("perlist", perlist)
                .putString("proofId", proofId)
                .putString("proofCode", proofCode)
            .requestCodeRandom()
                .activityResultCall();
    }
    @Override
    public Completable goToVisitorsRecord(Context context) {
        return RxRouter
            .with(context)
                .host("community")
                    .path("visitorsRecord")
                    .call();
    }
    /**
     * The visitor id is sent under "id"; no result is awaited.
     */
    @Override
    public Completable goToVisitorsDetail(Context context,
                                  String id) {
        return RxRouter
            .with(context)
                .host("community")
                    .path("visitorsDetail")
                .putString("id", id)
                    .call();
    }
    @Override
    public Completable goToIdentifyCard(Context context) {
        return RxRouter
            .with(context)
                .host("community")
                    .path("identifyCard")
                    .call();
    }
    @Override
    public Completable goToPaymentRecord(Context context) {
        return RxRouter
            .with(context)
                .host("community")
                    .path("paymentRecord")
                    .call();
    }
    @Override
    public Completable goToComplaintsList(Context context) {
        return RxRouter
            .with(context)
                .host("community")
                    .path("complaintList")
                .call();
    }
    /**
     * The complaint id travels under "cid", matching the parameter name.
     */
    @Override
    public Completable goToComplaintsDetail(Context context,
                                    String cid) {
        return RxRouter
                .with(context)
                .host("community")
                .path("complaintDetail")
                .putString("cid",cid)
                .call();
    }

    /**
     * Goes to "visitorsApply2", a different path from goToVisitorsApply, which uses
     * "visitorsApply".
     */
    @Override
    public Completable goToVisitApply(Context context) {
        return RxRouter
                .with(context)
                .host("community")
                .path("visitorsApply2")
                .call();
    }

    /**
     * startTime and endTime travel under keys "time3" and "time4", not their parameter names. They
     * are sent as boxed Longs, so null is accepted. type is a primitive int and state a nullable
     * Integer.
     */
    @Override
    public Single<ActivityResult> goToSelectTime(Context context,
                                            Long startTime,
                                            Long endTime,
                                            int type,
                                            Integer state) {
        return RxRouter
            .with(context)
                .host("community")
                    .path("timeSelect")
                .putSerializable("time3", startTime)
                .putSerializable("time4", endTime)
                .putInt("type", type)
                .putSerializable("state", state)
            .requestCodeRandom()
                .activityResultCall();
    }
    /**
     * goToHMD1 opens "blackList" without a result, while goToHMD opens "blackListB" and waits for
     * one.
     */
    @Override
    public Completable goToHMD1(Context context) {
        return RxRouter
            .with(context)
                .host("community")
                    .path("blackList")
                    .call();
    }
    @Override
    public Single<ActivityResult> goToHMD(Context context) {
        return RxRouter
            .with(context)
                .host("community")
                    .path("blackListB")
            .requestCodeRandom()
                .activityResultCall();
    }
}
