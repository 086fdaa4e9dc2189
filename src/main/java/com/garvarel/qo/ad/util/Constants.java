package com.garvarel.qo.ad.util;

/**
 * Ad ids, the ad switch and preference keys.
 */
public class Constants {

    //穿山甲
    public static final String PANGOLIN_APP_ID = "YOUR_PANGOLIN_APP_ID";
    //开屏
    public static final String PANGOLIN_COOPEN_ID = "YOUR_PANGOLIN_COOPEN_ID";
    //banner
    public static final String PANGOLIN_BANNER_ID = "YOUR_PANGOLIN_BANNER_ID";
    //信息流
    public static final String JRTT_INFO_FLOW_ID = "YOUR_PANGOLIN_INFO_FLOW_ID";
    //激励视频
    public static final String PANGOLIN_REWARD_ID = "YOUR_PANGOLIN_REWARD_ID";

    /**
     * When true, InformationFlowHelper.showInfoAd gives Pangolin its turn; when false it always
     * shows Tencent.
     */
    public static final boolean AD_JRTT_OFF = true;

    /**
     * Preference key set to true once the user has agreed to the user policy.
     */
    public static final String IS_FIRST_START = "is_first_start";
}
