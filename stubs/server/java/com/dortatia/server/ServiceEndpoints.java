package com.dortatia.server;

import com.dortatia.server.Store.Rec;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

/**
 * City services and the in-app web view. Tables: cityServiceTypes (cityTypeId, cityTypeName), cityServices (per type;
 * hasSub 1 = has sub-items), cityServiceItems (sub-items of a cityServiceId), h5Pages (id, title, body: pages served at
 * h5/service/<id>; their scripts call the app's "android" bridge), gdTokens (issued partner tokens, checked by h5/gd/).
 */
final class ServiceEndpoints implements BackendServer.Area {
    private Store store;

    @Override
    public void register(BackendServer s) {
        store = s.store();
        s.open("verify/service/selectCityServiceInfo", r -> store.table("cityServiceTypes", "cityTypeId").all().stream()
                .map(t -> t.pick("cityTypeId", "cityTypeName").with("cityServices", store.table("cityServices", "cityServiceId")
                        .where("cityTypeId", t.str("cityTypeId")))).collect(Collectors.toList()));
        s.open("verify/service/getCityServiceDetailByParentId", r -> store.table("cityServiceItems")
                .where("cityServiceId", r.need("cityServiceId", "缺少服务")).stream()
                .map(i -> i.pick("detailname", "info", "everbrightproid")).collect(Collectors.toList()));
        s.on("verify/service/Release/getGDToken", r -> {
            Rec u = r.userOrNull();
            return store.table("gdTokens", "token").insert(new Rec().with("token", "gd" + store.nextId() + System.nanoTime())
                    .with("userId", u == null ? "" : u.str("userId")).with("createTime", Store.now())).str("token");
        });
        s.on("verify/user/selectMessageDetail", r -> {
            Rec m = store.table("messages").get(r.need("id", "缺少消息"));
            if (m == null || !m.is("userId", r.user().str("userId"))) throw new ApiError(400, "消息不存在");
            m.put("readFlag", 1);
            return detail(m.str("id"), m.str("title"), m.str("contentDesc"), m.str("createTime"), m.integer("type"), m.integer("kind"));
        });
        s.on("verify/index/comNoticeInfo", r -> {
            Rec n = store.table("notices").need(r.need("cnId", "缺少公告"), "公告不存在");
            return detail(n.str("id"), n.str("title"), n.str("desc"), n.str("createTime"), 0, 0);
        });
        s.raw("h5/service/", (ex, id) -> {
            Rec p = store.table("h5Pages").get(id);
            if (p == null) html(ex, 404, "页面不存在", "");
            else html(ex, 200, p.str("title"), p.str("body"));
        });
        s.raw("h5/gd/", (ex, id) -> {
            String q = ex.getRequestURI().getRawQuery();
            String token = q == null ? "" : q.replaceAll("^(.*&)?token=([^&]*).*$", "$2");
            if (store.table("gdTokens", "token").get(token) == null) html(ex, 401, "未授权", "");
            else html(ex, 200, "光大服务", "<p>" + id + "</p>");
        });
    }

    private Rec detail(String id, String title, String text, String time, int type, int kind) {
        return new Rec().with("id", id).with("title", title).with("time", time).with("type", type).with("kind", kind)
                .with("content", "<html><body><h3>" + title + "</h3><p>" + time + "</p><div>" + text + "</div></body></html>");
    }

    private static void html(HttpExchange ex, int status, String title, String body) throws IOException {
        BackendServer.send(ex, status, "text/html;charset=utf-8", ("<html><head><title>" + title + "</title></head><body>"
                + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }
}
