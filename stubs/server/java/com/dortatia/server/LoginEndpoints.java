package com.dortatia.server;

import com.dortatia.server.Store.Rec;
import java.util.List;
import java.util.stream.Collectors;

/** Start and login: open-screen ad, SMS codes, register-or-login, password login and reset, logout, areas, user info. */
final class LoginEndpoints implements BackendServer.Area {
    private Store store;

    @Override
    public void register(BackendServer s) {
        store = s.store();
        s.open("verify/index/v4/getOpenScreen", this::openScreen);
        s.on("verify/user/Release/regSendSmsCode", r -> sendCode(r, false));
        s.on("verify/user/Release/regSendSmsCodeLogin", r -> sendCode(r, true));
        s.on("verify/user/Release/userRegistOrLogin", this::loginByCode);
        s.on("verify/user/Release/LoginPass", this::loginByPassword);
        s.on("verify/user/Release/verificationSmsCode", r -> {
            store.checkCode(mobile(r), r.need("verifcode", "请输入验证码"), "verified");
            return "验证成功";
        });
        s.on("verify/user/Release/insertNewPwd", this::newPassword);
        s.on("verify/user/logout", r -> {
            store.logout(r.token());
            return "已退出登录";
        });
        s.open("verify/user/getAreaList", this::areas);
        s.on("verify/user/setDefaultArea", r -> {
            Rec area = store.table("areas", "areaId").need(r.need("areaId", "请选择小区"), "小区不存在");
            r.user().put("defaultAreaId", area.str("areaId"));
            return "设置成功";
        });
        s.on("verify/user/findUserInfoApp", this::userInfo);
    }

    /** The area's own ad, else one for every area (areaId ""). */
    private Object openScreen(Req r) {
        List<Rec> ads = store.table("openScreens", "cnId").where(a -> a.is("areaId", r.str("areaId")) || a.is("areaId", ""));
        ads.sort((a, b) -> b.str("areaId").length() - a.str("areaId").length());
        if (ads.isEmpty()) throw new ApiError(400, "暂无开屏广告");
        return ads.get(0).pick("cnId", "name", "picUrl", "picType", "clickBehavior", "clickBehaviorXId", "clickBehaviorXUrl",
                "clickBehaviorPage", "clickBehaviorUrl", "clickBehaviorAddress");
    }

    private Object sendCode(Req r, boolean mustExist) {
        String mobile = mobile(r);
        if (mustExist && users().find("mobile", mobile) == null) throw new ApiError(400, "该手机号未注册");
        store.issueCode(mobile);
        return "验证码已发送";
    }

    /** Registers the mobile on first use. */
    private Object loginByCode(Req r) {
        String mobile = mobile(r);
        store.checkCode(mobile, r.need("verifcode", "请输入验证码"), "used");
        Rec u = users().find("mobile", mobile);
        if (u == null) {
            u = users().insert(new Rec().with("mobile", mobile).with("password", "").with("type", 1).with("userName", mobile)
                    .with("nickName", "用户" + mobile.substring(7)).with("createTime", Store.now()));
        }
        return loginBean(u, r);
    }

    private Object loginByPassword(Req r) {
        String account = r.need("username", "请输入账号");
        Rec u = users().find("mobile", account);
        if (u == null) u = users().find("userName", account);
        if (u == null || u.str("password").isEmpty() || !u.is("password", r.str("password")))
            throw new ApiError(400, "账号或密码错误");
        return loginBean(u, r);
    }

    private Object newPassword(Req r) {
        String mobile = mobile(r);
        String pwd = r.need("password", "请输入密码");
        if (pwd.length() < 6) throw new ApiError(400, "请输入最少6位密码");
        Rec u = users().find("mobile", mobile);
        if (u == null) throw new ApiError(400, "该手机号未注册");
        store.useVerified(mobile);
        u.put("password", pwd);
        return "密码设置成功";
    }

    /** Every community; status "1" marks the signed-in user's default one. */
    private Object areas(Req r) {
        Rec u = r.userOrNull();
        return store.table("areas", "areaId").all().stream()
                .map(a -> a.pick("address", "areaId", "areaName", "companyName")
                        .with("status", u != null && u.is("defaultAreaId", a.str("areaId")) ? "1" : "0"))
                .collect(Collectors.toList());
    }

    private Object userInfo(Req r) {
        Rec u = r.user();
        String areaId = r.str("areaId").isEmpty() ? u.str("defaultAreaId") : r.str("areaId");
        Rec area = store.table("areas", "areaId").get(areaId);
        return u.pick("birthday", "gender", "nickName", "mobile", "userId", "headPic", "realName", "vipLevel", "vipPoints",
                        "identityNumber", "vipFlag")
                .with("username", u.str("userName")).with("areaId", areaId).with("areaName", area == null ? "" : area.str("areaName"))
                .with("houseCount", bound("houseMembers", "appBindFlag", u)).with("carCount", bound("cars", "appBindFlag", u))
                .with("parkCount", bound("carParks", "status", u)).with("pwdStatus", u.str("password").isEmpty() ? "0" : "1");
    }

    /** How many rows of the table are the user's and bound (flag field "1"). */
    private String bound(String table, String flag, Rec u) {
        return String.valueOf(store.table(table).where(x -> x.is("userId", u.str("userId")) && x.is(flag, 1)).size());
    }

    private Object loginBean(Rec u, Req r) {
        if (r.has("regId")) u.put("regId", r.str("regId"));
        Rec bean = u.pick("userId", "userName", "mobile", "xmid", "appAccountPwd").with("type", u.integer("type"))
                .with("tokenId", store.login(u));
        bean.put("areaIds", store.table("areas", "areaId").all().stream().map(a -> a.pick("areaId", "areaName")
                .with("status", u.is("defaultAreaId", a.str("areaId")) ? "1" : "0")).collect(Collectors.toList()));
        return bean;
    }

    private static String mobile(Req r) {
        String m = r.need("mobile", "请输入手机号码");
        if (!m.matches("1\\d{10}")) throw new ApiError(400, "请输入正确的手机号码");
        return m;
    }

    private Store.Table users() { return store.table("users", "userId"); }
}
