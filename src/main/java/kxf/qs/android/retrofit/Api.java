package kxf.qs.android.retrofit;

import java.util.concurrent.TimeUnit;

import kxf.qs.android.bean.AppConfig;
import kxf.qs.android.constant.Constant;
import kxf.qs.android.model.TokenModel;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Entry to the API. The service is built for Constant.SERVER_URL and built again when that
 * address changes.
 */
public final class Api {

    /**
     * One client is shared by every rebuilt service. Connect timeout 15 s, read and write 20 s.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build();

    private static String sBaseUrl;
    private static ApiService sService;

    private Api() {
    }

    /**
     * Synchronized so two threads cannot build two services, or see sBaseUrl and sService out of
     * step.
     */
    public static synchronized ApiService getApi() {
        if (sService == null || !Constant.SERVER_URL.equals(sBaseUrl)) {
            sBaseUrl = Constant.SERVER_URL;
            // Retrofit rejects a base URL that does not end in "/", so Constant.SERVER_URL must
            // keep its trailing slash.
            sService = new Retrofit.Builder()
                    .baseUrl(sBaseUrl)
                    .client(CLIENT)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return sService;
    }

    /**
     * Account services (upload token); served by the same API.
     */
    public static ApiService getUserApi() {
        return getApi();
    }

    /**
     * A fresh token model, with the current session token, for a request's parameters.
     */
    public static TokenModel model() {
        // A new model per call, so each request gets its own timestamp and nonce.
        return new TokenModel(AppConfig.getInstance().getToken());
    }
}
