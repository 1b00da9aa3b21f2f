package com.dortatia.server;

import com.dortatia.server.Store.Rec;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * The Me page: profile and counts, houses (table houseMembers: one row per person in a house, keyed to the user by
 * userId, appBindFlag 1 when bound in the app), cars (appBindFlag), car parks (status 1 = bound) and the cars let onto
 * them, family members, faces, delivery addresses and invitations.
 */
final class MineEndpoints implements BackendServer.Area {
    private Store store;
    private BackendServer server;

    @Override
    public void register(BackendServer s) {
        store = s.store();
        server = s;
        s.on("myPage/display", this::myPage);
        s.on("mall/order/listNum", r -> {
            List<Rec> mine = store.table("mallOrders", "orderId").where("userId", r.user().str("userId"));
            return new Rec().with("waitPay", status(mine, 1)).with("waitSendGoods", status(mine, 4))
                    .with("alreadySendGoods", status(mine, 6)).with("rating", status(mine, 7))
                    .with("after", mine.stream().filter(o -> !o.str("afterId").isEmpty()).count());
        });
        s.on("myPage/edit/user", this::editUser);
        s.on("verify/user/Release/addServiceProviderQualifications", r ->
                r.saveFiles("pic").stream().map(u -> new Rec().with("url", u)).collect(Collectors.toList()));

        s.on("verify/personal/selectAllHouseInfo", r -> houses(r, false));
        s.on("verify/personal/queryMyHouse", r -> houses(r, true));
        s.on("verify/personal/batchBindHouse", r -> {
            Rec u = r.user();
            setFlag(members(), r.list("ids"), u, "appBindFlag", 1, "请选择房屋");
            return new Rec().with("appaccountpwd", u.str("appAccountPwd")).with("xMId", u.str("xmid"));
        });
        s.on("verify/personal/batchUnbindHouse", r -> setFlag(members(), r.list("ids"), r.user(), "appBindFlag", 0, "请选择房屋"));

        s.on("verify/personal/selectAllCarsInfo", r -> cars(r, false));
        s.on("verify/personal/selectMyCars", r -> cars(r, true));
        s.on("verify/personal/batchBindCars", r -> setFlag(carTable(), r.list("ids"), r.user(), "appBindFlag", 1, "请选择车辆"));
        s.on("verify/personal/batchUnBindCars", r -> setFlag(carTable(), r.list("ids"), r.user(), "appBindFlag", 0, "请选择车辆"));

        s.on("verify/resource/getUserCarPark", this::parks);
        s.on("verify/resource/getUserBindingCarPark", this::parks);
        s.on("verify/resource/bindCarParks", r -> setFlag(parkTable(), r.list("ids"), r.user(), "status", 1, "请选择车位"));
        s.on("verify/resource/untyingCarParks", r -> setFlag(parkTable(), r.list("ids"), r.user(), "status", 0, "请选择车位"));
        s.on("verify/resource/carParkInfo", r -> parkCars().where("carparkId", myPark(r, r.need("carparkId", "请选择车位")).str("carparkId"))
                .stream().map(c -> c.pick("carId", "mobile", "name", "num")).collect(Collectors.toList()));
        s.on("verify/resource/arrearsToCar", r -> {
            Rec park = myPark(r, r.need("carparkId", "请选择车位"));
            park.put("sendFlag", r.integer("reType", 0));
            return "设置成功";
        });
        s.on("verify/resource/untyingCarForPark", r -> {
            Rec car = parkCars().need(r.need("carId", "请选择车辆"), "车辆不存在");
            myPark(r, car.str("carparkId"));
            parkCars().remove(car);
            return "删除成功";
        });
        s.on("verify/resource/sendAddCarCode", r -> {
            myPark(r, r.need("carParkId", "请选择车位"));
            store.issueCode(mobile(r));
            return "验证码已发送";
        });
        s.on("verify/resource/carParkAddCar", this::parkAddCar);

        s.on("verify/personal/selectMyHouseFamily", r -> members().where("houseId", myHouse(r, r.need("houseId", "请选择房屋")))
                .stream().map(this::family).collect(Collectors.toList()));
        s.on("verify/personal/selectHouseFamilyDetail", r -> {
            Rec m = members().need(r.need("id", "请选择家属"), "家属不存在");
            myHouse(r, m.str("houseId"));
            return family(m);
        });
        s.on("verify/personal/deleteHouseFamily", r -> {
            Rec m = members().need(r.need("id", "请选择家属"), "家属不存在");
            myHouse(r, m.str("houseId"));
            if (m.is("userId", r.user().str("userId"))) throw new ApiError(400, "不能删除自己");
            members().remove(m);
            return "删除成功";
        });
        s.on("verify/personal/sendAuthenCode", r -> {
            store.issueCode(mobile(r));
            return "验证码已发送";
        });
        s.on("verify/personal/addHouseFamilyManual", this::addFamily);
        s.on("verify/user/produceQRCode", r -> {
            Rec inv = store.table("invitations").insert(new Rec().with("userId", r.user().str("userId"))
                    .with("qrType", r.need("qrType", "参数错误")).with("createTime", Store.now()));
            return new Rec().with("downLink", server.url() + "invite/family").with("id", inv.str("id"));
        });
        s.on("verify/property/Release/invitePerson", r -> {
            Rec u = r.userOrNull();
            Rec inv = store.table("invitations").insert(new Rec().with("userId", u == null ? "" : u.str("userId"))
                    .with("qrType", "app").with("createTime", Store.now()));
            return server.url() + "invite/app?code=" + inv.str("id");
        });
        s.raw("invite/", (ex, rest) -> BackendServer.send(ex, 200, "text/html;charset=utf-8",
                "<html><body>下载APP，加入社区</body></html>".getBytes(java.nio.charset.StandardCharsets.UTF_8)));

        s.on("verify/doorlock/Release/addFaceRecognitionXm", r -> {
            String url = r.saveFiles("pic").get(0);
            String userId = r.need("userId", "请先登录"), areaId = r.need("areaId", "请选择小区");
            Rec face = faces().where(f -> f.is("userId", userId) && f.is("areaId", areaId)).stream().findFirst()
                    .orElseGet(() -> faces().insert(new Rec().with("userId", userId).with("areaId", areaId)));
            face.put("url", url);
            return "上传成功";
        });
        s.on("verify/doorlock/faceBackUrl", r -> {
            Rec u = r.user();
            return faces().where(f -> f.is("userId", u.str("userId")) && f.is("areaId", u.str("defaultAreaId")))
                    .stream().map(f -> f.str("url")).findFirst().orElse("");
        });
        s.on("visitorApplication/uploadFace", r -> {
            String url = r.saveFiles("file").get(0), visitorId = r.need("visitorId", "访客不存在");
            faces().where("visitorId", visitorId).forEach(f -> faces().remove(f));
            faces().insert(new Rec().with("visitorId", visitorId).with("userId", r.user().str("userId")).with("url", url));
            return "上传成功";
        });
        s.on("visitorApplication/getFaceUrl", r -> faces().where("visitorId", r.need("visitorId", "访客不存在"))
                .stream().map(f -> f.str("url")).findFirst().orElse(""));

        s.on("verify/personal/allAddress", r -> addresses().where("userId", r.user().str("userId")).stream()
                .map(a -> a.pick("adId", "address", "addressDetail", "name", "tel").with("defaultFlag", a.integer("defaultFlag")))
                .collect(Collectors.toList()));
        s.on("verify/personal/addAddress", r -> saveAddress(r, addresses().insert(new Rec().with("userId", r.user().str("userId")))));
        s.on("verify/personal/updateAddress", r -> saveAddress(r, myAddress(r)));
        s.on("verify/personal/deleteAddress", r -> {
            addresses().remove(myAddress(r));
            return "删除成功";
        });
    }

