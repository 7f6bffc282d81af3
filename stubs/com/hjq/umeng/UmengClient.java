// Stand-in for the Umeng analytics and sharing SDK (com.hjq.umeng.UmengClient). Nothing is
// collected or sent here; init only lets the application start as it does with the SDK.
package com.hjq.umeng;

import android.app.Application;

public final class UmengClient {

    private UmengClient() {}

    public static void init(Application application) {
    }
}
