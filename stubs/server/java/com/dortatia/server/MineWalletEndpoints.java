package com.dortatia.server;

import com.dortatia.server.Store.Rec;
import java.math.BigDecimal;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The Me page's wallet, payment password and follows. users: changeBalance (cash, yuan), wbeanBalance (wodou),
 * paymentPwd, wechatNickName / alipayNickName (bound withdrawal accounts). walletBills: one row per change of a balance
 * (kind cash|wbean; purpose 1 recharge, 2 withdrawal, 3 tip income, 4 help income; typeInOut 1 in, 2 out; the balances
 * after it). rechargeOrders: recharges waiting for WeChat/Alipay. walletConfig: the pay apps' ids and the limits.
 */
final class MineWalletEndpoints implements BackendServer.Area {
    private static final String[] INCOME = {"", "", "", "打赏收入", "帮帮收入"};
    private Store store;

    @Override
    public void register(BackendServer s) {
        store = s.store();
        s.on("myPage/income", r -> {
            Rec u = r.user();
            BigDecimal help = income(u, 4), tip = income(u, 3);
            return new Rec().with("totalIncomeAmount", Store.money(help.add(tip).doubleValue()))
                    .with("accountBanlance", cash(u).toPlainString()).with("wbeanBanlance", String.valueOf(u.integer("wbeanBalance")))
                    .with("inComeMapList", List.of(new Rec().with("receiveName", INCOME[4]).with("amount", help.toPlainString()),
                            new Rec().with("receiveName", INCOME[3]).with("amount", tip.toPlainString())));
        });
        s.on("myPage/list", this::bills);
        s.on("myPage/payType", r -> {
            Rec u = r.user();
            int pwd = u.str("paymentPwd").isEmpty() ? 0 : 1;
            return List.of(new Rec().with("balance", "").with("payName", "微信支付").with("paymentFlag", pwd),
                    new Rec().with("balance", "").with("payName", "支付宝").with("paymentFlag", pwd),
                    new Rec().with("balance", cash(u).toPlainString()).with("payName", "零钱支付").with("paymentFlag", pwd));
        });
        s.on("myPage/recharge", this::recharge);
        s.on("myPage/RechargeList", r -> { // the wodou packs of the social recharge dialog; woDouNum = wodou per yuan
            Rec c = config();
            return new Rec().with("wbeanBalance", String.valueOf(r.user().integer("wbeanBalance"))).with("woDouNum", c.str("wbeanPerYuan"))
                    .with("wbeanLineVoList", ((List<?>) c.get("packs")).stream().map(a -> new Rec().with("amount", String.valueOf(a))
                            .with("wbeanNum", new BigDecimal(String.valueOf(a)).multiply(new BigDecimal(c.str("wbeanPerYuan"))).toPlainString()))
                            .collect(Collectors.toList()));
        });
        s.on("myPage/withdPageDisplay", r -> account(r.user()));
        s.on("myPage/aliAuth", r -> {
            Rec c = config();
            return r.integer("authType", 0) == 1 ? c.str("wechatAppId")
                    : "apiname=com.alipay.account.auth&app_id=" + c.str("alipayAppId") + "&target_id=" + r.user().str("userId");
        });
        // With WeChat and Alipay, the code returned after authorisation is a one-time code that a
        // server exchanges through their APIs for the account id and profile. Here the code itself
        // is stored as the bound account, and the nickname is made up from a fixed label plus the
        // code's last four characters.
        s.on("myPage/code", r -> {
            Rec u = r.user();
            String code = r.need("code", "授权失败");
            int type = r.integer("authType", 0);
            if (type != 1 && type != 2) throw new ApiError(400, "请选择授权方式");
            String app = type == 1 ? "wechat" : "alipay";
            u.put(app, code);
            u.put(app + "Name", u.str("realName"));
            u.put(app + "NickName", (type == 1 ? "微信用户" : "支付宝用户") + code.substring(Math.max(0, code.length() - 4)));
            return account(u);
        });
        s.on("myPage/sendVerCode", r -> {
            store.issueCode(r.need("phone", "请输入手机号码"));
            return "验证码已发送";
        });
        s.on("myPage/checkVerCode", r -> {
            store.checkCode(r.need("phone", "请输入手机号码"), r.need("verCode", "请输入验证码"), "verified");
            return "验证成功";
        });
        s.on("myPage/withdrawal", this::withdraw);
        s.on("myPage/paymentSet", r -> {
            Rec u = r.user();
            return new Rec().with("payMentPwdSetFlag", u.str("paymentPwd").isEmpty() ? 2 : 1).with("phone", u.str("mobile"))
                    .with("pwdSetFlag", u.str("password").isEmpty() ? 2 : 1);
        });
        s.on("myPage/check/oldPwd", r -> {
            Rec u = r.user();
            if (u.str("paymentPwd").isEmpty() || !u.is("paymentPwd", r.str("firstPwd"))) throw new ApiError(400, "原支付密码错误");
            u.put("paymentPwdChecked", System.currentTimeMillis());
            return "验证成功";
        });
        s.on("myPage/pay/pwd", this::setPayPwd);
        s.on("myPage/followFans/list", this::follows);
    }

