package com.dortatia.server;

import com.dortatia.server.Store.Rec;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Community visits (status 0 waiting, 1 agreed, 2 refused, 3 expired), access records, the access-control person list
 * and its blacklist, the address book, the message wall and surveys (both as H5 pages under h5/).
 */
final class CommunityVisitEndpoints implements BackendServer.Area {
    private static final String[] VISIT = {"visitorId", "areaId", "areaName", "phone", "name", "visitStartTime",
            "visitEndTime", "car", "visitMatter", "proposeId", "proposeName", "proposePhone", "status", "createTime"};
    private Store store;
    private BackendServer server;

    @Override
    public void register(BackendServer s) {
        store = s.store();
        server = s;
        s.on("visitorApplication/selectAreaDrop", r -> store.table("areas", "areaId").all().stream()
                .map(a -> a.pick("areaId", "areaName")).collect(Collectors.toList()));
        s.on("visitorApplication/selectByPhone", r -> names(store.table("users", "userId").where("mobile", r.str("phone"))));
        s.on("visitorApplication/selectByProposePhone", r -> {
            Set<String> seen = new LinkedHashSet<>();
            for (Rec v : newest(visits(v -> v.is("proposePhone", r.str("proposePhone"))))) seen.add(v.str("proposeName"));
            return seen.stream().map(n -> new Rec().with("name", n)).collect(Collectors.toList());
        });
        s.on("visitorApplication/reservationPropose", this::propose);
        s.on("visitorApplication/proposeExamine", this::examineList);
        s.on("visitorApplication/proposeApprove", r -> {
            Rec v = visit(r);
            if (!v.is("phone", r.user().str("mobile"))) throw new ApiError(400, "只能审批拜访您的申请");
            if (!v.is("status", "0")) throw new ApiError(400, "该申请已处理");
            int status = r.integer("examineStatus", 0);
            if (status != 1 && status != 2) throw new ApiError(400, "审核状态错误");
            v.put("status", String.valueOf(status));
            v.put("modifyTime", Store.now());
            return status == 1 ? "已同意" : "已拒绝";
        });
        s.on("visitorApplication/deletePropose", r -> {
            Rec v = visit(r);
            if (!v.is("proposeId", r.user().str("userId"))) throw new ApiError(400, "只能撤销自己的申请");
            store.table("visitors", "visitorId").remove(v);
            return "撤销完成";
        });
        s.on("visitorApplication/getQRCode", r -> {
            Rec v = visit(r);
            if (!v.is("proposeId", r.user().str("userId")) && !v.is("phone", r.user().str("mobile")))
                throw new ApiError(400, "访客申请不存在");
            if (!v.is("status", "1")) throw new ApiError(303, "该申请尚未通过审批");
            return v.pick("visitStartTime", "visitEndTime", "visitMatter", "areaName", "car")
                    .with("qrCode", "VISIT:" + v.str("visitorId") + ":" + v.str("visitEndTime"));
        });
        s.on("verify/visit/getReceiveVisitRecord", r -> r.page(newest(visits(v -> v.is("phone", r.user().str("mobile"))))));
        s.on("verify/visit/getApplyVisitRecord", r -> r.page(newest(visits(v -> v.is("proposeId", r.user().str("userId"))))));

        s.on("hk/doorlock/accessRecordList", r -> r.page(newest(inArea("accessRecords", r).stream()
                .filter(a -> between(a.str("eventTime"), r.str("startTime"), r.str("endTime")))
                .filter(a -> matches(r, a, "personName", "personPhone", "deviceName")).collect(Collectors.toList()), "eventTime"))
                .stream().map(a -> a.pick("deviceAddress", "deviceName", "eventTime", "number", "personPhone", "personType",
                        "personName")).collect(Collectors.toList()));
        s.on("hk/doorlock/personList", r -> r.page(inArea("doorPersons", r).stream()
                .filter(p -> blacklisted(p) == null && matches(r, p, "username", "phone")).collect(Collectors.toList()))
                .stream().map(p -> person(p, null)).collect(Collectors.toList()));
        s.on("hk/doorlock/blacklist", r -> r.page(inArea("doorPersons", r).stream()
                .filter(p -> blacklisted(p) != null && matches(r, p, "username", "phone")).collect(Collectors.toList()))
                .stream().map(p -> person(p, blacklisted(p))).collect(Collectors.toList()));
        s.on("hk/doorlock/blacklist/add", r -> {
            Rec p = store.table("doorPersons", "personId").need(r.need("userId", "请选择人员"), "人员不存在");
            if (blacklisted(p) != null) throw new ApiError(400, "该人员已在黑名单中");
            store.table("blacklist").insert(new Rec().with("id", store.nextId()).with("personId", p.str("personId"))
                    .with("type", r.str("type")).with("addUserId", r.user().str("userId")).with("crateTime", Store.now()));
            return "已加入黑名单";
        });
        s.on("hk/doorlock/blacklist/remove", r -> {
            store.table("blacklist").remove(store.table("blacklist").need(r.need("id", "缺少编号"), "该记录不存在"));
            return "已移出黑名单";
        });

        s.on("community/addressBook", r -> inArea("addressBook", r).stream().map(a -> a.pick("cnId", "title", "phone"))
                .collect(Collectors.toList()));
        s.on("messageWall/type", r -> inArea("messageWallTypes", r).stream().map(t -> t.pick("id", "name"))
                .collect(Collectors.toList()));
        s.on("messageWall/list", r -> r.page(newest(inArea("messageWall", r).stream()
                .filter(m -> r.str("typeId").isEmpty() || m.is("typeId", r.str("typeId"))).collect(Collectors.toList()),
                "createTime")).stream().map(m -> m.pick("cnId", "content_desc", "createTime", "h5Url", "title")
                .with("type", m.str("typeId")).with("new", read("noticeReads", m, r.user()) ? "0" : "1"))
                .collect(Collectors.toList()));
        s.on("survey/list", r -> r.page(newest(inArea("surveys", r), "releaseTime")).stream()
                .map(q -> q.pick("areaId", "cnId", "contentDesc", "effectiveTime", "h5Url", "releaseTime", "releaseUserName",
                        "title").with("new", read("surveyAnswers", q, r.user()) ? "1" : "0"))
                .collect(Collectors.toList()));
        s.raw("h5/notice/", this::noticePage);
        s.raw("h5/survey/", this::surveyPage);
    }

