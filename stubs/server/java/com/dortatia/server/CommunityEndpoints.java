/*
 * Serves the community endpoints from the shared in-memory Store. Each handler reads its
 * parameters through Req, looks rows up in named tables, throws ApiError with code 400 and a
 * message when a check fails, and returns a Rec or list cut down with pick. The store field is set
 * in register, so no handler works before register has run. The home page, app list, app-click log
 * and activity detail are registered with open and need no session; they use the request's areaId
 * or else the user's default area, and home-page lists also take rows with an empty areaId. Houses
 * are tied to users through houseMembers rows.
 */
package com.dortatia.server;

import com.dortatia.server.Store.Rec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** Community home and services: home page, apps, activities, family invites, houses, repairs, complaints. */
final class CommunityEndpoints implements BackendServer.Area {
    private static final String[] APP = {"clickBehavior", "clickBehaviorAddress", "clickBehaviorPage", "clickBehaviorUrl",
            "clickBehaviorXId", "clickBehaviorXUrl", "cnId", "name", "picUrl", "remake"};
    private Store store;

    @Override
    public void register(BackendServer s) {
        store = s.store();
        s.open("verify/index/v4/homePageInfo", this::homePage);
        s.open("verify/index/appAll", this::allApps);
        s.open("verify/index/click", r -> {
            store.table("appClicks").insert(new Rec().with("appId", r.need("appId", "缺少应用")).with("userId", r.str("userId"))
                    .with("areaId", r.str("areaId")).with("appType", r.str("appType")).with("time", Store.now()));
            return "";
        });
        s.open("verify/index/activityDetail", r -> activity(r).pick("actDescribe", "beginTime", "caId", "content", "endTime",
                "imagePath", "regBeginTime", "regEndTime", "title", "isNeedSignUp", "detailsPage"));
        s.on("verify/index/activityReg", this::signUp);
        s.on("verify/user/inviteFamilyMembers", this::acceptInvite);
        s.on("verify/personal/queryMyHouse", r -> myHouses(r).stream().map(this::houseBean).collect(Collectors.toList()));
        s.on("verify/user/getUserUP", r -> new Rec().with("mobile", r.user().str("mobile"))
                .with("userName", r.user().str(r.user().str("realName").isEmpty() ? "nickName" : "realName")));
        s.on("verify/user/Release/addServiceProviderQualifications", r -> r.saveFiles("pic").stream()
                .map(u -> new Rec().with("url", u)).collect(Collectors.toList()));
        s.on("verify/property/getRepairType", this::repairTypes);
        s.on("verify/property/insertRepair", this::addRepair);
        s.on("verify/property/getRepairForPerson", r -> r.page(mine("repairs", r)).stream()
                .map(x -> x.pick("address", "evaluation", "repDescribe", "repId", "repTime", "status", "userName"))
                .collect(Collectors.toList()));
        s.on("verify/property/getRepairDetail", r -> repair(r).pick("acceptRemark", "apprMsg", "area_type", "completeTime",
                "evaluation", "exists_pic_flag", "photoPath", "repArea", "repAttitude", "repDescribe", "repId", "repQuality",
                "repTime", "repType", "repairUser", "acctMobile", "reserverTime", "roomNum", "status", "type", "userName",
                "userTel", "typeId", "bookingTime", "project"));
        s.on("verify/property/deleteRepair", r -> {
            Rec x = repair(r);
            if (!x.is("status", "未处理")) throw new ApiError(400, "该报修已受理，不能撤销");
            store.table("repairs").remove(x);
            return "撤销成功";
        });
        s.on("verify/property/evaluationRepair", this::rateRepair);
        s.on("community/types", r -> store.table("complaintTypes").all().stream().map(t -> t.pick("id", "name"))
                .collect(Collectors.toList()));
        s.on("community/addPic", r -> r.saveFiles("pic"));
        s.on("community/complaint", this::addComplaint);
        s.on("community/complaintList", r -> mine("complaints", r).stream().map(this::complaint).collect(Collectors.toList()));
        s.on("community/complaintById", r -> {
            Rec c = store.table("complaints", "cnId").need(r.need("cnId", "缺少投诉编号"), "投诉不存在");
            if (!c.is("userId", r.user().str("userId"))) throw new ApiError(400, "投诉不存在");
            return complaint(c);
        });
    }

    private Object homePage(Req r) {
        String areaId = area(r);
        Rec page = store.table("homePages", "areaId").get(areaId);
        Rec out = page == null ? new Rec() : page.pick("idCard", "myHouse", "pageId", "pageUrl", "picUrl", "propertyPayment",
                "reportForRepair", "textColor", "bannerList");
        Rec a = store.table("areas", "areaId").get(areaId);
        out.put("address", a == null ? "" : a.str("areaName"));
        if (page == null) out.put("bannerList", new ArrayList<>());
        out.put("apps", apps(areaId).stream().map(x -> x.pick(APP).with("clickBehaviorXid", x.str("clickBehaviorXId"))
                .with("clickBehaviorXurl", x.str("clickBehaviorXUrl"))).collect(Collectors.toList()));
        out.put("noticeList", inArea("notices", areaId).stream().map(n -> n.pick("id", "title", "desc", "createTime", "h5Url"))
                .collect(Collectors.toList()));
        out.put("activities", inArea("activities", areaId).stream().map(x -> x.pick("beginTime", "caId", "content", "endTime",
                "imagePath", "publishTime", "title", "actDescribe").with("regStatus", x.integer("regStatus")))
                .collect(Collectors.toList()));
        return out;
    }

