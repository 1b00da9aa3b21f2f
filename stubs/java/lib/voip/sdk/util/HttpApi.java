// Stand-in for the VoIP door-phone SDK's HttpApi (vendor SDK, not served): the door-opening cloud call, answered in process.
package lib.voip.sdk.util;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lib.voip.sdk.call.VoipManager;
import lib.voip.sdk.data.callback.JsonCallback;

public class HttpApi {
    /** Serial numbers of the stations opened, in order. */
    public static final List<String> openedDoors = new CopyOnWriteArrayList<>();

    /** ret 0 when the token is set and sn is a station that called this account; the answer comes on the main thread. */
    public static void openDoor(String accessToken, String sn, int openType, String appId, String voipAccount, JsonCallback callback) {
        int ret;
        String msg;
        if (accessToken == null || accessToken.isEmpty()) {
            ret = 1;
            msg = "invalid access token";
        } else if (sn == null || !VoipManager.getInstance().knowsStation(sn)) {
            ret = 2;
            msg = "device not found";
        } else {
            openedDoors.add(sn);
            ret = 0;
            msg = "ok";
        }
        JSONObject answer = new JSONObject();
        try {
            answer.put("ret", ret).put("msg", msg);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(answer));
    }
}
