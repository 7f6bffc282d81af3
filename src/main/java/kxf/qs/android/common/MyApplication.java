/*
 * Application subclass that sets up the app's libraries and services once per process. onCreate
 * stores the application context and version name in static fields, then initializes constants,
 * the push configuration, every library in initSDK, the player, and finally the instant-messaging
 * listeners. initSDK reads the static context rather than its parameter for the messaging client,
 * so context must be assigned before it is called. It also picks the HTTP server by debug flag,
 * TestServer in debug and ReleaseServer otherwise, with three retries, and initializes Hawk
 * storage last.
 */
package kxf.qs.android.common;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.Toast;

import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.hjq.bar.TitleBar;
import com.hjq.bar.style.TitleBarLightStyle;
import com.hjq.http.EasyConfig;
import com.hjq.toast.ToastInterceptor;
import com.hjq.toast.ToastUtils;
import com.hjq.umeng.UmengClient;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.push.RongPushClient;
import io.rong.push.pushconfig.PushConfig;

import java.util.Objects;

import kxf.qs.android.R;
import kxf.qs.android.bean.AppConfig;
import kxf.qs.android.constant.Constant;
import kxf.qs.android.helper.ActivityStackManager;
import kxf.qs.android.http.model.RequestHandler;
import kxf.qs.android.http.server.ReleaseServer;
import kxf.qs.android.http.server.TestServer;
import kxf.qs.android.ui.activity.CrashActivity;
import kxf.qs.android.ui.activity.main.MainActivity;
import kxf.qs.android.utils.PlayerUtils;

import okhttp3.OkHttpClient;

public final class MyApplication extends Application {
    /**
     * Static handles filled in onCreate; both are null until the Application is created, so code
     * running earlier must not read them.
     */
    public static Context context;
    public static String version;
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because initSDK passes this static field, not its parameter, to
        // RongIMClient.init and RongIM.init.
        context = getApplicationContext();
        version = getAppVersionName(this);
        // Runs before initSDK, which reads Constant.RY_APP_KEY.
        Constant.init();
        // The push configuration is set before initSDK initializes the messaging client.
        RongPushClient.setPushConfig(new PushConfig.Builder().build());
        initSDK(this);
        // requireNonNull throws NullPointerException here if the player instance is null, which
        // ends onCreate before the listeners below are registered.
        Objects.requireNonNull(PlayerUtils.Companion.getInstance()).initPlayer(this);
        //设置连接状态变化的监听
        RongIM.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(ConnectionStatus connectionStatus) {
                Log.e("imclient","推送连接状态回调"+connectionStatus);
            }
        });
        //消息监听
        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
                Log.e("imclient","推送的消息"+message);
                // The listener only logs each message and returns false.
                return false;
            }
        });
        //设置推送内容显示
        RongIMClient.getInstance().setPushContentShowStatus(true,new RongIMClient.OperationCallback() {
            // A successful change to push content display needs no action; only failures are
            // logged with their error code.
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e("imclient","推送消息失败码>>>>>"+errorCode);
            }
        });
    }

    /**
     * 初始化组件库
     */
    public static void initSDK(Application application) {

        // 初始化融云
        RongIMClient.init(context, Constant.RY_APP_KEY);
        // Both the low-level client and the kit are initialized with the same app key.
        RongIM.init(context, Constant.RY_APP_KEY);

        // 友盟分享初始化
        UmengClient.init(application);

        // 初始化吐司框架
        ToastUtils.init(application);
        ToastUtils.setToastInterceptor(new ToastInterceptor() {
            @Override
            public boolean intercept(Toast toast, CharSequence text) {
                // Logging follows the library's own decision: an intercepted toast is logged as
                // empty, and any other one has its text logged at info level.
                boolean intercept = super.intercept(toast, text);
                if (intercept) {
                    Log.e("Toast", "空 Toast");
                } else {
                    Log.i("Toast", text.toString());
                }
                return intercept;
            }
        });

        // TitleBar 全局样式
        TitleBar.initStyle(new TitleBarLightStyle(application) {
            // Overrides only the background and back icon of the light style, so every other title
            // bar attribute keeps the library default.
            @Override
            public Drawable getBackground() {
                return new ColorDrawable(getColor(R.color.colorPrimary));
            }

            @Override
            public Drawable getBackIcon() {
                return getDrawable(R.drawable.ic_back_black);
            }
        });

        // 集成 Bugly
        CrashReport.initCrashReport(application, AppConfig.getBuglyId(), false);

        // 集成 CustomActivityOnCrash
        CaocConfig.Builder.create()
                .backgroundMode(CaocConfig.BACKGROUND_MODE_SHOW_CUSTOM)
                .enabled(true)
                .trackActivities(true)
                .minTimeBetweenCrashesMs(2000)
                .restartActivity(MainActivity.class)
                .errorActivity(CrashActivity.class)
                .apply();

        // 集成 SmartRefreshLayout
        // 全局设置默认的 Header
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(
                (context, layout) -> {
                    // Turns off the last-refresh time on every default header.
                    ClassicsHeader header = new ClassicsHeader(context);
                    header.setEnableLastTime(false);
                    return header;
                });

        // 全局设置默认的 Footer
        SmartRefreshLayout.setDefaultRefreshFooterCreator(
                (context, layout) -> {
                    ClassicsFooter footer = new ClassicsFooter(context);
                    footer.setDrawableSize(20);
                    return footer;
                });

        // Activity 栈管理初始化
        ActivityStackManager.getInstance().init(application);

        // 初始化网络请求框架
        EasyConfig.with(new OkHttpClient())
                // 配置调试模式
                .setLogEnabled(AppConfig.isDebug())
                // 配置服务器地址
                .setServer(AppConfig.isDebug() ? new TestServer() : new ReleaseServer())
                // 配置请求处理类
                .setHandler(new RequestHandler())
                // 配置请求重试次数
                .setRetryCount(3)
                .into();

        //初始化地图SDK
        SDKInitializer.initialize(application);
        // Sets the map SDK coordinate type to BD09LL right after initialization, so coordinates
        // exchanged with the SDK use that system.
        SDKInitializer.setCoordType(CoordType.BD09LL);
        //初始化 Hawk 存储
        Hawk.init(application).build();
    }

    /**
     * Only delegates to the superclass; it adds no behavior.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    //返回APP的版本名，失败时返回 1.0.0
    public static String getAppVersionName(Context c) {
        // Starts empty and is overwritten on both paths: the package's versionName on success, or
        // "1.0.0" after any exception.
        String VERSION = "";
        try {
            PackageManager manager = c.getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    c.getPackageName(), 0);
            VERSION = info.versionName;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception" + e);
            // Falls back to a fixed name so the static version field set in onCreate still gets a
            // value when the package lookup throws.
            VERSION = "1.0.0";
        }
        return VERSION;
    }
}
