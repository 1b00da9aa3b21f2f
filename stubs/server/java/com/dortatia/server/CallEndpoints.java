package com.dortatia.server;

import com.dortatia.server.Store.Rec;
import java.util.UUID;

/**
 * The intercom's calls (call/caller/CallApi): the user's video-cloud access token and remote door opening from a door
 * station's call. Door stations are keyed by their serial; each opening is kept as an access record of its community.
 */
final class CallEndpoints implements BackendServer.Area {
    @Override
    public void register(BackendServer s) {
        Store store = s.store();
        s.on("oblatix/call/getAccessToken", r -> {
            Store.Table tokens = store.table("cloudTokens", "userId");
            Rec t = tokens.get(r.user().str("userId"));
            if (t == null) t = tokens.insert(new Rec().with("userId", r.user().str("userId")).with("accessToken", "at." + UUID.randomUUID()));
            return t.str("accessToken");
        });
        s.on("oblatix/call/openDoor", r -> {
            Rec station = store.table("doorStations", "deviceSerial").need(r.need("devSerialNum", "缺少设备序列号"), "设备不存在");
            Rec user = r.user();
            if (!station.is("areaId", user.str("defaultAreaId"))) throw new ApiError(400, "您没有该门禁的开门权限");
            store.table("accessRecords", "number").insert(new Rec().with("areaId", station.str("areaId"))
                    .with("doorlockSn", station.str("deviceSerial")).with("userId", user.str("userId"))
                    .with("deviceName", station.str("deviceName")).with("deviceAddress", station.str("address"))
                    .with("eventTime", Store.now()).with("personPhone", user.str("mobile"))
                    .with("personName", user.str(user.str("realName").isEmpty() ? "nickName" : "realName")).with("personType", "业主"));
            return "开门成功";
        });
    }
}
