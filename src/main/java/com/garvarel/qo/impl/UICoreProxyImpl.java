/*
 * Implements the base UI library's proxy. It hands the library the App context and three theme
 * color resource ids. It returns 0, an empty array or null for the resources and login fragment it
 * leaves unset. It hooks activity and fragment lifecycle into Umeng analytics: resume and pause
 * report page start and end under the class name, and every pause also hides the soft keyboard.
 */
package com.garvarel.qo.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.analog.lib.baseui.proxy.IUiCoreProxy;
import com.analog.lib.baseui.utils.KeyboardUtils;
import com.garvarel.qo.R;
import com.garvarel.qo.ad.application.App;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

public class UICoreProxyImpl extends IUiCoreProxy {

    private Map<String, List<Object>> mCallMap;

    @Override
    public Context getContext() {
        return App.getContext();
    }

    @Override
    public int colorPrimaryDark() {
        // These return resource ids, not resolved color values.
        return R.color.colorPrimaryDark;
    }

    @Override
    public int colorPrimary() {
        return R.color.colorPrimary;
    }

    @Override
    public int colorAccent() {
        return R.color.colorAccent;
    }

    @Override
    public int waitDialogRes() {
        // 0 is never a valid Android resource id, so none of these zero-returning methods supplies
        // a resource.
        return 0;
    }

    @Override
    public int glidePlaceholderRes() {
        return 0;
    }

    @Override
    public int headerBackId() {
        return 0;
    }

    @Override
    public int headerBomLineId() {
        return 0;
    }

    @Override
    public int headerIdRes() {
        return 0;
    }

    @Override
    public int headerRightIconId() {
        return 0;
    }

    @Override
    public int headerRightId() {
        return 0;
    }

    @Override
    public int headerTitleId() {
        return 0;
    }

    @Override
    public int[] colorSchemeResources() {
        return new int[0];
    }

    @Override
    public Class<? extends Fragment> loginFragment() {
        return null;
    }

    @Override
    public void onActivityResume(Activity activity) {
        // Activity resume starts both the session (onResume) and a page named by the full class
        // name. onActivityPause ends both under the same name, so the two calls must stay paired.
        MobclickAgent.onResume(activity);
        MobclickAgent.onPageStart(activity.getClass().getName());
    }

    @Override
    public void onActivityPause(Activity activity) {
        MobclickAgent.onPause(activity);
        MobclickAgent.onPageEnd(activity.getClass().getName());
        // Closes any open soft keyboard as the activity leaves the foreground.
        KeyboardUtils.hideSoftInput(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onFragmentResume(Fragment fragment) {
        // Fragments report only page start and end, with no session calls.
        MobclickAgent.onPageStart(fragment.getClass().getName());
    }

    @Override
    public void onFragmentPause(Fragment fragment) {
        MobclickAgent.onPageEnd(fragment.getClass().getName());
        KeyboardUtils.hideSoftInput(fragment.getActivity());
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }
}
