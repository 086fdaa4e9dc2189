/*
 * Fetches one information-flow ad from either Pangolin or Tencent and puts it into a caller's
 * FrameLayout. showInfoAd is the usual entry and uses a stored INFO value to alternate networks on
 * successive calls. The Pangolin path loads, binds interaction, dislike and download listeners,
 * then renders, and only the rendered view reaches the layout; the Tencent path renders and adds
 * the first returned view directly. One shared instance from create holds the native loader and
 * the last Pangolin ad, which destroy releases.
 */
package com.garvarel.qo.ad.helper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.garvarel.qo.ad.config.TTAdManagerHolder;
import com.garvarel.qo.ad.util.Constants;
import com.garvarel.qo.ad.util.Logger;
import com.garvarel.qo.ad.util.Tool;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class InformationFlowHelper {

    /**
     * Shared instance; its Context and ad loader come from the first create call.
     */
    private static InformationFlowHelper instance;
    private final Context context;
    private String TAG = "InformationFlowHelper";
    private TTNativeExpressAd mExpressTTAd;
    private ArrayList<TTNativeExpressAd> mTTNativeExpressAds;
    /**
     * Built once in the constructor from the first Context and reused for every Pangolin request.
     */
    private final TTAdNative mTTAdNative;
    /**
     * Set on the first active download of any ad bound by this instance and never reset afterwards
     * in this class.
     */
    private boolean mExpressHasShowDownloadActive = false;

    public InformationFlowHelper(Context context) {
        this.context = context;
        // requestPermissionIfNecessary runs once per instance, here in the constructor, not per ad
        // request.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        TTAdManagerHolder.get().requestPermissionIfNecessary(context);
    }

    public static InformationFlowHelper create(Context context) {
        if (instance == null) {
            synchronized (InformationFlowHelper.class) {
                if (instance == null) {
                    instance = new InformationFlowHelper(context);
                }
            }
        }
        return instance;
    }

    public void showPangolinInfoFlow(FrameLayout adLayout, Activity activity, float expressWidth, float expressHeight) {
        // Clears the layout at the start; it stays empty until the ad renders, or for good if
        // loading fails.
        adLayout.removeAllViews();

        // Image size keeps a 1.78 ratio, e.g. width 300 gives (int)(300 / 1.78) = 168.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.JRTT_INFO_FLOW_ID)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setImageAcceptedSize((int) expressWidth, (int) (expressWidth / 1.78))
                .build();
        //请求广告
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.outPut(TAG, "onError ：" + " code = " + code + " message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Logger.outPut(TAG, "onNativeExpressAdLoad ：" + " ads = " + ads.size());
                if (ads == null || ads.size() <= 0) {
                    return;
                }
                // Only the first ad is used, matching setAdCount(1), and the field keeps it for
                // destroy.
                mExpressTTAd = ads.get(0);
                bindAdListener(mExpressTTAd, adLayout, activity);
                // Rendering starts after all listeners are bound, so its success callback reaches
                // the handler from bindAdListener.
                mExpressTTAd.render();
            }
        });
    }

    /**
     * Binds, in order, the render listener that swaps the rendered view into adLayout and makes it
     * visible, the dislike callback when an Activity is given, and a download listener only for
     * download-type ads.
     */
    private void bindAdListener(TTNativeExpressAd ad, FrameLayout adLayout, Activity activity) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.e(TAG, " pangolin onAdClicked");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.e(TAG, " pangolin onAdShow");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e(TAG, " pangolin onRenderFail : code = " + code + " message = " + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e(TAG, " pangolin onRenderSuccess");
                adLayout.removeAllViews();
                adLayout.addView(view);
                adLayout.setVisibility(View.VISIBLE);
            }
        });
        // With a null activity no dislike callback is set, so the ad stays until replaced.
        if (activity != null) {
            bindDislike(ad, activity, adLayout);
        }

        // Ads that don't lead to an app download skip the download listener.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mExpressHasShowDownloadActive) {
                    mExpressHasShowDownloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }
        });
    }

    private void bindDislike(TTNativeExpressAd ad, Activity activity, FrameLayout adLayout) {
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                // A dislike choice removes the ad and hides the layout; GONE also frees its space,
                // unlike the VISIBLE set on render.
                adLayout.removeAllViews();
                adLayout.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {
            }
        });

    }

    public void showTencentInfoFlow(FrameLayout adLayout) {
        // FULL_WIDTH with AUTO_HEIGHT lets the Tencent view take the container width and size its
        // own height, so no dp sizes are used on this path.
        NativeExpressAD nativeExpressAD = new NativeExpressAD(context, new ADSize(ADSize.FULL_WIDTH,
                ADSize.AUTO_HEIGHT), "YOUR_GDT_APP_ID", "YOUR_GDT_INFO_FLOW_POS_ID", new NativeExpressAD.NativeExpressADListener() {

            @Override
            public void onNoAD(AdError adError) {
                Log.e(TAG, "tencent NoAD : code " + adError.getErrorCode() + " message = " + adError.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                Log.e(TAG, "tencent onADLoaded = " + list.size());
                if (list != null && list.size() > 0) {
                    adLayout.setVisibility(View.VISIBLE);
                    NativeExpressADView adView = list.get(0);

                    // Old views are cleared and the new view is rendered and added at once,
                    // without waiting for onRenderSuccess.
                    adLayout.removeAllViews();
                    adView.render();
                    adLayout.addView(adView);
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onRenderFail");
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onRenderSuccess");
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onADExposure");
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onADClicked");
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onADClosed");
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onADCloseOverlay");
            }
        });
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(1) // 自动播放策略
                .setAutoPlayMuted(true) // 自动播放时为静音
                .build());

        // Requests a single ad, matching the first-item use in onADLoaded.
        nativeExpressAD.loadAD(1);
    }

    /**
     * Destroys the last Pangolin express ad and nulls it so a repeated call skips it, then
     * destroys each ad in mTTNativeExpressAds; Tencent views are not touched.
     */
    public void destroy() {
        if (mExpressTTAd != null) {
            mExpressTTAd.destroy();
            mExpressTTAd = null;
        }
        if (mTTNativeExpressAds != null && mTTNativeExpressAds.size() > 0) {
            for (int i = 0; i < mTTNativeExpressAds.size(); i++) {
                mTTNativeExpressAds.get(i).destroy();
            }
        }
    }

    /**
     * The ad width and height in dp are handed to Pangolin only.
     */
    public void showInfoAd(FrameLayout adLayout, int expressWidth, int expressHeight, Activity activity) {
        // 广告策略固定为 2：腾讯与穿山甲轮流展示
        switch (2) {
            case 1:
                showTencentInfoFlow(adLayout);
                break;
            case 3:
                if (Constants.AD_JRTT_OFF) showPangolinInfoFlow(adLayout, activity, expressWidth, expressHeight);
            case 2:
                // Alternates networks through INFO: a value of 0 or 3 writes 1 and shows Pangolin
                // when AD_JRTT_OFF is true, else Tencent; any other value writes 3 and shows
                // Tencent. With AD_JRTT_OFF true and a start of 0, calls go Pangolin, Tencent,
                // Pangolin, since 1 leads to 3 and 3 back to 1.
                int info = Tool.getShareValue("INFO");
                if (info == 0 || info == 3) {
                    Tool.setShareValue("INFO", 1);
                    if (Constants.AD_JRTT_OFF) showPangolinInfoFlow(adLayout, activity, expressWidth, expressHeight);
                    else showTencentInfoFlow(adLayout);

                } else {
                    Tool.setShareValue("INFO", 3);
                    showTencentInfoFlow(adLayout);
                }
                break;
        }
    }
}
