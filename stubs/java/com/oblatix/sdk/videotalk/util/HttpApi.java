// Stand-in for the video-talk SDK's HttpApi (vendor video-talk SDK, not served): cloud recording projects, held in memory.
package com.oblatix.sdk.videotalk.util;

import com.oblatix.sdk.videotalk.EvcErrorMessage;
import com.videogo.exception.BaseException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HttpApi {
    /** projectId → recordings (JSON objects with roomId, recUsers, field, customId, recording). */
    private static final Map<String, JSONArray> projects = new ConcurrentHashMap<>();

    public static String createProject(String accessToken, String projectId, String projectName, int expireDays) throws BaseException {
        check(accessToken);
        projects.putIfAbsent(projectId, new JSONArray());
        return ok(put(new JSONObject(), "projectId", projectId));
    }

    public static String startConRecord(String accessToken, int videoId, String recUsers, String projectId, String field, String customId) throws BaseException {
        JSONArray records = records(accessToken, projectId);
        JSONObject rec = put(put(put(put(put(new JSONObject(), "roomId", videoId), "recUsers", recUsers), "field", field), "customId", customId), "recording", true);
        records.put(rec);
        return ok(rec);
    }

    public static String stopConRecord(String accessToken, int roomId, String customId) throws BaseException {
        check(accessToken);
        for (JSONArray records : projects.values()) {
            for (int i = 0; i < records.length(); i++) {
                JSONObject rec = records.optJSONObject(i);
                if (rec.optInt("roomId") == roomId && rec.optBoolean("recording")) return ok(put(rec, "recording", false));
            }
        }
        throw new BaseException("no recording in room " + roomId, EvcErrorMessage.ROOM_NOT_EXIST.code);
    }

    public static String searchConRecord(String accessToken, String projectId, String field) throws BaseException {
        JSONArray found = new JSONArray();
        JSONArray records = records(accessToken, projectId);
        for (int i = 0; i < records.length(); i++) {
            JSONObject rec = records.optJSONObject(i);
            if (field == null || field.isEmpty() || field.equals(rec.optString("field"))) found.put(rec);
        }
        return ok(found);
    }

    private static JSONArray records(String accessToken, String projectId) throws BaseException {
        check(accessToken);
        JSONArray records = projects.get(projectId);
        if (records == null) throw new BaseException("project not exist: " + projectId, EvcErrorMessage.PARAM_ERROR.code);
        return records;
    }

    private static void check(String accessToken) throws BaseException {
        if (accessToken == null || accessToken.isEmpty()) throw new BaseException(EvcErrorMessage.TOKEN_INVALID.desc, EvcErrorMessage.TOKEN_INVALID.code);
    }

    private static String ok(Object data) {
        return put(put(new JSONObject(), "code", "200"), "data", data).toString();
    }

    private static JSONObject put(JSONObject o, String key, Object value) {
        try {
            return o.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
