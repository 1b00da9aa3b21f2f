package com.dortatia.server;

import com.dortatia.server.Store.Rec;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The main screen's calls: Bluetooth door locks of a community and their openings (kept as access records), the newest
 * app version, and the community's daily popup. Click counting (verify/index/click) lives in CommunityEndpoints.
 */
final class ShellEndpoints implements BackendServer.Area {
    private Store store;

    @Override
    public void register(BackendServer s) {
        store = s.store();
        s.on("verify/doorlock/selectDoorLockName", r -> {
            List<String> sns = r.list("doorlockSns");
            return store.table("doorLocks", "doorlocksn").all().stream().filter(l -> sns.contains(l.str("doorlocksn")))
                    .map(l -> l.pick("doorlocksn", "doorlockname")).collect(Collectors.toList());
        });
        s.on("verify/doorlock/selectDoorLock", r -> lock(r).pick("doorlockid", "kind", "doorlocksn", "doorlockmac",
                "doorlocktype", "doorlockekey"));
        s.on("verify/doorlock/addOpenDoorRecord", r -> {
            Rec lock = lock(r), user = r.user();
            store.table("accessRecords", "number").insert(new Rec().with("areaId", lock.str("areaId")).with("doorlockSn", lock.str("doorlocksn"))
                    .with("openType", r.integer("openType", 0)).with("userId", user.str("userId"))
                    .with("deviceName", lock.str("doorlockname")).with("deviceAddress", lock.str("address"))
                    .with("eventTime", Store.now()).with("personPhone", user.str("mobile"))
                    .with("personName", user.str(user.str("realName").isEmpty() ? "nickName" : "realName"))
                    .with("personType", "业主"));
            return "记录成功";
        });
        s.open("verify/index/version", r -> store.table("appVersions").all().stream()
                .max(Comparator.comparingInt(v -> v.integer("version"))).map(v -> v.pick("version", "url")).orElse(null));
        s.open("verify/index/v4/getPopWindow", r -> {
            Rec p = store.table("popWindows", "areaId").get(r.str("areaId"));
            return p == null ? null : p.pick("cnId", "picUrl", "name", "clickBehavior", "clickBehaviorXId", "clickBehaviorXUrl",
                    "clickBehaviorPage", "clickBehaviorUrl", "clickBehaviorAddress");
        });
    }

    /** The lock with this serial number, when it belongs to the given community (else the user's default one). */
    private Rec lock(Req r) {
        Rec lock = store.table("doorLocks", "doorlocksn").need(r.need("doorlockSn", "缺少门禁编号"), "门禁不存在");
        String areaId = r.str("areaId").isEmpty() ? r.user().str("defaultAreaId") : r.str("areaId");
        if (!lock.is("areaId", areaId)) throw new ApiError(400, "您没有该门禁的开门权限");
        return lock;
    }
}
