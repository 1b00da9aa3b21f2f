package com.dortatia.server;

import com.dortatia.server.Store.Rec;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * The mall: categories per area, component pages and their goods, goods search with keyword suggestions, the user's
 * orders (status 0 unpaid, 1 to ship, 4 shipped, 6 done, 9 cancelled; orderStatus 7 lists after-sales: afterStatus 1
 * waiting, 5 refused, 2 revoked, 3 refunded), the shop ticket, and the shop's H5 pages under shop/ (one page that
 * renders #/route?params from shop/api/route; its forms buy, review and ask for after-sales).
 */
final class MallEndpoints implements BackendServer.Area {
    private static final Map<String, String> STATUS = Map.of("0", "待付款", "1", "待发货", "4", "待收货", "6", "已完成", "9", "已取消");
    private static final Map<String, String> AFTER = Map.of("1", "待商家处理", "5", "商家已拒绝", "2", "已撤销", "3", "已退款");
    private Store store;
    private BackendServer server;

    @Override
    public void register(BackendServer s) {
        store = s.store();
        server = s;
        s.on("mall/category", r -> store.table("mallCategories", "categoryId").where("areaId", r.need("areaId", "请先选择小区"))
                .stream().map(c -> c.pick("categoryId", "categoryName", "categoryColour", "pageId")).collect(Collectors.toList()));
        s.on("mall/page", r -> store.table("mallComponents").where("pageId", r.need("pageId", "页面不存在")).stream()
                .sorted(Comparator.comparing(c -> c.integer("sort"))).map(this::component).collect(Collectors.toList()));
        s.on("mall/content", r -> r.page(goods().where("contentId", r.need("contentId", "页面不存在"))).stream()
                .map(this::goodsItem).collect(Collectors.toList()));
        s.on("mall/goods/keyList", this::keyList);
        s.on("mall/goods/list", this::search);
        s.on("mall/order/list", this::orders);
        s.on("mall/order/cancelPay", r -> setStatus(r, 0, 9, "订单已支付或已取消"));
        s.on("mall/order/receipt", r -> setStatus(r, 4, 6, "订单未发货或已收货"));
        s.on("mall/order/revokeAfterSales", r -> {
            Rec o = orders().find("afterId", r.need("afterId", "售后单不存在"));
            if (o == null || !o.is("userId", r.user().str("userId"))) throw new ApiError(400, "售后单不存在");
            if (!o.is("afterStatus", 1) && !o.is("afterStatus", 5)) throw new ApiError(400, "该售后单不能撤销");
            o.with("afterStatus", "2").put("afterNum", 0);
            return "撤销成功";
        });
        s.on("noVerify/weiMob/login", r -> {
            Rec u = r.userOrNull();
            String ticket = UUID.randomUUID().toString().replace("-", "");
            store.table("mallTickets", "ticket").insert(new Rec().with("ticket", ticket)
                    .with("areaId", r.need("areaId", "请先选择小区")).with("userId", u == null ? "" : u.str("userId")));
            return s.url() + "shop/?appTicket=" + ticket + "#/home?userId=" + (u == null ? "" : u.str("userId"));
        });
        s.raw("shop/", this::shop);
    }

    private Rec component(Rec c) {
        List<Rec> content = new ArrayList<>();
        for (Object o : (List<?>) c.get("content")) {
            Rec e = ((Rec) o).pick("id", "name", "pic", "click", "clickGoodsId", "clickPageId", "clickBusinessId");
            content.add(e.with("goodsList", goods().where("contentId", e.str("id")).stream().limit(10).map(this::goodsItem)
                    .collect(Collectors.toList())));
        }
        return c.pick("id", "sort").with("modularType", c.integer("modularType")).with("content", content);
    }

    private Rec goodsItem(Rec g) { return g.pick("goodsId", "goodsName", "number", "pic", "price"); }

