// Stand-in for the Rong push library (io.rong.push.RongPushClient): keeps the push configuration;
// no push service is reached.
package io.rong.push;

import io.rong.push.pushconfig.PushConfig;

public class RongPushClient {

    private static PushConfig sPushConfig;

    public static void setPushConfig(PushConfig config) {
        sPushConfig = config;
    }
}