    private Object myPage(Req r) {
        Rec u = r.user();
        String uid = u.str("userId");
        Rec area = store.table("areas", "areaId").get(r.str("areaId").isEmpty() ? u.str("defaultAreaId") : r.str("areaId"));
        Store.Table follows = store.table("follows");
        Set<String> myPosts = store.table("posts").where("createUserId", uid).stream().map(p -> p.str("id")).collect(Collectors.toSet());
        Rec social = u.pick("createTime", "headPic", "mobile", "nickName", "realName", "remark", "password")
                .with("id", uid).with("headPortraitUrl", u.str("headPic")).with("phone", u.str("mobile"))
                .with("userName", u.str("nickName")).with("userProfile", u.str("remark")).with("sex", u.integer("gender"))
                .with("userType", "1").with("deleteFlag", "0").with("userRelationId", uid).with("paymentPwd", "")
                .with("wbeanBalance", u.str("wbeanBalance").isEmpty() ? "0" : u.str("wbeanBalance"))
                .with("changeBalance", Store.money(u.str("changeBalance").isEmpty() ? 0 : Double.parseDouble(u.str("changeBalance"))));
        return new Rec().with("socialUser", social).with("flag", 0).with("signTypeDesc", "").with("signInVoList", List.of())
                .with("address", area == null ? "" : area.str("areaName") + " " + area.str("address"))
                .with("followFansVo", new Rec()
                        .with("fansCount", String.valueOf(follows.where("followUserId", uid).size()))
                        .with("followCount", String.valueOf(follows.where("userId", uid).size()))
                        .with("complimentsCount", String.valueOf(store.table("likes").where(l -> l.integer("requestType") == 1
                                && myPosts.contains(l.str("targetId"))).size())))
                .with("houseInfo", new Rec()
                        .with("houseCount", String.valueOf(members().where(m -> mine(m, u) && m.is("appBindFlag", 1)).size()))
                        .with("carCount", String.valueOf(carTable().where(c -> mine(c, u) && c.is("appBindFlag", 1)).size()))
                        .with("parkCount", String.valueOf(parkTable().where(p -> mine(p, u) && p.is("status", 1)).size())));
    }

