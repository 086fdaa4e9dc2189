/*
 * Shows a full-screen splash ad from the ad SDK on launch and always ends by handing off to
 * Main2Activity. onCreate reads the is_express extra. loadJrtt then builds an AdSlot for either
 * the plain or the template layout and requests the ad with a 3000 ms timeout. Load errors,
 * timeouts, a missing view, a skip and the end of the countdown all lead to goToMainActivity,
 * which starts the main screen and finishes this one. onStop raises mForceGoMain, so returning to
 * this activity, for example after an ad click opened another screen, also goes straight to the
 * main screen.
 */
package com.garvarel.qo.ad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.garvarel.qo.R;
import com.garvarel.qo.ad.config.TTAdManagerHolder;
import com.garvarel.qo.ad.util.Constants;
import com.garvarel.qo.ad.util.Logger;
import com.garvarel.qo.ad.util.Tool;
import com.garvarel.qo.ui.Main2Activity;

public class SplashJrttActivity extends AppCompatActivity {
    private static final String TAG = "SplashJrttActivity";
    /**
     * Container for the plain splash view; it is shown only when mIsExpress is false.
     */
    private FrameLayout mJrttLayout;
    /**
     * Container for the template splash view, which is sized explicitly in onSplashAdLoad.
     */
    private RelativeLayout mJrttBoardLayout;
    /**
     * Wrapper around mJrttBoardLayout; it is made visible only on the template path.
     */
    private LinearLayout mLLJrttBoardLayout;
    /**
     * Milliseconds the SDK may take to deliver a splash ad before onTimeout fires.
     */
    private static final int AD_TIME_OUT = 3000;//穿山甲
    private TTAdNative mTTAdNative;
    private boolean mIsExpress = false; //是否请求模板广告
    /**
     * Set in onStop and never cleared, so any resume after the activity has been stopped leaves
     * for the main screen.
     */
    private boolean mForceGoMain;//控制onResume是否跳转到主页
    /**
     * Screen size in pixels, filled only on the template path and reused when sizing the loaded
     * view.
     */
    private int screenWidth;
    private int screenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_jrtt);
        ButterKnife.bind(this);
        mJrttLayout = findViewById(R.id.splash_container);
        mJrttBoardLayout = findViewById(R.id.splash_container_board);
        mLLJrttBoardLayout = findViewById(R.id.ll_splash_container_board);
        //穿山甲
        getExtraInfo();
        loadJrtt();
    }

    @Override
    protected void onResume() {
        // Checked before super.onResume so a returning user never sees the splash again; on the
        // first resume the flag is still false.
        if (mForceGoMain) {
            goToMainActivity();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mForceGoMain = true;
    }

    /**
     * A missing intent or a missing extra leaves mIsExpress false, which selects the plain splash.
     */
    private void getExtraInfo() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        mIsExpress = intent.getBooleanExtra("is_express", false);
    }

    private void loadJrtt() {
        //step2:创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        //step3:创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = null;
        // Template ads need the expected view size in dp, and the height leaves 80 dp off the
        // screen height. That margin must match the 80 dp subtracted in pixels when the view is
        // laid out.
        if (mIsExpress) {
            //个性化模板广告需要传入期望广告view的宽、高，单位dp,请传入实际需要的大小,
            mLLJrttBoardLayout.setVisibility(View.VISIBLE);
            screenWidth = Tool.getScreenWidth(this);
            screenHeight = Tool.getScreenHeight(this);
            adSlot = new AdSlot.Builder()
                    .setCodeId(Constants.PANGOLIN_COOPEN_ID)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setExpressViewAcceptedSize(
                            Tool.px2dip
                                    (this, screenWidth),
                            Tool.px2dip(this, screenHeight) - 80)
                    .build();
        } else {
            mJrttLayout.setVisibility(View.VISIBLE);
            adSlot = new AdSlot.Builder()
                    .setCodeId(Constants.PANGOLIN_COOPEN_ID)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
        }
        //step4:请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.outPut(TAG, "JRTT onError code: " + code + " s : " + message);
                goToMainActivity();
            }
            @Override
            public void onTimeout() {
                Logger.outPut(TAG, "JRTT onTimeout ");
                goToMainActivity();
            }
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Logger.outPut(TAG, "JRTT onSplashAdLoad ");
                if (ad == null) {
                    goToMainActivity();
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // A null view, or an activity that is already finishing, goes to the main screen,
                // but the interaction and download listeners below are still attached.
                if (view != null && !isFinishing()) {
                    if (mIsExpress) {
                        //模板开屏的逻辑，需要动态的控制高宽
                        //清除模板开屏的所有view
                        mJrttBoardLayout.removeAllViews();
                        //设置开屏的高宽
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenHeight - Tool.dip2px(SplashJrttActivity.this, 80));
                        // Centres the shortened ad, so the 80 dp of unused height is split above
                        // and below it.
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        //把开屏的view添加到容器中,在模板开屏中需要适配本处代码添加到开屏中
                        mJrttBoardLayout.addView(view, layoutParams);
                    } else {
                        //一般开屏逻辑
                        //清除所有的view
                        mJrttLayout.removeAllViews();
                        //把开屏的view添加到容器中
                        mJrttLayout.addView(view);
                    }
                } else {
                    goToMainActivity();
                }
                //设置开屏的交互监听，监听具体交互事件
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Logger.outPut(TAG, "JRTT onAdClicked ");
                    }
                    @Override
                    public void onAdShow(View view, int type) {
                        Logger.outPut(TAG, "JRTT onAdShow ");
                    }
                    @Override
                    public void onAdSkip() {
                        Logger.outPut(TAG, "JRTT onAdSkip ");
                        goToMainActivity();
                    }
                    @Override
                    public void onAdTimeOver() {
                        Logger.outPut(TAG, "JRTT onAdTimeOver ");
                        goToMainActivity();
                    }
                });
                //下载类广告
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                        }
                        // Per-listener flag so that onDownloadActive, which can fire repeatedly as
                        // bytes arrive, logs only once.
                        boolean hasShow = false;
                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                Logger.outPut(TAG, "JRTT onDownloadActive loading");
                                hasShow = true;
                            }
                        }
                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            Logger.outPut(TAG, "JRTT onDownloadPaused ");
                        }
                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            Logger.outPut(TAG, "JRTT onDownloadFailed");
                        }
                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            Logger.outPut(TAG, "JRTT onDownloadFinished");
                        }
                        @Override
                        public void onInstalled(String fileName, String appName) {
                            Logger.outPut(TAG, "JRTT onInstalled ");
                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }

    /**
     * Finishing after starting the main screen keeps the splash out of the back stack; several ad
     * callbacks and onResume can all reach this method.
     */
    private void goToMainActivity() {
        Intent mainIntent = new Intent(this, Main2Activity.class);
        startActivity(mainIntent);
        finish();
    }
}
