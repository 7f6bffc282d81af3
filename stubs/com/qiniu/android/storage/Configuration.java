// Stand-in for the Qiniu cloud-storage SDK's upload configuration (com.qiniu.android.storage):
// the default configuration, made by its builder.
package com.qiniu.android.storage;

public final class Configuration {

    private Configuration() {}

    public static class Builder {

        public Configuration build() {
            return new Configuration();
        }
    }
}
