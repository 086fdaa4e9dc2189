/** Stand-in for the Pangolin ad SDK's TTAdConstant: the interaction type the app checks (stubs/, not the real SDK). */
package com.bytedance.sdk.openadsdk;

/**
 * Constants.
 */
public class TTAdConstant {

    /**
     * An ad that downloads an app when tapped.
     */
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
}
