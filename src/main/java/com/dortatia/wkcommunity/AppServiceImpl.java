package com.dortatia.wkcommunity;

import android.content.Context;

import com.dortatia.routermodule.LoginRouterService;

/**
 * Every method here has an empty body, so calls through this LoginRouterService implementation
 * return with no side effects.
 */
public class AppServiceImpl implements LoginRouterService {
    @Override
    public void loginCall(Context context, int type, String token, String wkToken) {

    }

    @Override
    public void loginOut() {

    }

    public void checkCall(Context context) {

    }
}
