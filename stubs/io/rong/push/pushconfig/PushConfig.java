// Stand-in for the Rong push library's configuration (io.rong.push.pushconfig.PushConfig): the
// default configuration, made by its builder. No vendor push channel is set up.
package io.rong.push.pushconfig;

public class PushConfig {

    private PushConfig() {}

    public static class Builder {

        public PushConfig build() {
            return new PushConfig();
        }
    }
}