    private Object propose(Req r) {
        String areaId = r.need("areaId", "请选择小区");
        Rec area = store.table("areas", "areaId").need(areaId, "小区不存在");
        String phone = r.need("phone", "请输入被拜访人的手机号码");
        List<Rec> hosts = store.table("users", "userId").where("mobile", phone);
        if (hosts.isEmpty()) throw new ApiError(400, "查无此人");
        String start = r.need("visitStartTime", "请选择拜访时间"), end = r.need("visitEndTime", "请选择拜访时间");
        if (start.compareTo(end) > 0) throw new ApiError(400, "开始时间不能大于结束时间");
        Rec user = r.user();
        store.table("visitors", "visitorId").insert(new Rec().with("visitorId", store.nextId()).with("areaId", areaId)
                .with("areaName", area.str("areaName")).with("phone", phone).with("name", name(hosts.get(0)))
                .with("visitStartTime", start).with("visitEndTime", end).with("car", r.str("car"))
                .with("visitMatter", r.need("visitMatter", "请输入拜访事由")).with("proposeId", user.str("userId"))
                .with("proposeName", r.need("proposeName", "请输入访客姓名")).with("proposePhone", user.str("mobile"))
                .with("status", "0").with("createTime", Store.now()));
        return "预约成功，请等待审核";
    }

    /** examineType 1: my applications, 2: applications to visit me; the dates and status filter them. */
    private Object examineList(Req r) {
        Rec user = r.user();
        boolean received = r.integer("examineType", 1) == 2;
        int status = r.integer("examineStatus", -1);
        String from = r.str("examineStartTime"), to = r.str("examineEndTime");
        return r.page(newest(visits(v -> (received ? v.is("phone", user.str("mobile")) : v.is("proposeId", user.str("userId")))
                && (status < 0 || v.is("status", status))
                && (from.isEmpty() || v.str("visitEndTime").compareTo(from) >= 0)
                && (to.isEmpty() || v.str("visitStartTime").substring(0, Math.min(10, v.str("visitStartTime").length()))
                .compareTo(to) <= 0))));
    }

