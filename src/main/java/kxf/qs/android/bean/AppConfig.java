/*
 * Keeps the session values of the logged-in user in one shared instance from getInstance, next to
 * static methods that return fixed build constants. Getters for token, id, ts, imtoken and imid
 * fall back to HawkHelper when the field is null or empty and keep what it returns, while their
 * setters write both the field and HawkHelper. setIsOnline also writes through, but getIsOnline
 * reads only the field. clear resets the login values through the same setters.
 */
package kxf.qs.android.bean;

import android.text.TextUtils;

import kxf.qs.android.helper.HawkHelper;

public class AppConfig {

    //登录使用
    public String name;
    private String City;
    private int IsAuth;
    private String HeadUrl;
    public int IsOnline;
    // 签名
    public String token;
    // id
    public String id;
    public String ordernum;
    /**
     * Start at 0 and change only through setLat, setLng or direct writes; nothing here sends them
     * to HawkHelper.
     */
    public double lat = 0;
    public double lng = 0;
    //健康证
    private int IsHealthAuth;
    private int HealthType;
    public String ts;

    public String imtoken;
    public String imid;

    public String getTs() {
        // TextUtils.isEmpty is true for null and "", so after setTs("") every call asks HawkHelper
        // again until a non-empty value comes back.
        if (TextUtils.isEmpty(ts)) {
            ts = HawkHelper.getTs();
        }
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
        HawkHelper.setTs(ts);
    }

    public String getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public static String getProductFlavors() {
        return "baidu";
    }

    public static String getVersionName() {
        return "1.0.8";
    }

    public static int getVersionCode() {
        return 18;
    }

    public static boolean isDebug() {
        return false;
    }

    public static String getPackageName() {
        return "kxf.qs.android";
    }

    public static String getBuglyId() {
        return "YOUR_BUGLY_APP_ID";
    }

    /**
     * volatile so that a thread passing the unlocked null check sees a fully built instance.
     */
    private static volatile AppConfig appConfig;

    private AppConfig() {

    }

    public static AppConfig getInstance() {
        // The outer check skips the lock once the instance exists; the inner one stops two threads
        // that both saw null from each creating one.
        if (appConfig == null) {
            synchronized (AppConfig.class) {
                if (appConfig == null) {
                    appConfig = new AppConfig();
                }
            }
        }
        return appConfig;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImtoken() {
        if (TextUtils.isEmpty(imtoken)) {
            imtoken = HawkHelper.getImToken();
        }
        return imtoken;
    }

    public void setImtoken(String imtoken) {
        this.imtoken = imtoken;
        HawkHelper.setImToken(imtoken);
    }

    public String getImid() {
        if (TextUtils.isEmpty(imid)) {
            imid = HawkHelper.getImId();
        }
        return imid;
    }

    public void setImid(String imid) {
        this.imid = imid;
        HawkHelper.setImId(imid);
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public int getIsHealthAuth() {
        return IsHealthAuth;
    }

    public void setIsHealthAuth(int isHealthAuth) {
        IsHealthAuth = isHealthAuth;
    }

    public int getHealthType() {
        return HealthType;
    }

    public void setHealthType(int healthType) {
        HealthType = healthType;
    }

    public String getHeadUrl() {
        return HeadUrl;
    }

    public void setHeadUrl(String headUrl) {
        HeadUrl = headUrl;
    }

    public int getIsAuth() {
        return IsAuth;
    }

    public void setIsAuth(int isAuth) {
        IsAuth = isAuth;
    }

    public int getIsOnline() {
        return IsOnline;
    }

    public void setIsOnline(int isOnline) {
        IsOnline = isOnline;
        // Written through to HawkHelper, yet getIsOnline returns only the field, so a new instance
        // reads 0 until this is called.
        HawkHelper.setOnline(isOnline);
    }

    public String getToken() {
        if (TextUtils.isEmpty(token)) {
            this.token = HawkHelper.getToken();
        }
        return token;
    }

    public void setToken(String token) {
        this.token = token;
        HawkHelper.setToken(token);
    }

    public String getId() {
        if (TextUtils.isEmpty(id)) {
            id = HawkHelper.getId();
        }
        return id;
    }

    public void setId(String id) {
        this.id = id;
        HawkHelper.setId(id);
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    /**
     * token, id and the online flag go through their setters, so HawkHelper also gets "" and 0;
     * IsAuth and HeadUrl are reset in memory only.
     */
    public void clear() {
        setToken("");
        setId("");
        setIsOnline(0);
        setIsAuth(0);
        setHeadUrl("");
    }

}
