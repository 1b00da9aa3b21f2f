/*
 * Implements MineApi by mapping each navigation call to an RxRouter request on host "mine", with a
 * fixed path per screen and the arguments as extras. Methods returning Single<ActivityResult>
 * attach a random request code and deliver the opened screen's result through
 * activityResultCall(); Completable ones only launch the screen with call(). Primitive ints go
 * through putInt, nullable Integers through putSerializable, strings through putString and string
 * lists through putStringArrayList. Keys mostly match parameter names, with exceptions noted on
 * each method.
 */
package com.dortatia.routermodule.api;

import android.content.Context;

import com.xiaojinzi.component.bean.ActivityResult;
import com.xiaojinzi.component.impl.RxRouter;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;

public final class MineApiRouterApiGenerated implements MineApi {

    /**
     * data is sent as one string under "data"; whatever structure it has is left to the caller.
     */
    @Override
    public Single<ActivityResult> goToNewAddress(Context context,
                                            String data) {
        return RxRouter
            .with(context)
                .host("mine")
                    .path("addAddress")
                .putString("data", data)
            .requestCodeRandom()
                .activityResultCall();
    }
    /**
     * The path is "psersonCenter" as written here, and the user string goes under "user".
     */
    @Override
    public Single<ActivityResult> goToPersonalCenter(Context context,
                                                String user) {
        return RxRouter
            .with(context)
                .host("mine")
                    .path("psersonCenter")
                .putString("user", user)
            .requestCodeRandom()
                .activityResultCall();
    }
    /**
     * type is a primitive int, so a value is always present; any selection the screen returns
     * arrives in the ActivityResult.
     */
    @Override
    public Single<ActivityResult> goToSelectArea(Context context,
                                            int type) {
        return RxRouter
            .with(context)
                .host("mine")
                    .path("selectArea")
                .putInt("type", type)
            .requestCodeRandom()
                .activityResultCall();
    }
    /**
     * Sends no extras; the Single emits when the "carParkList" screen's result is delivered.
     */
    @Override
    public Single<ActivityResult> goToCarParkList(Context context) {
        return RxRouter
            .with(context)
                .host("mine")
                    .path("carParkList")
            .requestCodeRandom()
                .activityResultCall();
    }
    /**
     * Opens path "bindCarPark" with no extras and waits for its result.
     */
    @Override
    public Single<ActivityResult> goToBinCarPark(Context context) {
        return RxRouter
            .with(context)
                .host("mine")
                    .path("bindCarPark")
            .requestCodeRandom()
                .activityResultCall();
    }
    /**
     * The car park data travels as one string under "data".
     */
    @Override
    public Single<ActivityResult> goToCarParkDetail(Context context,
                                               String data) {
        return RxRouter
            .with(context)
                .host("mine")
                    .path("carParkDetail")
                .putString("data", data)
            .requestCodeRandom()
                .activityResultCall();
    }
    /**
     * Sends no extras; the Single emits the "carList" screen's result.
     */
    @Override
    public Single<ActivityResult> goToCarList(Context context) {
        return RxRouter
            .with(context)
                .host("mine")
                    .path("carList")
            .requestCodeRandom()
                .activityResultCall();
    }
    /**
     * Passes the phone under "phone" and does not wait for a result.
     */
    @Override
    public Completable goToEditPhone(Context context,
                             String phone) {
        return RxRouter
            .with(context)
                .host("mine")
                    .path("editPhone")
                .putString("phone", phone)
                    .call();
    }
    /**
     * Puts the user string under "user", the same key goToPersonalCenter uses.
     */
    @Override
    public Single<ActivityResult> goToEditUserInfo(Context context,
                                              String user) {
        return RxRouter
            .with(context)
                .host("mine")
                    .path("editUserInfo")
                .putString("user", user)
            .requestCodeRandom()
                .activityResultCall();
    }
    /**
     * The id travels under key "carParId", not under the parameter name "carParkId", so the
     * receiving screen has to read that spelling.
     */
    @Override
    public Single<ActivityResult> goToCarParkAddCar(Context context,
                                               String carParkId) {
        return RxRouter
            .with(context)
                .host("mine")
                    .path("carParkAddCar")
                .putString("carParId", carParkId)
            .requestCodeRandom()
                .activityResultCall();
    }
    /**
     * Sends no extras; the Single emits the "houseList" screen's result.
     */
    @Override
    public Single<ActivityResult> goToHouseList(Context context) {
        return RxRouter
            .with(context)
                .host("mine")
                    .path("houseList")
            .requestCodeRandom()
            .activityResultCall();
    }

    /**
     * Opens "bindHouse" with no extras and waits for its result.
     */
    @Override
    public Single<ActivityResult> goToBindHouse(Context context) {
        return RxRouter
                .with(context)
                .host("mine")
                .path("bindHouse")
                .requestCodeRandom()
                .activityResultCall();
    }

