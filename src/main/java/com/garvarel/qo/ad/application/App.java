/*
 * Application entry point whose onCreate sets up process-wide services in a fixed order: Umeng
 * analytics with logging and encryption off and automatic page collection, the UI core proxy, a
 * static Context, com.camera.sticker.App, the Tencent SDK channel and finally TTAdManagerHolder.
 * Other classes read the stored Context through getContext.
 */
package com.garvarel.qo.ad.application;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.analog.lib.baseui.helper.UiCoreHelper;
import com.garvarel.qo.ad.config.TTAdManagerHolder;
import com.garvarel.qo.impl.UICoreProxyImpl;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class App extends MultiDexApplication {

    private static Context context;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files before onCreate runs, since classes spread across them are
        // used from there on.
        MultiDex.install(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onCreate() {
        super.onCreate();

        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(false);
        UMConfigure.setEncryptEnabled(false);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        initUiCore();
        // Until this assignment runs, getContext returns null, so code inside the earlier init
        // calls can't rely on it.
        context = this;
        com.camera.sticker.App.initApp(this);
        GlobalSetting.setChannel(9);

        TTAdManagerHolder.init(this);

    }

    private void initUiCore() {
        UiCoreHelper.setProxy(new UICoreProxyImpl());
    }

    public static Context getContext() {
        return context;
    }
}