    /** The user's earlier searches, then goods names, that contain the word. */
    private Object keyList(Req r) {
        String key = r.need("keyWord", "请输入关键字");
        Set<String> words = new LinkedHashSet<>();
        List<Rec> mine = store.table("mallSearches").where("userId", r.user().str("userId"));
        for (int i = mine.size() - 1; i >= 0; i--) if (mine.get(i).str("word").contains(key)) words.add(mine.get(i).str("word"));
        for (Rec g : goods()) if (g.str("goodsName").contains(key)) words.add(g.str("goodsName"));
        return words.stream().limit(10).collect(Collectors.toList());
    }

    private Object search(Req r) {
        String word = r.str("goodsName").trim().isEmpty() ? r.need("keyWord", "请输入关键字") : r.str("goodsName").trim();
        store.table("mallSearches").insert(new Rec().with("userId", r.user().str("userId")).with("word", word).with("time", Store.now()));
        return r.page(goods().where(g -> g.str("goodsName").contains(word))).stream().map(g -> g.pick("goodsId", "goodsName",
                "h5Url", "pic", "goodsType", "type", "freeShipping", "deliveryPlace", "price")).collect(Collectors.toList());
    }

    private Object orders(Req r) {
        int status = r.integer("orderStatus", 0);
        List<Rec> mine = orders().where(o -> o.is("userId", r.user().str("userId"))
                && (status == 7 ? !o.str("afterId").isEmpty() : o.is("status", status)));
        java.util.Collections.reverse(mine);
        return r.page(mine).stream().map(o -> {
            Rec e = o.pick("orderId", "goodsId", "goodsPic", "createTime", "deadline", "amount", "goodsName", "specsNum",
                    "specsName", "optionalName", "isRating", "afterId", "arbitrationStatus", "arbitrationTime");
            String st = status == 7 ? o.str("afterStatus") : o.str("status");
            if (status == 7) e.put("deadline", o.str("afterDeadline"));
            return e.with("status", st).with("statusName", (status == 7 ? AFTER : STATUS).get(st)).with("afterNum", o.integer("afterNum"));
        }).collect(Collectors.toList());
    }

    private Object setStatus(Req r, int from, int to, String refused) {
        Rec o = myOrder(r.need("orderId", "订单不存在"), r.user());
        if (!o.is("status", from)) throw new ApiError(400, refused);
        o.put("status", to);
        return STATUS.get(String.valueOf(to));
    }

    private Rec myOrder(String orderId, Rec user) {
        Rec o = orders().get(orderId);
        if (o == null || !o.is("userId", user.str("userId"))) throw new ApiError(400, "订单不存在");
        return o;
    }

    // ---- the shop's H5 pages ----

    private static final String PAGE = "<!doctype html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
            + "content=\"width=device-width\"><title>商城</title></head><body><div id=\"page\"></div><script>"
            + "function show(){var h=location.hash.replace(/^#\\/?/,'').split('?');"
            + "fetch('api/'+(h[0]||'home')+'?'+(h[1]||'')).then(function(r){return r.text();})"
            + ".then(function(t){document.getElementById('page').innerHTML=t;});}"
            + "window.onhashchange=show;show();</script></body></html>";