    private Object editUser(Req r) {
        Rec u = r.user();
        String nick = r.need("nickName", "请输入昵称");
        u.put("nickName", nick);
        u.put("realName", r.str("realName"));
        u.put("remark", r.str("remark"));
        if (r.integer("sex", 0) > 0) u.put("gender", String.valueOf(r.integer("sex", 0)));
        if (!r.str("headPortraitUrl").isEmpty()) u.put("headPic", r.str("headPortraitUrl"));
        return "修改成功";
    }

    private List<Rec> houses(Req r, boolean boundOnly) {
        Rec u = r.user();
        String areaId = area(r, u);
        return members().where(m -> mine(m, u) && house(m).is("areaId", areaId) && (!boundOnly || m.is("appBindFlag", 1)))
                .stream().map(m -> {
                    Rec h = house(m);
                    return new Rec().with("id", m.str("id")).with("houseId", m.str("houseId")).with("appBindFlag", m.integer("appBindFlag"))
                            .with("isCheck", false).with("area", h.str("area")).with("houseNum", h.str("houseNum"))
                            .with("location", h.str("location")).with("name", m.str("name"));
                }).collect(Collectors.toList());
    }

    private List<Rec> cars(Req r, boolean boundOnly) {
        Rec u = r.user();
        String areaId = area(r, u);
        return carTable().where(c -> mine(c, u) && c.is("areaId", areaId) && (!boundOnly || c.is("appBindFlag", 1))).stream()
                .map(c -> c.pick("id", "mobile", "name", "num").with("appBindFlag", c.integer("appBindFlag")).with("isCheck", false))
                .collect(Collectors.toList());
    }

    /** All the user's parks in the area, bound (status 1) or not: the bind screens toggle each on its status. */
    private List<Rec> parks(Req r) {
        Rec u = r.user();
        String areaId = area(r, u);
        return parkTable().where(p -> mine(p, u) && p.is("areaId", areaId)).stream()
                .map(p -> p.pick("address", "carparkId", "id", "name", "area", "num").with("status", p.integer("status"))
                        .with("sendFlag", p.integer("sendFlag")).with("isCkeck", false))
                .collect(Collectors.toList());
    }

    /** Sets the flag on each of the user's rows named by ids. */
    private String setFlag(Store.Table t, List<String> ids, Rec u, String flag, int value, String emptyMsg) {
        if (ids.isEmpty()) throw new ApiError(400, emptyMsg);
        for (String id : ids) {
            Rec row = t.get(id);
            if (row == null || !mine(row, u)) throw new ApiError(400, "记录不存在: " + id);
            row.put(flag, value);
        }
        return value == 0 ? "解绑成功" : "绑定成功";
    }

