/** Replaces the base UI library's IUiCoreProxy: what the app supplies to the library (stubs/, not the original library). */
package com.analog.lib.baseui.proxy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

/**
 * The app's side of the base UI library: context, theme colours, resource ids and lifecycle hooks.
 */
public abstract class IUiCoreProxy {

    public abstract Context getContext();

    public abstract int colorPrimaryDark();

    public abstract int colorPrimary();

    public abstract int colorAccent();

    public abstract int waitDialogRes();

    public abstract int glidePlaceholderRes();

    public abstract int headerBackId();

    public abstract int headerBomLineId();

    public abstract int headerIdRes();

    public abstract int headerRightIconId();

    public abstract int headerRightId();

    public abstract int headerTitleId();

    public abstract int[] colorSchemeResources();

    public abstract Class<? extends Fragment> loginFragment();

    public abstract void onActivityResume(Activity activity);

    public abstract void onActivityPause(Activity activity);

    public abstract void onFragmentResume(Fragment fragment);

    public abstract void onFragmentPause(Fragment fragment);

    public abstract void onScrollStateChanged(RecyclerView recyclerView, int newState);

    /**
     * Called with every result a BaseActivity receives; does nothing unless overridden.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
