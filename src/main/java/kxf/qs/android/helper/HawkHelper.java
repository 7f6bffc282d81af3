/*
 * Static wrappers over Hawk's key-value store for the rider's session: each getter reads one fixed
 * key and each setter writes it. Every getter gives the empty string when its key was never
 * written.
 */
package kxf.qs.android.helper;

import com.orhanobut.hawk.Hawk;

/**
 * Session values kept across restarts with Hawk. Unset strings read as "".
 */
public final class HawkHelper {

    /**
     * These are the stored key names; renaming one loses the value saved under the old name.
     */
    private static final String TOKEN = "token";
    private static final String ID = "id";
    private static final String TS = "ts";
    private static final String IM_TOKEN = "im_token";
    private static final String IM_ID = "im_id";
    private static final String ONLINE = "online";

    private HawkHelper() {
    }

    public static String getToken() {
        return Hawk.get(TOKEN, "");
    }

    public static void setToken(String token) {
        Hawk.put(TOKEN, token);
    }

    public static String getId() {
        return Hawk.get(ID, "");
    }

    public static void setId(String id) {
        Hawk.put(ID, id);
    }

    /** consent to the user agreement and privacy policy ("ty" once agreed) */
    public static String getTs() {
        return Hawk.get(TS, "");
    }

    public static void setTs(String ts) {
        Hawk.put(TS, ts);
    }

    public static String getImToken() {
        return Hawk.get(IM_TOKEN, "");
    }

    public static void setImToken(String imToken) {
        Hawk.put(IM_TOKEN, imToken);
    }

    public static String getImId() {
        return Hawk.get(IM_ID, "");
    }

    public static void setImId(String imId) {
        Hawk.put(IM_ID, imId);
    }

    /** 1 online, 0 offline */
    public static void setOnline(int online) {
        // Stored as an Integer under the ONLINE key, unlike the string values.
        Hawk.put(ONLINE, online);
    }
}
