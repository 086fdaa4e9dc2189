/*
 * Loads banner ads from two networks into a caller's FrameLayout: showPangolinBanner requests a
 * Pangolin express banner sized to the screen width, and showTencentBanner builds a
 * self-refreshing Tencent banner view. Both clear the layout first; the Pangolin path adds the ad
 * only after it renders, and a dislike choice empties the layout again. One shared instance from
 * create keeps the native loader and the last ad of each network, and destroyAd releases both.
 */
package com.garvarel.qo.ad.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.garvarel.qo.ad.config.TTAdManagerHolder;
import com.garvarel.qo.ad.util.Constants;
import com.garvarel.qo.ad.util.Logger;
import com.garvarel.qo.ad.util.Tool;
import com.garvarel.qo.ad.view.DislikeDialog;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Locale;

public class BannerHelper {

    /**
     * Shared instance; it keeps the Context from the first create call and later calls' contexts
     * are ignored.
     */
    private static BannerHelper instance;
    private final Context context;
    private String TAG = "BannerHelper";
    /**
     * Created lazily on the first Pangolin request and reused after that.
     */
    private TTAdNative mTTAdNative;
    /**
     * Last Pangolin banner loaded; replaced on each successful load and released by destroyAd.
     */
    private TTNativeExpressAd mBannerTTAd;
    //广告位
    private UnifiedBannerView bv;

    public static BannerHelper create(Context context) {
        if (instance == null) {
            synchronized (ScreenHelper.class) {
                if (instance == null) {
                    instance = new BannerHelper(context);
                }
            }
        }
        return instance;
    }

    public BannerHelper(Context context) {
        this.context = context;
    }

    public void showPangolinBanner(FrameLayout bannerLayout, Activity activity) {
        // Clears any earlier banner at once, so the layout stays empty until the new ad renders,
        // or for good if the request fails.
        bannerLayout.removeAllViews();
        if (mTTAdNative == null)
            mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        //创建广告请求参数AdSlot
        float expressWidth = Tool.px2dip(context, Tool.getScreenWidth(context));

        // Height is a seventh of the width, e.g. a 360 dp wide screen asks for 360 / 7 ≈ 51.4 dp.
        float expressHeight = expressWidth / 7;
        // Only building the slot and starting the request are guarded here; the callbacks below
        // run later, outside this try.
        try {
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(Constants.PANGOLIN_BANNER_ID)
                    .setSupportDeepLink(true)
                    .setNativeAdType(AdSlot.TYPE_BANNER)
                    .setExpressViewAcceptedSize(expressWidth, expressHeight) //期望模板广告view的size,单位dp
                    .setImageAcceptedSize(640, 320)
                    .build();

            //请求广告
            mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int i, String s) {
                    Logger.outPut(TAG, "pangolin onError : code = " + i + " message = " + s);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {

                    Logger.outPut(TAG, "pangolin onNativeExpressAdLoad");
                    // A null or empty result leaves the layout empty.
                    if (list == null || list.size() == 0) {
                        return;
                    }
                    mBannerTTAd = list.get(0);
                    mBannerTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int i) {
                            Logger.outPut(TAG, "pangolin onAdClicked");
                        }

                        @Override
                        public void onAdShow(View view, int i) {
                            Logger.outPut(TAG, "pangolin onAdShow");
                        }

                        @Override
                        public void onRenderFail(View view, String s, int i) {
                            Logger.outPut(TAG, "pangolin onRenderFail");
                        }

                        @Override
                        public void onRenderSuccess(View view, float v, float v1) {
                            Logger.outPut(TAG, "pangolin onRenderSuccess");
                            // The rendered view replaces whatever the layout holds, so repeated
                            // renders don't stack views.
                            bannerLayout.removeAllViews();
                            bannerLayout.addView(view);
                        }
                    });

                    // Passing false picks the SDK's own dislike popup; listeners are bound before
                    // render so its result reaches the handler above.
                    bindBannerDislike(mBannerTTAd, false, bannerLayout, activity);

                    mBannerTTAd.render();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With customStyle true a DislikeDialog built from the ad's filter words is attached, or
     * nothing if the ad has none; with false the SDK popup tied to activity is used. Either way a
     * chosen reason empties bannerLayout.
     */
    private void bindBannerDislike(TTNativeExpressAd ad, boolean customStyle, FrameLayout bannerLayout, Activity activity) {
        if (customStyle) {
            final List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }
            DislikeDialog dislikeDialog = new DislikeDialog(context, words);
            dislikeDialog.setOnDislikeItemClick(s -> bannerLayout.removeAllViews());

            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //设置dislike弹窗
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                bannerLayout.removeAllViews();
            }

            @Override
            public void onCancel() {
            }
        });

    }

    public void showTencentBanner(FrameLayout bannerLayout, Activity activity) {
        // The previous view is removed and destroyed before a new one is built, so bv always
        // refers to the banner now in the layout.
        bannerLayout.removeAllViews();
        if (bv != null) {
            bv.destroy();
        }
        bv = new UnifiedBannerView(activity, "YOUR_GDT_APP_ID", "YOUR_GDT_BANNER_POS_ID", new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                String str = String.format(Locale.getDefault(), "tencent onNoAD, error code: %d, error msg: %s",
                        adError.getErrorCode(), adError.getErrorMsg());
                Logger.outPut(TAG, "tencent onNoAD = " + str);
            }

            @Override
            public void onADReceive() {
                Logger.outPut(TAG, "tencent onADReceive");
            }

            @Override
            public void onADExposure() {
                Logger.outPut(TAG, "tencent onADExposure");
            }

            @Override
            public void onADClosed() {
                Logger.outPut(TAG, "tencent onADClosed");
            }

            @Override
            public void onADClicked() {
                // getExt may be null, in which case an empty string is logged instead of the click
                // URL.
                Logger.outPut(TAG, "tencent onADClicked : " + (bv.getExt() != null ? bv.getExt().get("clickUrl") : ""));
            }

            @Override
            public void onADLeftApplication() {
                Logger.outPut(TAG, "tencent onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay() {
                Logger.outPut(TAG, "tencent onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay() {
                Logger.outPut(TAG, "tencent onADCloseOverlay");
            }
        });
        //设置自动刷新间隔，单位秒
        bv.setRefresh(30);

        bannerLayout.addView(bv, getUnifiedBannerLayoutParams(activity));

        /* 发起广告请求，收到广告数据后会展示数据   */
        if (bv != null) {
            bv.loadAD();
        }
    }

    /**
     * 获取 Banner 条的参数，其中：
     * -width 为设备屏幕宽度
     * -height 为 width / 6.4 得出，这个数值是由 Banner 宽高比 6.4 计算出的
     * 这样计算出来的 banner 条在各个分辨率的设备上都是等比例缩放的
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams(Activity activity) {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        // E.g. a 1080 px wide screen gives 1080 × round(1080 / 6.4) = 1080 × 169 px.
        return new FrameLayout.LayoutParams(screenSize.x,
                Math.round(screenSize.x / 6.4f));
    }


    /**
     * Releases the current Tencent view and Pangolin ad if present; the layout itself is not
     * cleared here.
     */
    public void destroyAd() {
        if (bv != null) {
            bv.destroy();
        }
        if (mBannerTTAd != null) {
            mBannerTTAd.destroy();
        }
    }
}