    private List<Rec> visits(Predicate<Rec> p) {
        return store.table("visitors", "visitorId").where(p).stream().map(v -> v.pick(VISIT)).collect(Collectors.toList());
    }

    private Rec visit(Req r) {
        return store.table("visitors", "visitorId").need(r.need("visitorId", "缺少访客申请"), "访客申请不存在");
    }

    private static List<Rec> newest(List<Rec> rows) { return newest(rows, "createTime"); }

    private static List<Rec> newest(List<Rec> rows, String field) {
        rows.sort((a, b) -> b.str(field).compareTo(a.str(field)));
        return rows;
    }

    private static String name(Rec user) { return user.str(user.str("realName").isEmpty() ? "nickName" : "realName"); }

    private static List<Rec> names(List<Rec> users) {
        return users.stream().map(u -> new Rec().with("name", name(u))).collect(Collectors.toList());
    }

    private List<Rec> inArea(String table, Req r) {
        String areaId = r.str("areaId");
        if (areaId.isEmpty()) areaId = r.user().str("defaultAreaId");
        return store.table(table).where("areaId", areaId);
    }

    private static boolean between(String time, String from, String to) {
        return (from.isEmpty() || time.compareTo(from) >= 0) && (to.isEmpty() || time.compareTo(to) <= 0);
    }

    private static boolean matches(Req r, Rec row, String... fields) {
        String k = r.str("keyword").trim();
        if (k.isEmpty()) return true;
        for (String f : fields) if (row.str(f).contains(k)) return true;
        return false;
    }

    private Rec blacklisted(Rec person) { return store.table("blacklist").find("personId", person.str("personId")); }

    private static Rec person(Rec p, Rec black) {
        Rec out = p.pick("username", "personId", "phone", "gender", "identity", "type");
        out.put("id", black == null ? p.str("personId") : black.str("id"));
        out.put("crateTime", black == null ? "" : black.str("crateTime"));
        return out;
    }

    private boolean read(String table, Rec item, Rec user) {
        return store.table(table).where(x -> x.is("cnId", item.str("cnId")) && x.is("userId", user.str("userId"))).size() > 0;
    }

    // ---- H5 pages: a notice is marked read when its page is opened; a survey page posts its answer back here ----

    private void noticePage(HttpExchange ex, String rest) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        Rec n = store.table("messageWall", "cnId").get(rest);
        if (n == null) {
            BackendServer.send(ex, 404, "text/plain", "not found".getBytes());
            return;
        }
        mark("noticeReads", rest, q.get("userId"));
        page(ex, n.str("title"), "<p>" + n.str("createTime") + "</p><div>" + n.str("content") + "</div>");
    }

    private void surveyPage(HttpExchange ex, String rest) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        if ("POST".equals(ex.getRequestMethod()))
            q.putAll(query(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        Rec survey = store.table("surveys", "cnId").get(rest);
        if (survey == null) {
            BackendServer.send(ex, 404, "text/plain", "not found".getBytes());
            return;
        }
        String answer = q.getOrDefault("answer", "").trim();
        if ("POST".equals(ex.getRequestMethod()) && !answer.isEmpty()) {
            mark("surveyAnswers", rest, q.get("userId")).with("answer", answer);
            page(ex, survey.str("title"), "<p>提交成功，感谢您的参与</p>");
            return;
        }
        page(ex, survey.str("title"), "<p>" + survey.str("question") + "</p><form method=\"post\"><input type=\"hidden\" "
                + "name=\"userId\" value=\"" + q.getOrDefault("userId", "") + "\"><textarea name=\"answer\"></textarea>"
                + "<button type=\"submit\">提交</button></form>");
    }

    private Rec mark(String table, String cnId, String userId) {
        Rec done = store.table(table).find("key", cnId + "/" + userId);
        if (done == null) done = store.table(table).insert(new Rec().with("key", cnId + "/" + userId).with("cnId", cnId)
                .with("userId", userId).with("time", Store.now()));
        return done;
    }

    private static void page(HttpExchange ex, String title, String body) throws IOException {
        BackendServer.send(ex, 200, "text/html;charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }
}