    /**
     * Opens "bindCar" with no extras and waits for its result.
     */
    @Override
    public Single<ActivityResult> goToBindCar(Context context) {
        return RxRouter
                .with(context)
                .host("mine")
                .path("bindCar")
                .requestCodeRandom()
                .activityResultCall();
    }

    /**
     * Unlike goToFamilyDetail and goToAddFamily, this opens "myFamily" without waiting for a
     * result.
     */
    @Override
    public Completable goToHouseFamily(Context context,
                                     String data) {
        return RxRouter
            .with(context)
                .host("mine")
                    .path("myFamily")
                .putString("data", data)
                    .call();
    }
    /**
     * Sends three string ids, each under its parameter name.
     */
    @Override
    public Single<ActivityResult> goToFamilyDetail(Context context,
                                              String id,
                                              String houseId,
                                              String personId) {
        return RxRouter
            .with(context)
                .host("mine")
                    .path("familyDetail")
                .putString("id", id)
                .putString("houseId", houseId)
                .putString("personId", personId)
            .requestCodeRandom()
                .activityResultCall();
    }
    /**
     * The data string goes under "data" for path "familyNew", and the screen's result comes back
     * in the Single.
     */
    @Override
    public Single<ActivityResult> goToAddFamily(Context context,
                                           String data) {
        return RxRouter
            .with(context)
                .host("mine")
                    .path("familyNew")
                .putString("data", data)
            .requestCodeRandom()
                .activityResultCall();
    }
    /**
     * Opens "myMessage" with no extras and no result.
     */
    @Override
    public Completable goToMyMessage(Context context) {
        return RxRouter
            .with(context)
                .host("mine")
                    .path("myMessage")
                    .call();
    }
    /**
     * type goes through putSerializable as a boxed Integer, so null is accepted.
     */
    @Override
    public Single<ActivityResult> goToAddressList(Context context,
                                             Integer type) {
        return RxRouter
            .with(context)
                .host("mine")
                    .path("addressList")
                .putSerializable("type", type)
            .requestCodeRandom()
                .activityResultCall();
    }
    /**
     * Uses the path name "paymentRecord", like CommunityApi's goToPaymentRecord, but on host
     * "mine" and with a title extra.
     */
    @Override
    public Completable goToPaymentRecord(Context context,
                                 String title) {
        return RxRouter
            .with(context)
                .host("mine")
                    .path("paymentRecord")
                .putString("title", title)
                    .call();
    }
    /**
     * id and num are string extras under their own names; nothing is returned.
     */
    @Override
    public Completable goToPaymentRecordDetail(Context context,
                                       String id,
                                       String num) {
        return RxRouter
            .with(context)
                .host("mine")
                    .path("paymentRecordDetail")
                .putString("id", id)
                .putString("num", num)
                    .call();
    }
    /**
     * Opens "feedback" with no extras and no result.
     */
    @Override
    public Completable goToFeedback(Context context) {
        return RxRouter
            .with(context)
                .host("mine")
                    .path("feedback")
                    .call();
    }

    /**
     * Opens "addFriends" with no extras.
     */
    @Override
    public Completable addFriends(Context context) {
        return RxRouter
                .with(context)
                .host("mine")
                .path("addFriends")
                .call();
    }

    /**
     * goToFace and goToFace2 send the same type and id extras, to "upFace" and "upFace2"
     * respectively.
     */
    @Override
    public Completable goToFace(Context context,
                        int type,
                        String id) {
        return RxRouter
                .with(context)
                .host("mine")
                .path("upFace")
                .putInt("type", type)
                .putString("id", id)
                .call();
    }

    @Override
    public Completable goToFace2(Context context,
                         int type,
                         String id) {
        return RxRouter
                .with(context)
                .host("mine")
                .path("upFace2")
                .putInt("type", type)
                .putString("id", id)
                .call();
    }

    /**
     * The title string is the only extra for path "info".
     */
    @Override
    public Completable goToInfo(Context context,
                        String title) {
        return RxRouter
                .with(context)
                .host("mine")
                .path("info")
                .putString("title", title)
                .call();
    }

    /**
     * Sends images as a string list and index as an int, and waits for the viewer's result.
     */
    @Override
    public Single<ActivityResult> goToShowPhoto(Context context,
                                           ArrayList<String> images,
                                           int index) {
        return RxRouter
                .with(context)
                .host("mine")
                .path("showPhoto")
                .putStringArrayList("images", images)
                .putInt("index", index)
                .requestCodeRandom()
                .activityResultCall();
    }

    /**
     * Also opens path "showPhoto", but with type and video instead of images and index, so that
     * screen receives a different set of extras.
     */
    @Override
    public Single<ActivityResult> goToShowVideo(Context context,
                                           int type,
                                           String video) {
        return RxRouter
                .with(context)
                .host("mine")
                .path("showPhoto")
                .putInt("type",type)
                .putString("video",video)
                .requestCodeRandom()
                .activityResultCall();
    }

