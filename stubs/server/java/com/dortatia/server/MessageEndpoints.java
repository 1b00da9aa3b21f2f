package com.dortatia.server;

import com.dortatia.server.Store.Rec;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The message centre and customer service. Table messages: one row per message of a user, kind = the list it is in
 * (0 property, 2 help, 3 circle, 4 wallet, 5 system), areaId ("" = any area), readFlag 0/1; table customerServices:
 * the IM user names of the service agents.
 */
final class MessageEndpoints implements BackendServer.Area {
    private static final String[] TEXT = {"id", "title", "content", "contentDesc", "createTime", "createUserId", "nickName",
            "headPic", "headUrl", "msgPic", "giftPic", "path", "postId", "circleId", "resourceId", "amount", "wbeanNum", "applyName"};
    private Store store;

    @Override
    public void register(BackendServer s) {
        store = s.store();
        s.on("message/list", r -> page(r, 4));
        s.on("message/system/list", r -> page(r, 5));
        s.on("social/content/selectMessageList", r -> page(r, r.integer("requestType", 0)));
        s.on("social/content/allReadMessage", r -> {
            list(r, r.integer("requestType", -1)).forEach(m -> m.put("readFlag", 1));
            return "已全部标为已读";
        });
        s.on("social/content/selectMessageUnreadCount", r -> new Rec().with("propertyNum", unread(r, 0))
                .with("helpNum", unread(r, 2)).with("circleNum", unread(r, 3)).with("walletNum", unread(r, 4))
                .with("systemNum", unread(r, 5)));
        s.on("message/detail", r -> {
            Rec m = store.table("messages").get(r.need("amId", "缺少消息"));
            int kind = r.integer("type", 0) == 1 ? 5 : 4;
            if (m == null || !m.is("userId", r.user().str("userId")) || !m.is("kind", kind)) throw new ApiError(400, "消息不存在");
            m.put("readFlag", 1);
            return bean(m);
        });
        s.on("jiGuang/getCustomerServiceList", r -> {
            r.need("userId", "缺少用户");
            return store.table("customerServices", "userName").all().stream().map(c -> c.str("userName")).collect(Collectors.toList());
        });
    }

    /** The user's messages of this kind in the asked area (when one is given), newest first. */
    private List<Rec> list(Req r, int kind) {
        String userId = r.user().str("userId"), areaId = r.str("areaId");
        return store.table("messages").where(m -> m.is("userId", userId) && m.is("kind", kind)
                        && (areaId.isEmpty() || m.str("areaId").isEmpty() || m.is("areaId", areaId)))
                .stream().sorted(Comparator.comparing((Rec m) -> m.str("createTime")).reversed()).collect(Collectors.toList());
    }

    private List<Rec> page(Req r, int kind) {
        return r.page(list(r, kind)).stream().map(this::bean).collect(Collectors.toList());
    }

    private long unread(Req r, int kind) {
        return list(r, kind).stream().filter(m -> !m.is("readFlag", 1)).count();
    }

    /** A row as the app's MessageEntity wants it: texts never null, numbers as numbers. */
    private Rec bean(Rec m) {
        Rec out = m.pick(TEXT);
        for (String k : new String[]{"type", "readFlag", "sys", "msgKind"}) out.put(k, m.integer(k));
        return out;
    }
}
