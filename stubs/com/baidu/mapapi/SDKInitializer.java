// Stand-in for the Baidu map SDK's SDKInitializer. The real SDK loads its native map engine here;
// this stand-in only keeps the application context and the chosen coordinate system.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context sContext;
    private static CoordType sCoordType = CoordType.BD09LL;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void setCoordType(CoordType coordType) {
        sCoordType = coordType;
    }
}
