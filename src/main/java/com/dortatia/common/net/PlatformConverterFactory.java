/*
 * A Retrofit converter factory that unwraps the server's JSON envelope. It reads each response
 * body whole as a string and checks its "code" field, and Gson deserializes into the declared type
 * only when the code is 200. Any other code, and an empty body, becomes a BaseResponse carrying
 * the code and message, and code 300 also clears the stored session. Request bodies are left to
 * the next factory Retrofit consults.
 */
package com.dortatia.common.net;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.dortatia.common.tools.Logger;
import com.dortatia.common.tools.PreferenceStore;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 自定义数据格式转换工厂类
 */
public class PlatformConverterFactory extends Converter.Factory {
    /**
     * Only this "code" value leads to the Gson parse of the full body.
     */
    private static final int STATE_SUCC = 200;

    public static PlatformConverterFactory create() {
        return new PlatformConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new PlatformResponseConverter<>(type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The default in Converter.Factory returns null, so Retrofit moves on to the next
        // registered factory for request bodies.
        return super.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    private class PlatformResponseConverter<T> implements Converter<ResponseBody, T> {
        private Type mType;

        PlatformResponseConverter(Type type) {
            mType = type;
        }

        @Override
        public T convert(ResponseBody body) throws IOException {
            return parser2(body);
        }

        private T parser2(ResponseBody body) throws IOException {
            try {
                String responseBody = body.string();

                if (TextUtils.isEmpty(responseBody)) {
                    Logger.instance.d("服务器未返回数据");
                    // The cast is unchecked, so the caller receives a BaseResponse with code 600
                    // whatever type it declared.
                    return (T) new BaseResponse(600, "服务器未返回数据", null);
                }

                JSONObject object = new JSONObject(responseBody);
                // getString accepts "code" as either a JSON number or a string; for example,
                // {"code":200} yields "200" and then 200.
                int status = Integer.parseInt(object.getString("code"));
                if (status == STATE_SUCC) {
                    Gson gson = new Gson();
                    // Gson parses the whole body, envelope included, into mType.
                    return gson.fromJson(responseBody, mType);
                } else if (status == 300) {
                    // The session preferences are cleared before the error response is returned.
                    PreferenceStore.session.clear();
                    return (T) new BaseResponse(status, object.getString("msg"), null);
                } else {
                    return (T) new BaseResponse(status, object.getString("msg"), null);
                }
            } catch (JSONException e) {
                e.fillInStackTrace();
                // Malformed JSON, or a missing "code" or "msg" field, becomes an ApiException with
                // code 0.
                throw new ApiException(0, "数据解析异常");
            } finally {
                // The finally block releases the body on every path, including the early return
                // and the thrown exception.
                body.close();
            }
        }
    }

    // 按每段 2001 - tag 长度个字符分段输出长日志
    public void e(String tag, String msg) {
        // Example: the tag "net" gives chunks of 1998 characters, so a 5000-character message is
        // logged as 1998, 1998 and 1004 characters.
        int logStg = 2001 - tag.length();
        while (msg.length() > logStg) {
            Log.e(tag, msg.substring(0, logStg));

            msg = msg.substring(logStg);
        }
        Log.e(tag, msg);
    }
}