    private void shop(HttpExchange ex, String rest) throws IOException {
        if (!rest.startsWith("api/")) {
            BackendServer.send(ex, 200, "text/html;charset=utf-8", PAGE.getBytes(StandardCharsets.UTF_8));
            return;
        }
        Req r = new Req(server, "shop/" + rest, ex);
        String html;
        try {
            html = shopPage(rest.substring(4), r, store.table("users", "userId").need(r.str("userId"), "请先登录"));
        } catch (ApiError e) {
            html = p(e.getMessage());
        }
        if (html.startsWith("#")) {
            ex.getResponseHeaders().set("Location", server.url() + "shop/" + html);
            BackendServer.send(ex, 303, "text/plain", new byte[0]);
        } else BackendServer.send(ex, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** A page's HTML, or "#/route?params" to show after a form was sent. */
    private String shopPage(String route, Req r, Rec u) {
        String user = "&userId=" + u.str("userId");
        switch (route) {
            case "home":
            case "storeDetails":
                return goods().where(g -> r.str("id").isEmpty() || g.is("businessId", r.str("id"))).stream()
                        .map(g -> "<p><a href=\"#/goodsDetails?goodsId=" + g.str("goodsId") + user + "\">" + esc(g.str("goodsName"))
                                + " ¥" + g.str("price") + "</a></p>").collect(Collectors.joining());
            case "goodsDetails": {
                Rec g = goods().need(r.str("goodsId"), "商品不存在");
                return p(g.str("goodsName")) + p("¥" + g.str("price")) + form("buy?goodsId=" + g.str("goodsId") + user, "", "立即购买");
            }
            case "buy": {
                Rec g = goods().need(r.str("goodsId"), "商品不存在");
                Rec o = orders().insert(new Rec().with("userId", u.str("userId")).with("goodsId", g.str("goodsId"))
                        .with("goodsName", g.str("goodsName")).with("goodsPic", g.str("pic")).with("specsName", "默认")
                        .with("specsNum", "1").with("amount", g.str("price")).with("status", 0).with("createTime", Store.now())
                        .with("deadline", later(30)).with("isRating", "0").with("afterNum", 0));
                return "#/orderDetails?orderId=" + o.str("orderId") + user;
            }
            case "orderDetails": {
                Rec o = myOrder(r.str("orderId"), u);
                return p(o.str("goodsName")) + p("¥" + o.str("amount")) + p(STATUS.get(o.str("status"))) + p(o.str("rating"));
            }
            case "evaluation":
                myOrder(r.str("orderId"), u);
                return form("evaluate?orderId=" + r.str("orderId") + user, "content", "提交评价");
            case "evaluate": {
                Rec o = myOrder(r.str("orderId"), u);
                if (!o.is("status", 6)) throw new ApiError(400, "订单未完成");
                o.with("isRating", "1").put("rating", r.need("content", "请填写评价"));
                return "#/orderDetails?orderId=" + o.str("orderId") + user;
            }
            case "fillOrder":
                myOrder(r.str("orderId"), u);
                return form("afterSale?orderId=" + r.str("orderId") + user, "reason", "申请售后");
            case "afterSale": {
                Rec o = myOrder(r.str("orderId"), u);
                if (!o.is("status", 4) && !o.is("status", 6) || o.integer("afterNum") > 0) throw new ApiError(400, "该订单不能申请售后");
                o.with("afterId", store.nextId()).with("afterStatus", "1").with("afterReason", r.need("reason", "请填写售后原因"))
                        .with("afterDeadline", later(48 * 60)).put("afterNum", 1);
                return "#/repairOrderDetails?afterId=" + o.str("afterId") + user;
            }
            case "repairOrderDetails": {
                Rec o = orders().find("afterId", r.str("afterId"));
                if (o == null || !o.is("userId", u.str("userId"))) throw new ApiError(400, "售后单不存在");
                return p(o.str("goodsName")) + p(o.str("afterReason")) + p(AFTER.get(o.str("afterStatus")));
            }
            default:
                throw new ApiError(404, "页面不存在");
        }
    }

    private static String p(String s) { return "<p>" + esc(s) + "</p>"; }

    private static String form(String action, String field, String button) {
        return "<form method=\"post\" action=\"api/" + action + "\">" + (field.isEmpty() ? "" : "<textarea name=\"" + field
                + "\"></textarea>") + "<button type=\"submit\">" + button + "</button></form>";
    }

    private static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;"); }

    private static String later(int minutes) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + minutes * 60_000L));
    }

    private Store.Table goods() { return store.table("mallGoods", "goodsId"); }

    private Store.Table orders() { return store.table("mallOrders", "orderId"); }
}