    // ---- balances and bills ----

    private Rec config() { return store.table("walletConfig").all().get(0); }

    private static BigDecimal cash(Rec u) { return new BigDecimal(u.str("changeBalance").isEmpty() ? "0" : u.str("changeBalance")); }

    private BigDecimal income(Rec u, int purpose) {
        return store.table("walletBills").where(b -> b.is("userId", u.str("userId")) && b.integer("purpose") == purpose)
                .stream().map(b -> new BigDecimal(b.str("amount"))).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /** Records a change of one balance (cash in yuan or wodou) and applies it. */
    private void bill(Rec u, String kind, int purpose, String name, int inOut, BigDecimal value) {
        boolean wbean = kind.equals("wbean");
        BigDecimal signed = inOut == 1 ? value : value.negate();
        if (wbean) u.put("wbeanBalance", u.integer("wbeanBalance") + signed.intValue());
        else u.put("changeBalance", cash(u).add(signed).setScale(2).toPlainString());
        String now = Store.now();
        store.table("walletBills", "tradeId").insert(new Rec().with("userId", u.str("userId")).with("kind", kind)
                .with("purpose", purpose).with("receiveName", name).with("typeInOut", inOut)
                .with("amount", wbean ? "" : value.setScale(2).toPlainString()).with("wbeanNum", wbean ? value.toPlainString() : "")
                .with("amountBalance", cash(u).toPlainString()).with("wbeanNumBalance", String.valueOf(u.integer("wbeanBalance")))
                .with("createTime", now));
    }

    /** walletType 3 wodou, 4 cash, 1 help income, 2 tip income, else all; monthDate "yyyy年MM月". */
    private Object bills(Req r) {
        Rec u = r.user();
        int type = r.integer("walletType", 5);
        String month = r.str("monthDate").replaceAll("(\\d{4})年(\\d{2})月", "$1-$2");
        List<Rec> rows = store.table("walletBills", "tradeId").where(b -> b.is("userId", u.str("userId"))
                && b.str("createTime").startsWith(month) && (type == 3 ? b.is("kind", "wbean") : type == 4 ? b.is("kind", "cash")
                : type == 1 ? b.integer("purpose") == 4 : type == 2 ? b.integer("purpose") == 3 : true));
        rows.sort(Comparator.comparing((Rec b) -> b.str("createTime")).reversed());
        String field = type == 3 ? "wbeanNum" : "amount";
        return new Rec().with("changeBlance", cash(u).toPlainString()).with("wbeanBalance", String.valueOf(u.integer("wbeanBalance")))
                .with("month", r.str("monthDate")).with("inComeAmount", sum(rows, 1, field)).with("outAmount", sum(rows, 2, field))
                .with("wbeanSmallChangeResultList", r.page(rows).stream().map(b -> b.pick("amount", "createTime", "purpose",
                                "receiveName", "tradeId", "typeInOut", "amountBalance", "wbeanNumBalance", "wbeanNum")
                        .with("dateTime", b.str("createTime")).with("dateDesc", b.str("createTime"))).collect(Collectors.toList()));
    }

    private static String sum(List<Rec> rows, int inOut, String field) {
        return rows.stream().filter(b -> b.integer("typeInOut") == inOut && !b.str(field).isEmpty())
                .map(b -> new BigDecimal(b.str(field))).reduce(BigDecimal.ZERO, BigDecimal::add).toPlainString();
    }

    private static BigDecimal amount(Req r, String empty) {
        try {
            BigDecimal a = new BigDecimal(r.need("rechargeAmount", empty));
            if (a.signum() > 0) return a;
        } catch (NumberFormatException ignored) {
        }
        throw new ApiError(400, "金额必须大于0");
    }

    /** accountType 1 wodou, 2 cash; paymentType 1 WeChat, 2 Alipay (an order the app pays), 3 cash with the payment password. */
    private Object recharge(Req r) {
        Rec u = r.user(), c = config();
        int account = r.integer("accountType", 1), payment = r.integer("paymentType", 0);
        BigDecimal yuan = amount(r, "请输入充值金额");
        if (r.has("paymentPwd")) {
            if (payment != 3 || account != 1) throw new ApiError(400, "请选择支付方式");
            if (u.str("paymentPwd").isEmpty()) throw new ApiError(400, "请先设置支付密码");
            if (!u.is("paymentPwd", r.str("paymentPwd"))) throw new ApiError(400, "支付密码错误");
            if (cash(u).compareTo(yuan) < 0) throw new ApiError(400, "零钱不足");
            bill(u, "cash", 1, "沃豆充值", 2, yuan);
            bill(u, "wbean", 1, "沃豆充值", 1, yuan.multiply(new BigDecimal(c.str("wbeanPerYuan"))));
            return "充值成功";
        }
        if (payment != 1 && payment != 2) throw new ApiError(400, "请选择支付方式");
        Rec o = store.table("rechargeOrders", "orderId").insert(new Rec().with("userId", u.str("userId")).with("accountType", account)
                .with("paymentType", payment).with("amount", yuan.toPlainString()).with("status", "unpaid").with("createTime", Store.now()));
        String id = o.str("orderId"), ts = String.valueOf(System.currentTimeMillis() / 1000);
        Rec pay = new Rec().pick("appid", "noncestr", "partnerid", "prepayid", "sign", "timestamp", "aliStr", "path", "primeId");
        // WeChat Pay defines sign as an MD5 or HMAC-SHA256 digest of the sorted request parameters
        // and the merchant key, and issues prepayid from its unified order call. Here sign is the
        // hex of Java's String.hashCode over the order id and timestamp, and prepayid is "wx" plus
        // the local order id, so the WeChat SDK would not accept these values as a real order.
        if (payment == 1) return pay.with("payType", 0).with("appid", c.str("wechatAppId")).with("partnerid", c.str("wechatMchId"))
                .with("prepayid", "wx" + id).with("noncestr", id + ts).with("timestamp", ts).with("sign", Integer.toHexString((id + ts).hashCode()));
        // Alipay's app payment order string carries out_trade_no and total_amount inside a JSON
        // biz_content, along with charset, version, sign_type and an RSA sign over the parameters.
        // This string puts them at the top level and has no signature, so only code that reads it
        // back as plain key=value pairs can use it.
        return pay.with("payType", 1).with("aliStr", "app_id=" + c.str("alipayAppId") + "&method=alipay.trade.app.pay&out_trade_no=" + id
                + "&total_amount=" + yuan.toPlainString() + "&timestamp=" + ts);
    }

    private Rec account(Rec u) {
        Rec c = config(), a = u.pick("alipayName", "alipayNickName", "wechatName", "wechatNickName", "alipay", "wechat");
        return a.with("changeBalance", cash(u).toPlainString()).with("minWithAmount", c.str("minWithAmount"))
                .with("maxWithAmount", c.str("maxWithAmount"));
    }

    /** paymentType 1 WeChat, 2 Alipay: the bound account, within the limits and the balance, after the SMS code. */
    private Object withdraw(Req r) {
        Rec u = r.user(), c = config();
        String phone = r.need("phone", "请输入手机号码");
        if (!u.is("mobile", phone)) throw new ApiError(400, "手机号与账号不符");
        BigDecimal yuan = amount(r, "请输入提现金额");
        int type = r.integer("paymentType", 0);
        if ((type != 1 && type != 2) || u.str(type == 1 ? "wechatNickName" : "alipayNickName").isEmpty())
            throw new ApiError(400, "请选择提现方式");
        if (yuan.compareTo(cash(u)) > 0) throw new ApiError(400, "提现金额不能大于零钱余额");
        if (yuan.compareTo(new BigDecimal(c.str("minWithAmount"))) < 0) throw new ApiError(400, "满" + c.str("minWithAmount") + "元可提现");
        if (yuan.compareTo(new BigDecimal(c.str("maxWithAmount"))) > 0) throw new ApiError(400, "本次最多可提现" + c.str("maxWithAmount") + "元");
        store.checkCode(phone, r.need("verCode", "请输入验证码"), "used");
        bill(u, "cash", 2, type == 1 ? "提现到微信" : "提现到支付宝", 2, yuan);
        return "提现申请已提交";
    }

    // ---- payment password ----

    /** isFirst 0 sets the first one, 1 changes it after the old one was checked, 2 resets it after an SMS check. */
    private Object setPayPwd(Req r) {
        Rec u = r.user();
        String pwd = r.str("firstPwd");
        if (!pwd.matches("\\d{6}")) throw new ApiError(400, "支付密码必须是6位数字");
        if (!pwd.equals(r.str("secondPwd"))) throw new ApiError(400, "两次输入密码不一致，请重新输入");
        switch (r.integer("isFirst", 0)) {
            case 0:
                if (!u.str("paymentPwd").isEmpty()) throw new ApiError(400, "已设置支付密码");
                break;
            case 1:
                Object at = u.remove("paymentPwdChecked");
                if (!(at instanceof Long) || (Long) at + Store.CODE_MS < System.currentTimeMillis()) throw new ApiError(400, "请先验证原支付密码");
                break;
            default:
                store.useVerified(u.str("mobile"));
        }
        u.put("paymentPwd", pwd);
        return "设置成功";
    }

    // ---- follows (table follows: userId follows followUserId) ----

    /** followType 1: the users I follow; 2: my fans. */
    private Object follows(Req r) {
        String me = r.user().str("userId");
        Store.Table f = store.table("follows");
        boolean fans = r.integer("followType", 1) == 2;
        List<Rec> rows = f.where(x -> x.is(fans ? "followUserId" : "userId", me));
        rows.sort(Comparator.comparing((Rec x) -> x.str("time")).reversed());
        long likes = store.table("likes").where(l -> l.integer("requestType") == 1 && store.table("posts").where("createUserId", me)
                .stream().anyMatch(p -> p.is("id", l.str("targetId")))).size();
        return new Rec().with("complimentsCount", String.valueOf(likes)).with("fansCount", String.valueOf(f.where("followUserId", me).size()))
                .with("followCount", String.valueOf(f.where("userId", me).size()))
                .with("followFansResultList", r.page(rows).stream().map(x -> {
                    String other = x.str(fans ? "userId" : "followUserId");
                    Rec u = store.table("users", "userId").get(other);
                    boolean back = !f.where(y -> y.is("userId", fans ? me : other) && y.is("followUserId", fans ? other : me)).isEmpty();
                    return new Rec().with("id", x.str("id")).with("followersId", x.str("userId")).with("passiveId", other)
                            .with("headUrl", u == null ? "" : u.str("headPic")).with("userName", u == null ? "" : u.str("nickName"))
                            .with("userProfile", u == null ? "" : u.str("remark")).with("mutualConcert", back ? 1 : 0).with("focus", 0);
                }).collect(Collectors.toList()));
    }
}
