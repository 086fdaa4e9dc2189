/*
 * Robolectric tests of app start and the splash screen. They check that the application object is
 * App, that the UI proxy is installed and that App's context is the application. They then drive
 * SplashJrttActivity through its ad containers: waiting it out, tapping the ad, the is_express
 * variant, and leaving and coming back. assertMain requires both that Main2Activity was started
 * and that the splash finished itself.
 */
package com.garvarel.qo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.analog.lib.baseui.helper.UiCoreHelper;
import com.garvarel.qo.ad.activity.SplashJrttActivity;
import com.garvarel.qo.ad.application.App;
import com.garvarel.qo.impl.UICoreProxyImpl;
import com.garvarel.qo.ui.Main2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void appSetsUpAndLauncherShowsSplash() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertTrue(UiCoreHelper.getProxy() instanceof UICoreProxyImpl);
        assertEquals(RuntimeEnvironment.getApplication(), App.getContext());
        SplashJrttActivity splash = Robolectric.buildActivity(SplashJrttActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the splash container holds exactly one ad view.
        assertEquals(1, group(splash, R.id.splash_container).getChildCount());
        // Four seconds of fake looper time are enough for the splash to move on by itself.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        assertMain(splash);
    }

    @Test
    public void splashSkipExpressAndComingBack() {
        SplashJrttActivity splash = Robolectric.buildActivity(SplashJrttActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the ad view opens the home screen at once.
        group(splash, R.id.splash_container).getChildAt(0).performClick();
        assertMain(splash);

        Intent express = new Intent(RuntimeEnvironment.getApplication(), SplashJrttActivity.class);
        splash = Robolectric.buildActivity(SplashJrttActivity.class, express.putExtra("is_express", true)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // With is_express the ad goes into the board container, and the regular container stays
        // empty.
        assertEquals(1, group(splash, R.id.splash_container_board).getChildCount());
        assertEquals(0, group(splash, R.id.splash_container).getChildCount());

        ActivityController<SplashJrttActivity> c = Robolectric.buildActivity(SplashJrttActivity.class).setup();
        // Going to the background before the splash ends starts nothing. Coming back to the
        // foreground then opens the home screen.
        c.pause().stop();
        assertNull(shadowOf(c.get()).getNextStartedActivity());
        c.restart().start().resume();
        assertMain(c.get());
    }

    private static ViewGroup group(Activity a, int id) {
        return (ViewGroup) a.findViewById(id);
    }

    private static void assertMain(Activity a) {
        assertEquals(Main2Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
