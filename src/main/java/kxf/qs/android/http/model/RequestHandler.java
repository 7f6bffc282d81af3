package kxf.qs.android.http.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.hjq.http.config.IRequestHandler;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Turns a reply of the request framework into the requested type (Gson), or the reply body text
 * when a String is asked for.
 */
public class RequestHandler implements IRequestHandler {

    private final Gson mGson = new Gson();

    @Override
    public Object requestSucceed(Context context, Response response, Type type) throws Exception {
        // A non-2xx reply fails before its body is read. The message carries the code and the
        // reason phrase.
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code() + " " + response.message());
        }
        ResponseBody body = response.body();
        // A missing body reads as empty text. string() consumes the body, so it is read only once
        // here.
        String text = body == null ? "" : body.string();
        // This is an identity check, so only an exact String type gets the raw text.
        if (type == String.class) {
            return text;
        }
        try {
            return mGson.fromJson(text, type);
        } catch (JsonParseException e) {
            throw new IOException("数据解析异常", e);
        }
    }

    @Override
    public Exception requestFail(Context context, Exception e) {
        return e;
    }
}
