// Stand-in for the Toast library (com.hjq.toast.ToastUtils): shows a plain Android Toast on the
// main thread, unless the interceptor drops it.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {

    private static Application sApplication;
    private static ToastInterceptor sInterceptor = new ToastInterceptor();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private ToastUtils() {}

    public static void init(Application application) {
        sApplication = application;
    }

    public static void setToastInterceptor(ToastInterceptor interceptor) {
        sInterceptor = interceptor;
    }

    public static void show(Object object) {
        show(object != null ? object.toString() : "null");
    }

    public static void show(int id) {
        show(sApplication.getResources().getText(id));
    }

    public static void show(CharSequence text) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            HANDLER.post(() -> show(text));
            return;
        }
        Toast toast = Toast.makeText(sApplication, text, Toast.LENGTH_SHORT);
        if (sInterceptor.intercept(toast, text)) {
            return;
        }
        toast.show();
    }
}
