package com.dortatia.wkcommunity;

import android.content.Context;

import com.dortatia.routermodule.LoginRouterService;

import lib.voip.sdk.call.VoipManager;

/**
 * Signs the account in to the door-phone (VoIP) SDK at login and house binding, and out at logout;
 * checkCall has an empty body.
 */
public class AppServiceImpl implements LoginRouterService {
    @Override
    public void loginCall(Context context, int type, String token, String wkToken) {
        VoipManager.getInstance().init(context, wkToken, token);
    }

    @Override
    public void loginOut() {
        VoipManager.getInstance().logout();
    }

    public void checkCall(Context context) {

    }
}
