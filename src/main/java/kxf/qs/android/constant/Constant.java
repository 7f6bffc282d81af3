package kxf.qs.android.constant;

import android.content.res.Resources;

import kxf.qs.android.R;
import kxf.qs.android.common.MyApplication;

/**
 * Addresses and intervals, read from res/values/settings.xml by init().
 */
public class Constant {

    /** API base address, ending with "/" */
    public static String SERVER_URL;
    /** location socket host and port */
    public static String API_SOCKET_URL;
    public static int PORT;
    /** prefix of stored photo paths such as "/Files/x.jpg" */
    public static String PHOTO_SERVER_URL;
    /** web pages (agreement, privacy, explanations), no trailing "/" */
    public static String LOAD_WEBVIEWURL;
    /** IM app key */
    public static String RY_APP_KEY;
    /** new-order poll interval, seconds */
    public static int TTS_TIME;
    /** location report interval, seconds */
    public static int SOCKET_TIME;
    /** local path of the health certificate photo just taken */
    public static String JK_IMG;

    /**
     * Must run, with MyApplication.context set, before any field is read; until then strings are
     * null and ints 0.
     */
    public static void init() {
        Resources res = MyApplication.context.getResources();
        SERVER_URL = res.getString(R.string.server_url);
        API_SOCKET_URL = res.getString(R.string.socket_host);
        // Here and below, parseInt needs a plain integer: "8080" gives 8080, while " 8080" throws
        // NumberFormatException.
        PORT = Integer.parseInt(res.getString(R.string.socket_port));
        PHOTO_SERVER_URL = res.getString(R.string.photo_server_url);
        LOAD_WEBVIEWURL = res.getString(R.string.web_url);
        RY_APP_KEY = res.getString(R.string.im_app_key);
        TTS_TIME = Integer.parseInt(res.getString(R.string.tts_time));
        SOCKET_TIME = Integer.parseInt(res.getString(R.string.socket_time));
    }
}
