/** Stand-in for the Pangolin ad SDK's TTAdConfig: the app id and name given to TTAdSdk.init (stubs/, not the real SDK). */
package com.bytedance.sdk.openadsdk;

/**
 * The app's settings for the SDK, made with {@link Builder}.
 */
public class TTAdConfig {

    private final String appId;
    private final String appName;

    private TTAdConfig(Builder builder) {
        appId = builder.appId;
        appName = builder.appName;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public static class Builder {

        private String appId;
        private String appName;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
