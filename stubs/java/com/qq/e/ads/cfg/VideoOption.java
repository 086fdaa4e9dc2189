/** Stand-in for the Tencent ad SDK's VideoOption: how video ads play (stubs/, not the real SDK). */
package com.qq.e.ads.cfg;

/**
 * Made with {@link Builder}. The stand-in plays no video, so the options are accepted and not
 * kept.
 */
public class VideoOption {

    private VideoOption() {
    }

    public static class Builder {

        public Builder setAutoPlayPolicy(int autoPlayPolicy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean autoPlayMuted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
