/*
 * Robolectric tests of where ads appear: the settings screen's info-flow slot, the banner helper
 * and the save dialog. Each test builds an activity, drains the main looper with idle() so that ad
 * callbacks posted there have run, then checks which child views the ad code added or removed.
 * pangolinClose both asserts the placeholder's shape and returns its close control, so calls that
 * ignore its result still serve as assertions.
 */
package com.garvarel.qo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvarel.qo.ad.activity.RewardVideoActivity;
import com.garvarel.qo.ad.dialog.SaveDialog;
import com.garvarel.qo.ad.helper.BannerHelper;
import com.garvarel.qo.ui.SettingActivity;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.NativeExpressADView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The "×" of the Pangolin placeholder that is the only child of layout. */
    private static TextView pangolinClose(ViewGroup layout) {
        // Exactly one child shows that a repeated show call replaced the earlier ad rather than
        // stacking a second one. The close control is the second child of that placeholder.
        assertEquals(1, layout.getChildCount());
        TextView x = (TextView) ((ViewGroup) layout.getChildAt(0)).getChildAt(1);
        assertEquals("\u00D7", x.getText().toString());
        return x;
    }

    @Test
    public void settingsAlternateInfoFlowAdsDislikeHidesAndDestroyReleases() {
        // Three SettingActivity instances are built in a row. The first gets the placeholder, the
        // second a NativeExpressADView and the third the placeholder again, so the slot alternates
        // from one screen to the next.
        FrameLayout a = screen().get().findViewById(R.id.fl_infoFlow_layout);
        // Clicking the close control must both hide the slot and empty it.
        pangolinClose(a).performClick();
        assertEquals(View.GONE, a.getVisibility());
        assertEquals(0, a.getChildCount());
        FrameLayout b = screen().get().findViewById(R.id.fl_infoFlow_layout);
        assertEquals(1, b.getChildCount());
        assertTrue(b.getChildAt(0) instanceof NativeExpressADView);
        ActivityController<SettingActivity> c = screen();
        FrameLayout cl = c.get().findViewById(R.id.fl_infoFlow_layout);
        pangolinClose(cl);
        // Destroying the third screen must empty its slot even though nothing was clicked.
        c.pause().stop().destroy();
        assertEquals(0, cl.getChildCount());
    }

    private static ActivityController<SettingActivity> screen() {
        ActivityController<SettingActivity> c = buildActivity(SettingActivity.class).setup();
        idle();
        return c;
    }

    @Test
    public void bannersLeaveOneAdEachAndDestroyAdReleasesThem() {
        Activity a = buildActivity(Activity.class).setup().get();
        FrameLayout p = new FrameLayout(a), t = new FrameLayout(a);
        BannerHelper h = BannerHelper.create(a);
        h.showPangolinBanner(p, a);
        // The second call into the same container must still leave a single placeholder, which
        // pangolinClose checks further down.
        h.showPangolinBanner(p, a);
        h.showTencentBanner(t, a);
        idle();
        // The first UnifiedBannerView is kept so the test can check that showing a new banner
        // empties the old one.
        UnifiedBannerView old = (UnifiedBannerView) t.getChildAt(0);
        h.showTencentBanner(t, a);
        idle();
        assertEquals(0, old.getChildCount());
        pangolinClose(p);
        assertEquals(1, t.getChildCount());
        UnifiedBannerView bv = (UnifiedBannerView) t.getChildAt(0);
        assertEquals(1, bv.getChildCount());
        // destroyAd must release both kinds: the placeholder container and the current
        // UnifiedBannerView's contents.
        h.destroyAd();
        assertEquals(0, p.getChildCount());
        assertEquals(0, bv.getChildCount());
    }

    @Test
    public void saveDialogShowsAdAndItsButtonPlaysRewardVideo() {
        Activity a = buildActivity(Activity.class).setup().get();
        SaveDialog d = new SaveDialog(a, a);
        d.show();
        idle();
        pangolinClose(d.findViewById(R.id.ll_ad_layout));
        // The dialog's button both dismisses it and starts RewardVideoActivity. The reward screen
        // is then built from that same recorded intent.
        d.findViewById(R.id.tv_dialog_know).performClick();
        assertFalse(d.isShowing());
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(RewardVideoActivity.class.getName(), i.getComponent().getClassName());
        RewardVideoActivity r = buildActivity(RewardVideoActivity.class, i).setup().get();
        idle();
        assertFalse(r.isFinishing());
        // idleFor advances the looper's fake clock instead of sleeping. The reward screen must
        // finish within those four seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(r.isFinishing());
    }
}
