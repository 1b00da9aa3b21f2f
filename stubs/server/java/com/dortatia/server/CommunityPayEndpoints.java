/*
 * Serves the community-billing endpoints on top of the shared in-memory Store: billable resources
 * (payResources), monthly arrears grouped under payment slips (proofs), cost types whose item
 * prices are charged once per arrears month, area pay channels, pay orders and payment records.
 * register() keeps the server and store in fields, and every helper reads them, so nothing works
 * before it has run. Most endpoints first resolve one of the caller's resources, then filter its
 * unpaid arrears by slip, cost type, month or id, and pass them on to preview, order or slip
 * building. An order is created unpaid, and only settle() marks its arrears paid and writes the
 * payment record that the record, bill and print endpoints read.
 */
package com.dortatia.server;

import com.dortatia.server.Store.Rec;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;

/**
 * Community bills: billable resources, arrears grouped by payment slip (proof), prepayment, pay orders, payment records and
 * receipt printing; the door-opening QR code and the identity card. An order is settled only by the payment provider's
 * notification ({@code noVerify/pay/notify}); until then its arrears stay unpaid.
 */
final class CommunityPayEndpoints implements BackendServer.Area {
    /**
     * Labels for a house member's personType; identityCard maps any index outside 0..4 to the last
     * one.
     */
    private static final String[] PERSON_TYPES = {"业主", "家属", "亲友", "租客", "其他"};
    /**
     * Shared source for order nonces and door QR code ids.
     */
    private final Random random = new Random();
    private BackendServer server;
    private Store store;