    /** The area's apps in groups, in seed order. */
    private Object allApps(Req r) {
        Map<String, List<Rec>> groups = apps(area(r)).stream()
                .collect(Collectors.groupingBy(a -> a.str("groupId"), java.util.LinkedHashMap::new, Collectors.toList()));
        return groups.values().stream().map(l -> new Rec().with("groupId", l.get(0).str("groupId"))
                .with("groupName", l.get(0).str("groupName"))
                .with("apps", l.stream().map(a -> a.pick(APP)).collect(Collectors.toList()))).collect(Collectors.toList());
    }

    private Object signUp(Req r) {
        Rec act = activity(r);
        if (!act.is("isNeedSignUp", "1")) throw new ApiError(400, "该活动无需报名");
        String name = r.need("realName", "请输入姓名"), num = r.need("regNum", "请输入参与人数"), mobile = r.need("mobile", "请输入电话");
        if (!num.matches("[1-9]\\d*")) throw new ApiError(400, "请输入正确的参与人数");
        String userId = r.user().str("userId");
        Store.Table regs = store.table("activityRegs");
        if (!regs.where(x -> x.is("caId", act.str("caId")) && x.is("userId", userId)).isEmpty())
            throw new ApiError(400, "您已报名该活动");
        regs.insert(new Rec().with("caId", act.str("caId")).with("userId", userId).with("realName", name)
                .with("gender", r.integer("gender", 0)).with("regNum", num).with("mobile", mobile).with("createTime", Store.now()));
        return "报名成功";
    }

    /** Accepting a scanned invite makes the user a member of the inviter's house. */
    private Object acceptInvite(Req r) {
        Rec me = r.user();
        Rec house = store.table("houses", "houseId").need(r.need("houseId", "缺少参数"), "房屋不存在");
        Rec area = store.table("areas", "areaId").need(r.need("areaId", "缺少参数"), "小区不存在");
        String inviter = r.need("user_Id", "缺少参数"), type = r.need("personType", "缺少参数");
        if (!house.is("areaId", area.str("areaId")) || member(inviter, house) == null) throw new ApiError(400, "邀请已失效");
        if (inviter.equals(me.str("userId"))) throw new ApiError(400, "不能接受自己的邀请");
        if (member(me.str("userId"), house) != null) throw new ApiError(400, "您已是该房屋的成员");
        store.table("houseMembers").insert(new Rec().with("userId", me.str("userId")).with("houseId", house.str("houseId"))
                .with("personType", type).with("appBindFlag", 1).with("inviteId", r.str("id")));
        return area.pick("areaId", "areaName");
    }

    private Object repairTypes(Req r) {
        Rec out = new Rec();
        for (String kind : new String[]{"house", "common"})
            out.put(kind + "TypeList", store.table("repairTypes", "typeId").where("kind", kind).stream()
                    .map(t -> t.pick("typeId", "typeName", "children")).collect(Collectors.toList()));
        return out;
    }

    /** The same checks, in the same order, as the repair screen's presenter. */
    private Object addRepair(Req r) {
        Rec u = r.user();
        int type = r.integer("repairType", -1);
        if (type != 0 && type != 1) throw new ApiError(400, "报修类型错误");
        Rec house = null;
        if (type == 0) {
            house = store.table("houses", "houseId").get(r.need("houseId", "请选择房屋"));
            if (house == null || member(u.str("userId"), house) == null) throw new ApiError(400, "请选择房屋");
        }
        String item = r.need("repairItem", "请选择报修类型");
        Rec project = null;
        for (Rec t : store.table("repairTypes", "typeId").where("kind", type == 0 ? "house" : "common"))
            for (Object c : (List<?>) t.getOrDefault("children", Collections.emptyList()))
                if (((Rec) c).is("id", r.str("projectId"))) project = ((Rec) c).pick("unit", "cost", "remake", "projectName",
                        "specifications").with("projectId", ((Rec) c).str("id")).with("typeId", t.str("typeId"))
                        .with("typeName", t.str("typeName")).with("isCharge", ((Rec) c).str("isCharge"));
        if (project == null) throw new ApiError(400, "请选择报修项目");
        String name = r.need("username", "请输入联系人姓名"), mobile = r.need("mobile", "请输入联系电话");
        String booking = type == 0 ? r.need("bookingTime", "请选择预约时间") : r.str("bookingTime");
        String text = r.need("text", "请输入问题描述");
        Rec a = store.table("areas", "areaId").get(r.str("areaId"));
        String where = house == null ? "公共区域" : house.str("location");
        return store.table("repairs", "repId").insert(new Rec().with("userId", u.str("userId")).with("areaId", r.str("areaId"))
                .with("area_type", type).with("type", type).with("houseId", house == null ? "" : house.str("houseId"))
                .with("roomNum", house == null ? "" : house.str("name")).with("repArea", where)
                .with("address", house == null ? (a == null ? "" : a.str("areaName")) + where : where).with("repType", item)
                .with("typeId", project.str("typeId")).with("project", project).with("userName", name).with("userTel", mobile)
                .with("bookingTime", booking).with("reserverTime", booking).with("repDescribe", text)
                .with("photoPath", r.str("url")).with("exists_pic_flag", r.str("url").isEmpty() ? 0 : 1)
                .with("repTime", Store.now()).with("status", "未处理").with("evaluation", 0).with("repAttitude", "0")
                .with("repQuality", "0")).str("repId");
    }

