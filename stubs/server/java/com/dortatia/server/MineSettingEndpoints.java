package com.dortatia.server;

import com.dortatia.server.Store.Rec;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The Me page's settings: feedback (feedbackTypes; advices kept with their pictures), changing the phone number by SMS,
 * the old personal message list (MessageEndpoints' messages, all kinds) and the detail of a payment record (payRecords).
 */
final class MineSettingEndpoints implements BackendServer.Area {
    private Store store;

    @Override
    public void register(BackendServer s) {
        store = s.store();
        s.on("verify/property/selectInfoBackType", r -> store.table("feedbackTypes").all().stream().map(t -> t.pick("id", "name"))
                .collect(Collectors.toList()));
        s.on("verify/property/Release/adviceForPro", r -> {
            String text = r.need("text", "请描述你所遇到的问题");
            if (store.table("feedbackTypes").get(r.need("id", "请选择你想反馈的问题点")) == null) throw new ApiError(400, "请选择你想反馈的问题点");
            Rec u = r.userOrNull();
            store.table("advices").insert(new Rec().with("userId", u == null ? "" : u.str("userId")).with("typeId", r.str("id"))
                    .with("text", text).with("urls", r.list("urls")).with("createTime", Store.now()));
            return "提交成功";
        });
        s.on("verify/user/updateTelFindSmsCode", r -> {
            store.issueCode(freeMobile(r));
            return "验证码已发送";
        });
        s.on("verify/user/updateUserTel", r -> {
            String mobile = freeMobile(r);
            store.checkCode(mobile, r.need("verifcode", "请输入验证码"), "used");
            r.user().put("mobile", mobile);
            return "修改成功";
        });
        s.on("verify/user/selectMessageList", r -> r.page(store.table("messages").where("userId", r.user().str("userId")).stream()
                .sorted(Comparator.comparing((Rec m) -> m.str("createTime")).reversed()).collect(Collectors.toList())).stream()
                .map(m -> m.pick("contentDesc", "id", "title").with("time", m.str("createTime")).with("messageType", m.integer("type"))
                        .with("readFlag", m.integer("readFlag")).with("kind", m.integer("kind"))).collect(Collectors.toList()));
        s.on("verify/arrearsPay/selectPayDetails", r -> {
            Rec b = store.table("payRecords", "invoiceId").get(r.need("billId", "请选择账单"));
            if (b == null || !b.is("userId", r.user().str("userId"))) throw new ApiError(400, "账单不存在");
            return payRecord(store, b).with("otherInvoiceNum", b.str("invoiceNum")).with("chargeItems", b.get("payItems"));
        });
    }

    /** A payment record as the old record screens read it (PayRecord): payer, place, time, total, printed or not. */
    static Rec payRecord(Store store, Rec b) {
        Rec u = store.table("users", "userId").get(b.str("userId")), area = store.table("areas", "areaId").get(b.str("areaId"));
        return new Rec().with("billId", b.str("invoiceId")).with("customName", u == null ? "" : u.str("realName"))
                .with("payTime", b.str("paymentTime")).with("resourceLocation", area == null ? "" : area.str("areaName"))
                .with("totalMoney", b.str("totalAmount"))
                .with("printFlag", store.table("printJobs").where("billId", b.str("invoiceId")).isEmpty() ? 0 : 1);
    }

    /** The new mobile: 11 digits and no other user's. */
    private String freeMobile(Req r) {
        String mobile = r.need("mobile", "请输入手机号码");
        if (mobile.length() != 11) throw new ApiError(400, "请输入正确手机号码");
        if (store.table("users", "userId").find("mobile", mobile) != null) throw new ApiError(400, "该手机号已被注册");
        return mobile;
    }
}