    private Object parkAddCar(Req r) {
        Rec park = myPark(r, r.need("carparkId", "请选择车位"));
        String num = r.need("carNum", "请输入车牌号"), name = r.need("username", "请输入姓名"), mobile = mobile(r);
        store.checkCode(mobile, r.need("verifcode", "请输入验证码"), "used");
        if (!parkCars().where(c -> c.is("num", num) && c.is("carparkId", park.str("carparkId"))).isEmpty())
            throw new ApiError(400, "该车辆已在此车位");
        parkCars().insert(new Rec().with("carId", "").with("carparkId", park.str("carparkId")).with("num", num).with("name", name)
                .with("mobile", mobile).with("areaId", park.str("areaId")));
        return "添加成功";
    }

    private Object addFamily(Req r) {
        String houseId = myHouse(r, r.need("houseId", "请选择房屋"));
        String name = r.need("realName", "请输入姓名"), mobile = mobile(r);
        store.checkCode(mobile, r.need("verifcode", "请输入验证码"), "used");
        if (members().where(m -> m.is("houseId", houseId) && m.is("mobile", mobile)).size() > 0)
            throw new ApiError(400, "该家属已添加");
        Rec user = store.table("users", "userId").find("mobile", mobile);
        members().insert(new Rec().with("houseId", houseId).with("userId", user == null ? "" : user.str("userId"))
                                .with("name", name).with("mobile", mobile).with("personType", r.need("personType", "请选择身份"))
                .with("gender", r.integer("gender", 0)).with("identityNum", r.str("identityNumber")).with("remark", r.str("remark"))
                .with("appBindFlag", 0));
        return "添加成功";
    }

    private Rec family(Rec m) {
        return m.pick("id", "identityNum", "mobile", "name", "personType").with("gender", m.integer("gender"))
                .with("personId", m.str("userId")).with("location", house(m).str("location"));
    }

    private Object saveAddress(Req r, Rec a) {
        String name = r.need("realName", "请输入收货人"), mobile = mobile(r);
        a.with("name", name).with("tel", mobile).with("address", r.need("address", "请选择所在地区"))
                .with("addressDetail", r.need("addressDetail", "请输入详细地址")).with("defaultFlag", r.integer("defaultFlag", 0));
        if (a.integer("defaultFlag") == 1)
            addresses().where(x -> x.is("userId", a.str("userId")) && x != a).forEach(x -> x.put("defaultFlag", 0));
        return "保存成功";
    }

    private Rec myAddress(Req r) {
        Rec a = addresses().need(r.need("adId", "请选择地址"), "地址不存在");
        if (!a.is("userId", r.user().str("userId"))) throw new ApiError(400, "地址不存在");
        return a;
    }

    /** The houseId, when the user belongs to that house. */
    private String myHouse(Req r, String houseId) {
        Rec u = r.user();
        if (members().where(m -> m.is("houseId", houseId) && mine(m, u)).isEmpty()) throw new ApiError(400, "房屋不存在");
        return houseId;
    }

    /** The user's car park with this carparkId (or row id). */
    private Rec myPark(Req r, String carparkId) {
        Rec u = r.user();
        return parkTable().where(p -> mine(p, u) && (p.is("carparkId", carparkId) || p.is("id", carparkId))).stream()
                .findFirst().orElseThrow(() -> new ApiError(400, "车位不存在"));
    }

    private Rec house(Rec member) { return store.table("houses", "houseId").need(member.str("houseId"), "房屋不存在"); }

    private static boolean mine(Rec row, Rec u) { return row.is("userId", u.str("userId")); }

    private static String area(Req r, Rec u) { return r.str("areaId").isEmpty() ? u.str("defaultAreaId") : r.str("areaId"); }

    private static long status(List<Rec> orders, int s) { return orders.stream().filter(o -> o.is("orderStatus", s)).count(); }

    private static String mobile(Req r) {
        String m = r.need("mobile", "请输入手机号码");
        if (!m.matches("1\\d{10}")) throw new ApiError(400, "请输入正确的手机号码");
        return m;
    }

    private Store.Table members() { return store.table("houseMembers"); }

    private Store.Table carTable() { return store.table("cars"); }

    private Store.Table parkTable() { return store.table("carParks"); }

    private Store.Table parkCars() { return store.table("parkCars", "carId"); }

    private Store.Table faces() { return store.table("faces"); }

    private Store.Table addresses() { return store.table("addresses", "adId"); }
}
