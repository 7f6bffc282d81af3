// Stand-in for the Rong IM library's client (io.rong.imlib.RongIMClient): the IM service is not
// reached; init keeps the app key, settings calls answer their callback at once, and the
// listener types the app implements are declared here.
package io.rong.imlib;

import android.content.Context;

import io.rong.imlib.model.Message;

public class RongIMClient {

    private static final RongIMClient INSTANCE = new RongIMClient();

    private static Context sContext;
    private static String sAppKey;
    private boolean mPushContentShow;

    public static void init(Context context, String appKey) {
        sContext = context.getApplicationContext();
        sAppKey = appKey;
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public void setPushContentShowStatus(boolean show, OperationCallback callback) {
        mPushContentShow = show;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public interface ConnectionStatusListener {

        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            CONNECTED,
            UNCONNECTED
        }
    }

    public interface OnReceiveMessageWrapperListener {

        boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    public abstract static class OperationCallback {

        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public enum ErrorCode {
        UNKNOWN
    }
}
