// Stand-in for the EasyHttp library's response handler (com.hjq.http.config): turns a response
// into a result, or an exception into the one reported. The app implements it; all its calls go
// through Retrofit instead.
package com.hjq.http.config;

import android.content.Context;

import java.lang.reflect.Type;

import okhttp3.Response;

public interface IRequestHandler {

    Object requestSucceed(Context context, Response response, Type type) throws Exception;

    default Exception requestFail(Context context, Exception e) {
        return e;
    }
}