    @Override
    public void register(BackendServer s) {
        // Kept for server.url(), which builds cashier and bill links after registration.
        server = s;
        store = s.store();
        // A requestType of 1, which is also the default, lists every resource of the caller in the
        // area; any other value keeps only resources whose reType equals it.
        s.on("verify/property/getResourceForPersion", r -> myResources(r).stream()
                .filter(x -> r.integer("requestType", 1) == 1 || x.integer("reType") == r.integer("requestType", 1))
                .map(x -> x.pick("reType", "num", "id")).collect(Collectors.toList()));
        // Lists the slips that still hold unpaid arrears for this resource, one entry per slip,
        // ordered by proofCode.
        s.on("verify/property/selectProofByResource", r -> {
            Rec res = resource(r);
            return unpaid(res.str("id")).stream().map(a -> a.str("proofId")).distinct()
                    .map(p -> store.table("proofs", "proofId").get(p).pick("proofCode", "proofId"))
                    .sorted(Comparator.comparing(p -> p.str("proofCode"))).collect(Collectors.toList());
        });
        s.on("verify/property/getArrearsForPerson", this::preview);
        s.on("verify/property/getArrearsForPersonDetail", this::details);
        // Succeeds with an empty string when the area has at least one pay channel, and fails
        // otherwise.
        s.on("verify/property/paymentTypeEnable", r -> {
            if (channels(r).isEmpty()) throw new ApiError(400, "该小区暂未开通线上缴费");
            return "";
        });
        s.on("verify/arrearsPay/selectAreaPayment", r -> channels(r).stream()
                .map(c -> c.pick("payAisleId", "payType", "payTypeId", "payTypeName")).collect(Collectors.toList()));
        // This endpoint reads the resource from "id", not "resourceId", and the chosen cost types
        // from the JSON array in "arrears{}" (each element's typeId). It pays every unpaid month
        // of those types on the given slip.
        s.on("verify/property/payArrears", r -> {
            Rec res = resource(r, "id");
            List<String> types = new ArrayList<>();
            // Gson parses the array into maps, so each typeId is turned back into a String with
            // String.valueOf before it is compared with costTypeId.
            for (Object o : (List<?>) new com.google.gson.Gson().fromJson(r.need("arrears{}", "请选择费用"), List.class))
                types.add(String.valueOf(((Map<?, ?>) o).get("typeId")));
            return order(r, unpaid(res.str("id")).stream().filter(a -> a.is("proofId", r.str("proofId"))
                    && types.contains(a.str("costTypeId"))).collect(Collectors.toList()));
        });
        // Narrower than payArrears: one cost type on one slip, limited to the months listed in
        // timeList, which are compared with the arrears' "month" strings.
        s.on("verify/property/payArrearsDetails", r -> {
            Rec res = resource(r);
            List<String> months = r.list("timeList");
            return order(r, unpaid(res.str("id")).stream().filter(a -> a.is("costTypeId", r.str("costTypeId"))
                    && a.is("proofId", r.str("proofId")) && months.contains(a.str("month"))).collect(Collectors.toList()));
        });
        s.on("verify/arrearsPay/prePayMyResource", r -> myResources(r).stream()
                .map(x -> x.pick("reType", "num", "realName", "location", "id")).collect(Collectors.toList()));
        s.on("verify/arrearsPay/prePaySelectCostType", r -> store.table("costTypes", "costTypeId")
                .where("reType", resource(r).str("reType")).stream().map(t -> t.pick("costTypeId", "costTypeName", "chargeSet"))
                .collect(Collectors.toList()));
        // Gives the last day of the last billed month, or an empty string when the resource has no
        // arrears of that type apart from unpaid prepayments.
        s.on("verify/arrearsPay/prePayResPayEndDate", r -> {
            YearMonth last = lastBilled(resource(r).str("id"), costType(r).str("costTypeId"));
            return new Rec().with("endDate", last == null ? "" : last.atEndOfMonth().toString());
        });
        // A quote only: it computes the months that addArrearsProof would create but stores
        // nothing and deletes nothing, because prepayMonths removes old prepayments only on the
        // addArrearsProof path. For example, cycle 3 with chargeSet 1 and an item priced 50.00
        // gives 150.00 for that item.
        s.on("verify/arrearsPay/prePayCalArrOrderDis", r -> {
            Rec res = resource(r), type = costType(r);
            List<YearMonth> months = prepayMonths(res, type, r);
            List<Rec> items = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO;
            for (Object o : (List<?>) type.get("items")) {
                BigDecimal sum = new BigDecimal(((Rec) o).str("price")).multiply(BigDecimal.valueOf(months.size()));
                items.add(new Rec().with("itemName", ((Rec) o).str("itemName")).with("realityAmount", Store.money(sum.doubleValue())));
                total = total.add(sum);
            }
            // months is never empty here, since prepayMonths rejects a cycle below 1 and chargeSet
            // counts as at least 1.
            return new Rec().with("arrearsItemVos", items).with("prePayStartDate", months.get(0).atDay(1).toString())
                    .with("prePayEndDate", months.get(months.size() - 1).atEndOfMonth().toString())
                    .with("totalAmount", Store.money(total.doubleValue()));
        });
        s.on("verify/arrearsPay/addArrearsProof", this::addProof);
        s.on("verify/arrearsPay/sortByProof", this::vouchers);
        // Pays the arrears named by id in arrearsIds, restricted to one slip and to unpaid arrears
        // of this resource.
        s.on("verify/arrearsPay/prePayOrder", r -> {
            Rec res = resource(r);
            List<String> ids = r.list("arrearsIds");
            return order(r, unpaid(res.str("id")).stream().filter(a -> ids.contains(a.str("arrearsId"))
                    && a.is("proofId", r.str("proofId"))).collect(Collectors.toList()));
        });
        // Registered as open and under noVerify/, so it runs without a user session. The
        // notification itself is checked only against the order's status and amount.
        s.open("noVerify/pay/notify", this::settle);
        // The path remainder after "pay/h5/" is taken as the order id.
        s.raw("pay/h5/", (ex, id) -> BackendServer.send(ex, 200, "text/html;charset=utf-8", cashier(id)));
        // An empty areaId returns the caller's records from every area. Records are sorted newest
        // first by comparing paymentTime as strings, and paging is applied after sorting.
        s.on("verify/arrearsPay/selectPayRecord", r -> {
            String uid = r.user().str("userId"), areaId = r.str("areaId");
            List<Rec> l = store.table("payRecords", "invoiceId").where(x -> x.is("userId", uid)
                    && (areaId.isEmpty() || x.is("areaId", areaId)));
            l.sort(Comparator.comparing((Rec x) -> x.str("paymentTime")).reversed());
            return r.page(l).stream().map(x -> { // the community record and the old mine record (PayRecord) in one
                Rec v = MineSettingEndpoints.payRecord(store, x);
                v.putAll(x.pick("invoiceId", "invoiceNum", "payItems", "paymentName", "paymentTime", "totalAmount", "billUrl"));
                return v;
            }).collect(Collectors.toList());
        });
        s.raw("bill/", (ex, id) -> {
            Rec b = store.table("payRecords", "invoiceId").get(id);
            String html = b == null ? "账单不存在" : "<h3>缴费账单 " + b.str("paymentName") + "</h3><p>" + b.str("paymentTime")
                    + "</p><p>合计: " + b.str("totalAmount") + "</p>";
            BackendServer.send(ex, b == null ? 404 : 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
        // The bill must belong to the caller and the scanned printer must be in the bill's area.
        // Success only adds a printJobs row.
        s.on("verify/property/printBill", r -> {
            Rec bill = store.table("payRecords", "invoiceId").get(r.need("billId", "请选择账单"));
            if (bill == null || !bill.is("userId", r.user().str("userId"))) throw new ApiError(400, "账单不存在");
            Rec printer = store.table("printers", "printerSn").get(r.need("printerSn", "请扫描打印机二维码"));
            if (printer == null || !printer.is("areaId", bill.str("areaId"))) throw new ApiError(400, "无效的打印机");
            store.table("printJobs").insert(new Rec().with("billId", bill.str("invoiceId")).with("printerSn", printer.str("printerSn"))
                    .with("time", Store.now()));
            return "发送成功";
        });
        s.on("verify/doorlock/generateOpenQr", r -> openQr(r).pick("createDate", "qrCodeId", "useNumber", "userId", "validTime"));
        s.on("myPage/identityCard", this::identityCard);
    }

    // ---- bills ----

    private Object preview(Req r) {
        Rec res = resource(r);
        // Because unpaid() is already sorted by month and the map is a LinkedHashMap, cost types
        // come out in the order of their oldest unpaid month.
        Map<String, List<Rec>> byType = unpaid(res.str("id")).stream().filter(a -> a.is("proofId", r.str("proofId")))
                .collect(Collectors.groupingBy(a -> a.str("costTypeId"), LinkedHashMap::new, Collectors.toList()));
        List<Rec> out = new ArrayList<>();
        byType.forEach((typeId, l) -> out.add(new Rec().with("address", res.str("location")).with("count", sum(l))
                .with("resourceId", res.str("id")).with("resourceNum", res.str("num")).with("resourceType", res.integer("reType"))
                .with("typeId", typeId).with("typeName", store.table("costTypes", "costTypeId").get(typeId).str("costTypeName"))
                .with("userName", res.str("realName")).with("allow", l.stream().anyMatch(a -> a.is("allow", 1)) ? 1 : 0)));
        return out;
    }

    private Object details(Req r) {
        // Produces one row per unpaid month of the cost type on the slip. Each row lists the
        // type's items at their monthly price and the span from the first to the last day of that
        // month.
        Rec res = resource(r);
        Rec type = store.table("costTypes", "costTypeId").need(r.need("costTypeId", "缺少费用类型"), "费用类型不存在");
        return unpaid(res.str("id")).stream().filter(a -> a.is("costTypeId", type.str("costTypeId")) && a.is("proofId", r.str("proofId")))
                .map(a -> {
                    YearMonth m = YearMonth.parse(a.str("month"));
                    List<Rec> items = ((List<?>) type.get("items")).stream().map(o -> (Rec) o).map(i -> new Rec()
                            .with("charge_item_id", i.str("itemId")).with("charge_item_name", i.str("itemName"))
                            .with("money", i.str("price"))).collect(Collectors.toList());
                    return new Rec().with("address", res.str("location")).with("costTypeId", type.str("costTypeId"))
                            .with("count", sum(List.of(a))).with("list", items).with("resourceId", res.str("id"))
                            .with("time", m.atDay(1) + "至" + m.atEndOfMonth()).with("typeName", type.str("costTypeName"))
                            .with("date", a.str("month")).with("allow", a.integer("allow"));
                }).collect(Collectors.toList());
    }

    /** Prepaying adds the next months as new arrears under a new slip; the resource's older unpaid arrears come first. */
    private Object addProof(Req r) {
        // prepayMonths runs first, and on this path it deletes the resource's earlier unpaid
        // prepayments of the same type. A repeated prepay therefore replaces the pending one
        // instead of adding to it.
        Rec res = resource(r), type = costType(r);
        List<YearMonth> months = prepayMonths(res, type, r);
        Store.Table arrears = store.table("arrears", "arrearsId");
        // The slip code is "YJ", then the current local time to the second, then a fresh store id,
        // so two slips made in the same second still differ.
        Rec proof = store.table("proofs", "proofId").insert(new Rec().with("resourceId", res.str("id"))
                .with("proofCode", "YJ" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + store.nextId()));
        for (YearMonth m : months)
            arrears.insert(new Rec().with("resourceId", res.str("id")).with("costTypeId", type.str("costTypeId"))
                    .with("month", m.toString()).with("proofId", proof.str("proofId")).with("status", "unpaid").with("allow", 0)
                    .with("prepay", true));
        // The result holds every unpaid arrears id of this type on the resource, older regular
        // months included, oldest first. Paying the returned list therefore settles earlier debts
        // too.
        return unpaid(res.str("id")).stream().filter(a -> a.is("costTypeId", type.str("costTypeId")))
                .map(a -> a.str("arrearsId")).collect(Collectors.toList());
    }

    /** The given unpaid arrears as payment slips, oldest first. */
    private Object vouchers(Req r) {
        // Ids that are unknown, already paid or on another user's resource are dropped silently.
        // An error is raised only when the list arrives empty.
        String uid = r.user().str("userId");
        List<String> ids = r.list("arrearsIds");
        if (ids.isEmpty()) throw new ApiError(400, "没有需要缴纳的费用");
        // Sorting before grouping puts each slip's months in order and orders the slips by their
        // earliest month.
        Map<String, List<Rec>> byProof = store.table("arrears", "arrearsId").where(a -> ids.contains(a.str("arrearsId"))
                && a.is("status", "unpaid") && owned(a.str("resourceId"), uid)).stream()
                .sorted(Comparator.comparing(a -> a.str("month")))
                .collect(Collectors.groupingBy(a -> a.str("proofId"), LinkedHashMap::new, Collectors.toList()));
        List<Rec> out = new ArrayList<>();
        byProof.forEach((proofId, l) -> {
            Map<String, BigDecimal> items = new LinkedHashMap<>();
            Map<String, String> names = new LinkedHashMap<>();
            // Item totals add each item's price once per month. Two months of a type with a 30.00
            // item give 60.00 for that item.
            for (Rec a : l)
                for (Object o : (List<?>) store.table("costTypes", "costTypeId").get(a.str("costTypeId")).get("items")) {
                    Rec i = (Rec) o;
                    items.merge(i.str("itemId"), new BigDecimal(i.str("price")), BigDecimal::add);
                    names.put(i.str("itemId"), i.str("itemName"));
                }
            List<Rec> vos = items.entrySet().stream().map(e -> new Rec().with("itemId", e.getKey()).with("itemName", names.get(e.getKey()))
                    .with("realityAmount", Store.money(e.getValue().doubleValue()))).collect(Collectors.toList());
            out.add(new Rec().with("arrearageIds", l.stream().map(a -> a.str("arrearsId")).collect(Collectors.toList()))
                    .with("arrearsItemVos", vos).with("prePayStartDate", YearMonth.parse(l.get(0).str("month")).atDay(1).toString())
                    .with("prePayEndDate", YearMonth.parse(l.get(l.size() - 1).str("month")).atEndOfMonth().toString())
                    .with("proofCode", store.table("proofs", "proofId").get(proofId).str("proofCode")).with("proofId", proofId)
                    .with("totalAmount", new BigDecimal(sum(l)).doubleValue()));
        });
        return out;
    }

    // ---- orders ----

    /** A pay order for these arrears through the chosen channel; the amount must be theirs. */
    private Object order(Req r, List<Rec> arrears) {
        // The client must send the exact total; compareTo ignores scale, so "101" matches
        // "101.00".
        if (arrears.isEmpty()) throw new ApiError(400, "请选择费用");
        String total = sum(arrears);
        if (new BigDecimal(r.need("payment", "缺少支付金额")).compareTo(new BigDecimal(total)) != 0)
            throw new ApiError(400, "支付金额有误，请刷新后重试");
        // The channel must be one of the area's channels and match both payAisleId and payType, so
        // a channel id from another community is refused.
        Rec channel = channels(r).stream().filter(c -> c.is("payAisleId", r.str("payAisleId")) && c.is("payType", r.str("payType")))
                .findFirst().orElseThrow(() -> new ApiError(400, "请选择支付方式"));
        // The order keeps the arrears ids and the amount as a string. settle later re-checks both
        // against the arrears' current state.
        Rec o = store.table("payOrders", "orderId").insert(new Rec().with("userId", r.user().str("userId"))
                .with("areaId", channel.str("areaId")).with("arrearsIds", arrears.stream().map(a -> a.str("arrearsId"))
                        .collect(Collectors.toList())).with("amount", total).with("payType", channel.integer("payType"))
                .with("payTypeName", channel.str("payTypeName")).with("status", "unpaid").with("createTime", Store.now()));
        // The timestamp is in seconds.
        String id = o.str("orderId"), nonce = Long.toHexString(random.nextLong()), ts = String.valueOf(System.currentTimeMillis() / 1000);
        Rec pay = new Rec().pick("appid", "noncestr", "partnerid", "prepayid", "sign",
                "timestamp", "aliStr", "path", "primeId").with("payType", channel.integer("payType"));
        // payType selects the payload: 0 fills app-payment fields with a prepayid derived from the
        // order id and a sign made from the hash of id, nonce and timestamp; 1 builds an
        // Alipay-style order string; 3 gives an app id and a page path; any other value points to
        // this server's H5 cashier page.
        switch (channel.integer("payType")) {
            case 0:
                pay.with("appid", channel.str("appid")).with("partnerid", channel.str("mchId")).with("prepayid", "wx" + id)
                        .with("noncestr", nonce).with("timestamp", ts).with("sign", Integer.toHexString((id + nonce + ts).hashCode()));
                break;
            case 1:
                pay.with("aliStr", "app_id=" + channel.str("appid") + "&method=alipay.trade.app.pay&out_trade_no=" + id
                        + "&total_amount=" + total + "&timestamp=" + ts);
                break;
            case 3:
                pay.with("primeId", channel.str("appid")).with("path", "pages/pay/index?orderId=" + id);
                break;
            default:
                pay.with("path", server.url() + "pay/h5/" + id);
        }
        return pay;
    }

    /** The payment provider's notification: the order is paid, its arrears settled and a payment record made. */
    private Object settle(Req r) {
        // Every check runs before anything is changed. A repeated notification, a wrong amount or
        // an arrears row that is missing or already paid leaves the order and its arrears
        // untouched.
        Rec o = store.table("payOrders", "orderId").need(r.need("orderId", "缺少订单号"), "订单不存在");
        if (!o.is("status", "unpaid")) throw new ApiError(400, "订单已处理");
        if (new BigDecimal(r.need("amount", "缺少金额")).compareTo(new BigDecimal(o.str("amount"))) != 0)
            throw new ApiError(400, "金额不符");
        List<Rec> arrears = ((List<?>) o.get("arrearsIds")).stream().map(id -> store.table("arrears", "arrearsId").get(String.valueOf(id)))
                .collect(Collectors.toList());
        if (arrears.stream().anyMatch(a -> a == null || !a.is("status", "unpaid"))) throw new ApiError(400, "账单已缴清");
        arrears.forEach(a -> a.put("status", "paid"));
        o.put("status", "paid");
        // The record lists one line per cost-type item for each paid month, each with that month's
        // first and last day.
        List<Rec> items = arrears.stream().flatMap(a -> ((List<?>) store.table("costTypes", "costTypeId").get(a.str("costTypeId"))
                .get("items")).stream().map(i -> new Rec().with("amount", ((Rec) i).str("price")).with("chargeItem", ((Rec) i).str("itemName"))
                .with("startTime", YearMonth.parse(a.str("month")).atDay(1).toString())
                .with("endTime", YearMonth.parse(a.str("month")).atEndOfMonth().toString()))).collect(Collectors.toList());
        Rec bill = store.table("payRecords", "invoiceId").insert(new Rec().with("userId", o.str("userId")).with("areaId", o.str("areaId"))
                .with("invoiceNum", "").with("payItems", items).with("paymentName", o.str("payTypeName") + o.str("orderId"))
                .with("paymentTime", Store.now()).with("totalAmount", o.str("amount")));
        // Set after insert because invoiceId exists only once the store has assigned it.
        bill.put("billUrl", server.url() + "bill/" + bill.str("invoiceId"));
        return "SUCCESS";
    }

    /** The H5 cashier of a channel without an app SDK: it hands the payment to the Alipay or WeChat app. */
    private byte[] cashier(String orderId) {
        // An unknown id still returns 200 from this raw handler, with a short message as the page.
        Rec o = store.table("payOrders", "orderId").get(orderId);
        String html = o == null ? "订单不存在" : "<h3>订单 " + orderId + "</h3><p>金额: " + o.str("amount") + (o.is("status", "paid")
                ? "</p><p>已支付</p>" : "</p><a href=\"alipays://platformapi/startapp?saId=10000007&qrcode=" + server.url() + "pay/h5/"
                + orderId + "\">支付宝支付</a><br><a href=\"weixin://wap/pay?prepayid=wx" + orderId + "\">微信支付</a>");
        return html.getBytes(StandardCharsets.UTF_8);
    }

    // ---- door QR code and identity card ----

    /** The user's valid QR code for the area, or a new one for 24 hours; only residents of the area get one. */
    private Rec openQr(Req r) {
        Rec u = r.user();
        // now keeps the first 16 characters of Store.now(), and validTime is written as
        // "yyyy-MM-dd HH:mm". A code counts as valid while its validTime sorts after now as a
        // string.
        String areaId = area(r), now = Store.now().substring(0, 16);
        // Only users with a bound house in the area pass this check, and identityCard inherits it
        // because it calls openQr first.
        if (houses(u, areaId).isEmpty()) throw new ApiError(400, "您在该小区没有房屋，无法生成开门二维码");
        Store.Table codes = store.table("openQrCodes", "qrCodeId");
        // Returns the first still-valid code found. A new one is made only when none is left, so
        // repeated calls within the day give the same id.
        for (Rec c : codes.where(c -> c.is("userId", u.str("userId")) && c.is("areaId", areaId)))
            if (c.str("validTime").compareTo(now) > 0) return c;
        // The new id is a zero-padded 16-digit number taken from the random long modulo 10^16. It
        // can be used 10 times and stays valid for one day from now.
        return codes.insert(new Rec().with("qrCodeId", String.format("%016d", Math.abs(random.nextLong()) % 10_000_000_000_000_000L))
                .with("userId", u.str("userId")).with("areaId", areaId).with("createDate", Store.now()).with("useNumber", 10)
                .with("validTime", LocalDateTime.now().plusDays(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))));
    }

    private Object identityCard(Req r) {
        // openQr runs before the houses are read, so a user without a house in the area gets its
        // error.
        Rec u = r.user(), qr = openQr(r);
        List<Rec> houses = houses(u, area(r)).stream().map(m -> {
            Rec h = store.table("houses", "houseId").get(m.str("houseId"));
            int t = m.integer("personType");
            return new Rec().with("houseId", h.str("houseId")).with("location", h.str("location"))
                    .with("type", PERSON_TYPES[t >= 0 && t < PERSON_TYPES.length ? t : 4]);
        }).collect(Collectors.toList());
        return u.pick("gender", "headPic", "userId").with("userName", u.str("realName")).with("houses", houses)
                .with("lockQRCode", qr.pick("areaId", "createDate", "qrCodeId", "userId", "validTime").with("useNumber", qr.str("useNumber")));
    }

    /** The user's bound house memberships in the area. */
    private List<Rec> houses(Rec u, String areaId) {
        // A membership counts only when appBindFlag is 1 and its house exists in the houses table
        // with this areaId.
        return store.table("houseMembers").where(m -> m.is("userId", u.str("userId")) && m.is("appBindFlag", 1)
                && store.table("houses", "houseId").get(m.str("houseId")) != null
                && store.table("houses", "houseId").get(m.str("houseId")).is("areaId", areaId));
    }

    // ---- helpers ----

    private List<Rec> myResources(Req r) {
        String uid = r.user().str("userId"), areaId = area(r);
        // The resource must belong to the caller and sit in the request's area, or in the default
        // area when none is given.
        return store.table("payResources").where(x -> x.is("userId", uid) && x.is("areaId", areaId));
    }

    private Rec resource(Req r) { return resource(r, "resourceId"); }

    /** One of the user's billable resources. */
    private Rec resource(Req r, String key) {
        // The id is read from the request parameter named by key. A missing parameter, an unknown
        // resource and another user's resource all end in code 400.
        Rec x = store.table("payResources").get(r.need(key, "请选择缴费资源"));
        if (x == null || !x.is("userId", r.user().str("userId"))) throw new ApiError(400, "缴费资源不存在");
        return x;
    }

    /**
     * Ownership test used when arrears are picked by id rather than through a resource.
     */
    private boolean owned(String resourceId, String uid) {
        Rec x = store.table("payResources").get(resourceId);
        return x != null && x.is("userId", uid);
    }

    private Rec costType(Req r) {
        // The cost type must exist and must match the reType of the resource in "resourceId", so a
        // type for another kind of resource is rejected.
        Rec t = store.table("costTypes", "costTypeId").need(r.need("costTypeId", "请选择费用类型"), "费用类型不存在");
        if (!t.is("reType", resource(r).str("reType"))) throw new ApiError(400, "费用类型不存在");
        return t;
    }

    /** The resource's unpaid arrears, oldest month first. */
    private List<Rec> unpaid(String resourceId) {
        List<Rec> l = store.table("arrears", "arrearsId").where(a -> a.is("resourceId", resourceId) && a.is("status", "unpaid"));
        // Months are compared as "yyyy-MM" strings, which sorts them in calendar order.
        l.sort(Comparator.comparing(a -> a.str("month")));
        return l;
    }

    private YearMonth lastBilled(String resourceId, String costTypeId) {
        // Unpaid prepaid months are skipped here. A pending prepayment therefore does not move the
        // start of the next prepayment, and the months it covers are quoted again.
        return store.table("arrears", "arrearsId").where(a -> a.is("resourceId", resourceId) && a.is("costTypeId", costTypeId)
                && !(a.get("prepay") == Boolean.TRUE && a.is("status", "unpaid"))).stream()
                .map(a -> YearMonth.parse(a.str("month"))).max(Comparator.naturalOrder()).orElse(null);
    }

    /** cycle × chargeSet months after the last billed one (this month when none); an unpaid earlier prepayment is replaced. */
    private List<YearMonth> prepayMonths(Rec res, Rec type, Req r) {
        // n is the number of months to bill. cycle 2 with chargeSet 3 gives 6; a chargeSet of 0 or
        // below counts as 1.
        int cycle = r.integer("cycle", 0), n = cycle * Math.max(1, type.integer("chargeSet"));
        if (cycle < 1 || cycle > 12) throw new ApiError(400, "请选择周期");
        // Deleting happens only for addArrearsProof, so the quote endpoint and the end-date
        // endpoint see the same months without changing the store.
        if (r.path.endsWith("addArrearsProof"))
            store.table("arrears", "arrearsId").where(a -> a.is("resourceId", res.str("id")) && a.is("costTypeId", type.str("costTypeId"))
                    && a.get("prepay") == Boolean.TRUE && a.is("status", "unpaid")).forEach(a -> store.table("arrears").remove(a));
        YearMonth last = lastBilled(res.str("id"), type.str("costTypeId"));
        // With no billed month, prepayment starts in the current month; otherwise it starts the
        // month after the last billed one.
        YearMonth from = last == null ? YearMonth.now() : last.plusMonths(1);
        List<YearMonth> months = new ArrayList<>();
        for (int i = 0; i < n; i++) months.add(from.plusMonths(i));
        return months;
    }

    private List<Rec> channels(Req r) {
        String areaId = area(r);
        // Every pay channel configured for the request's area, or for the user's default area.
        return store.table("payChannels", "payAisleId").where("areaId", areaId);
    }

    /** The arrears' total, from their cost types' monthly item prices. */
    private String sum(List<Rec> arrears) {
        // Each arrears row costs the sum of all item prices of its cost type. With items of 30.00
        // and 20.50, two rows give 101.00.
        BigDecimal t = BigDecimal.ZERO;
        for (Rec a : arrears)
            for (Object i : (List<?>) store.table("costTypes", "costTypeId").get(a.str("costTypeId")).get("items"))
                t = t.add(new BigDecimal(((Rec) i).str("price")));
        // The total is formatted by Store.money from a double, and order() and settle() compare
        // against this string.
        return Store.money(t.doubleValue());
    }

    private static String area(Req r) {
        // An explicit areaId in the request overrides the user's default community.
        if (!r.str("areaId").isEmpty()) return r.str("areaId");
        return r.user().str("defaultAreaId");
    }
}