    /**
     * type is a primitive int extra for "myFansActivity"; no result is awaited.
     */
    @Override
    public Completable goToMyFans(Context context,
                          int type) {
        return RxRouter
                .with(context)
                .host("mine")
                .path("myFansActivity")
                .putInt("type", type)
                .call();
    }

    /**
     * Opens "myWalletActivity" with no extras.
     */
    @Override
    public Completable goToMyWallet(Context context) {
        return RxRouter
                .with(context)
                .host("mine")
                .path("myWalletActivity")
                .call();
    }

    /**
     * type is a primitive int extra, and the Single emits the detail screen's result.
     */
    @Override
    public Single<ActivityResult> goToMyWallerDetail(Context context,
                                                int type) {
        return RxRouter
                .with(context)
                .host("mine")
                .path("myWallerDetailActivity")
                .putInt("type", type)
                .requestCodeRandom()
                .activityResultCall();
    }

    /**
     * The same int type extra is used for "rechargeWithdrawActivity", opened for a result.
     */
    @Override
    public Single<ActivityResult> goToRechargeWithdraw(Context context,
                                                  int type) {
        return RxRouter
                .with(context)
                .host("mine")
                .path("rechargeWithdrawActivity")
                .putInt("type", type)
                .requestCodeRandom()
                .activityResultCall();
    }

    /**
     * The int type extra goes to "socialBillActivity", opened for a result.
     */
    @Override
    public Single<ActivityResult> goToSocialBill(Context context,
                                                  int type) {
        return RxRouter
                .with(context)
                .host("mine")
                .path("socialBillActivity")
                .putInt("type", type)
                .requestCodeRandom()
                .activityResultCall();
    }

    @Override
    public Completable goToSocialBillDetail(Context context,
                                    Integer type,
                                    String data) {
        // type goes as an Integer extra (null reads as absent) and data as a string, under keys
        // equal to the parameter names.
        return RxRouter
                .with(context)
                .host("mine")
                .path("socialBillDetailActivity")
                .putSerializable("type", type)
                .putString("data", data)
                .call();
    }

    /**
     * Opens path "communityActivity" under host "mine" and waits for its result.
     */
    @Override
    public Single<ActivityResult> goToCommunityMoreOpera(Context context) {
        return RxRouter
                .with(context)
                .host("mine")
                .path("communityActivity")
                .requestCodeRandom()
                .activityResultCall();
    }

    /**
     * The phone number goes under "phone", and the settings screen's result comes back in the
     * Single.
     */
    @Override
    public Single<ActivityResult> goToSystemSetting(Context context,
                                               String phone) {
        return RxRouter
                .with(context)
                .host("mine")
                .path("systemSettingActivity")
                .putString("phone", phone)
                .requestCodeRandom()
                .activityResultCall();
    }

    /**
     * Opens "securitySettingActivity" with no extras and no result.
     */
    @Override
    public Completable goToSecuritySetting(Context context) {
        return RxRouter
                .with(context)
                .host("mine")
                .path("securitySettingActivity")
                .call();
    }

    /**
     * type is a nullable Integer through putSerializable and phone a string extra.
     */
    @Override
    public Single<ActivityResult> goToPayPwdSetting(Context context,
                                               Integer type,
                                               String phone) {
        return RxRouter
                .with(context)
                .host("mine")
                .path("payPwdSettingActivity")
                .putSerializable("type", type)
                .putString("phone", phone)
                .requestCodeRandom()
                .activityResultCall();
    }

    /**
     * Sends four extras: phone and rechargeAmount as strings, and type and paymentType as nullable
     * Integers.
     */
    @Override
    public Single<ActivityResult> goToVerificationCode(Context context,
                                                  String phone,
                                                  Integer type,
                                                  Integer paymentType,
                                                  String rechargeAmount) {
        return RxRouter
                .with(context)
                .host("mine")
                .path("verificationCodeActivity")
                .putString("phone", phone)
                .putSerializable("type", type)
                .putSerializable("paymentType", paymentType)
                .putString("rechargeAmount", rechargeAmount)
                .requestCodeRandom()
                .activityResultCall();
    }

    /**
     * num is the only extra; the Single emits the "paySuccessActivity" screen's result.
     */
    @Override
    public Single<ActivityResult> goToPaySuccess(Context context,
                                            String num) {
        return RxRouter
                .with(context)
                .host("mine")
                .path("paySuccessActivity")
                .putString("num", num)
                .requestCodeRandom()
                .activityResultCall();
    }

    /**
     * Opens "assetsActivity" with no extras.
     */
    @Override
    public Completable goToAssets(Context context) {
        return RxRouter
                .with(context)
                .host("mine")
                .path("assetsActivity")
                .call();
    }

    /**
     * Opens "bindAssetsActivity" with no extras and waits for its result.
     */
    @Override
    public Single<ActivityResult> goToBindAssets(Context context) {
        return RxRouter
                .with(context)
                .host("mine")
                .path("bindAssetsActivity")
                .requestCodeRandom()
                .activityResultCall();
    }
}
