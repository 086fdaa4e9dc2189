/** Stand-in for the Pangolin ad SDK's TTAdDislike: holds the dislike callback type (stubs/, not the real SDK). */
package com.bytedance.sdk.openadsdk;

/**
 * Dislike of an ad.
 */
public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
