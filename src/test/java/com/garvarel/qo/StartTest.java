package com.garvarel.qo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void appSetsUpAndLauncherShowsSplash() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertTrue(UiCoreHelper.getProxy() instanceof UICoreProxyImpl);
        assertEquals(RuntimeEnvironment.getApplication(), App.getContext());
        SplashJrttActivity splash = Robolectric.buildActivity(SplashJrttActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((android.view.ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        assertEquals(Main2Activity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
