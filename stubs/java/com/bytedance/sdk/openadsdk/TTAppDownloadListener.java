/** Stand-in for the Pangolin ad SDK's TTAppDownloadListener: download progress of a download ad (stubs/, not the real SDK). */
package com.bytedance.sdk.openadsdk;

/**
 * Download events; the stand-in's ads are not download ads, so it never calls these.
 */
public interface TTAppDownloadListener {

    void onIdle();

    void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFinished(long totalBytes, String fileName, String appName);

    void onInstalled(String fileName, String appName);
}
