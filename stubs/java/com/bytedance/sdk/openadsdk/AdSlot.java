/** Stand-in for the Pangolin ad SDK's AdSlot: the code id, size and count of an ad request (stubs/, not the real SDK). */
package com.bytedance.sdk.openadsdk;

/**
 * One ad request, made with {@link Builder}. The stand-in uses the code id, the express view
 * size and the ad count; the other settings are accepted and not kept.
 */
public class AdSlot {

    public static final int TYPE_BANNER = 1;

    private final String codeId;
    private final float expressViewAcceptedWidth;
    private final float expressViewAcceptedHeight;
    private final int adCount;

    private AdSlot(Builder builder) {
        codeId = builder.codeId;
        expressViewAcceptedWidth = builder.expressViewAcceptedWidth;
        expressViewAcceptedHeight = builder.expressViewAcceptedHeight;
        adCount = builder.adCount;
    }

    public String getCodeId() {
        return codeId;
    }

    /**
     * Width in dp, 0 when not set.
     */
    public float getExpressViewAcceptedWidth() {
        return expressViewAcceptedWidth;
    }

    /**
     * Height in dp, 0 when not set.
     */
    public float getExpressViewAcceptedHeight() {
        return expressViewAcceptedHeight;
    }

    /**
     * 1 unless set.
     */
    public int getAdCount() {
        return adCount;
    }

    public static class Builder {

        private String codeId;
        private float expressViewAcceptedWidth;
        private float expressViewAcceptedHeight;
        private int adCount = 1;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        /**
         * This stub ignores the deep-link flag and hands back the builder unchanged, while the
         * SDK's builder keeps the flag in the slot it builds.
         */
        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        /**
         * Ignored here, so the slot keeps no image size, unlike the SDK's AdSlot, which stores it
         * for image ads.
         */
        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            expressViewAcceptedWidth = width;
            expressViewAcceptedHeight = height;
            return this;
        }

        public Builder setNativeAdType(int nativeAdType) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