    private Object rateRepair(Req r) {
        Rec x = repair(r);
        if (!x.is("status", "已完成")) throw new ApiError(400, "维修完成后才能评价");
        if (x.is("evaluation", 1)) throw new ApiError(400, "您已评价过了");
        int service = r.integer("serviceNum", 0), quality = r.integer("qualityNum", 0);
        if (service < 1 || service > 5 || quality < 1 || quality > 5) throw new ApiError(400, "请选择评分");
        x.with("evaluation", 1).with("repAttitude", String.valueOf(service)).with("repQuality", String.valueOf(quality))
                .put("apprMsg", r.str("text"));
        return "评价成功";
    }

    private Object addComplaint(Req r) {
        Rec type = store.table("complaintTypes").need(r.need("typeId", "请选择投诉类型"), "请选择投诉类型");
        String text = r.need("content", "请输入投诉内容");
        List<String> pics = r.list("pics");
        if (pics.isEmpty()) throw new ApiError(400, "请上传照片");
        Rec u = r.user();
        Rec a = store.table("areas", "areaId").get(r.str("areaId"));
        return store.table("complaints", "cnId").insert(new Rec().with("userId", u.str("userId"))
                .with("createUserId", u.str("userId")).with("areaId", r.str("areaId"))
                .with("areaName", a == null ? "" : a.str("areaName")).with("type", type.str("id"))
                .with("typeName", type.str("name")).with("text", text).with("pics", pics).with("mobile", u.str("mobile"))
                .with("createTime", Store.now()).with("feedbackTime", "").with("replyList", new ArrayList<>())).str("cnId");
    }

    private Rec complaint(Rec c) {
        return c.pick("areaId", "areaName", "cnId", "createTime", "createUserId", "feedbackTime", "mobile", "pics", "replyList",
                "text", "type", "typeName", "userId");
    }

    private Rec activity(Req r) {
        return store.table("activities", "caId").need(r.need("caId", "缺少活动编号"), "活动不存在");
    }

    /** One of the user's own repairs. */
    private Rec repair(Req r) {
        Rec x = store.table("repairs", "repId").get(r.need("id", "缺少报修编号"));
        if (x == null || !x.is("userId", r.user().str("userId"))) throw new ApiError(400, "报修不存在");
        return x;
    }

    /** The user's rows of this table in the given area (all areas when none), newest first. */
    private List<Rec> mine(String table, Req r) {
        String uid = r.user().str("userId"), areaId = r.str("areaId");
        List<Rec> l = store.table(table).where(x -> x.is("userId", uid) && (areaId.isEmpty() || x.is("areaId", areaId)));
        Collections.reverse(l);
        return l;
    }

    private List<Rec> myHouses(Req r) {
        String uid = r.user().str("userId"), areaId = r.str("areaId");
        return store.table("houses", "houseId").where(h -> (areaId.isEmpty() || h.is("areaId", areaId))
                && member(uid, h) != null && member(uid, h).is("appBindFlag", 1));
    }

    private Rec houseBean(Rec h) {
        return h.pick("area", "houseNum", "location", "name", "houseId").with("id", h.str("houseId")).with("appBindFlag", 1);
    }

    private Rec member(String userId, Rec house) {
        return store.table("houseMembers").where(m -> m.is("userId", userId) && m.is("houseId", house.str("houseId")))
                .stream().findFirst().orElse(null);
    }

    private List<Rec> apps(String areaId) { return inArea("homeApps", areaId); }

    private List<Rec> inArea(String table, String areaId) {
        return store.table(table).where(x -> x.is("areaId", areaId) || x.is("areaId", ""));
    }

    /** The asked area, else the signed-in user's default one. */
    private static String area(Req r) {
        if (!r.str("areaId").isEmpty()) return r.str("areaId");
        Rec u = r.userOrNull();
        return u == null ? "" : u.str("defaultAreaId");
    }
}
