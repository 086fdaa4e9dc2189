/*
 * Walks the launch path: it builds the activity from the package manager's launch intent, advances
 * the fake clock four seconds so the splash moves on, and builds whatever activity was started
 * next. If a dialog is then showing, it presses the agree button and prints the screen again. Each
 * screen is printed as one line of the texts of its visible, non-empty TextViews in tree order.
 */
package com.garvarel.qo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The README's start command (not part of the test run): starts the app from the manifest's
 * launcher activity, lets the splash run its course and prints each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTour {

    @Test
    public void tour() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = start(launch);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // If the splash started nothing, getNextStartedActivity gives null and start then throws
        // NullPointerException.
        screen = start(shadowOf(screen).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            print("  dialog", dialog.getWindow().getDecorView());
            // Only the agree id is pressed. A dialog without that view would make findViewById
            // return null here.
            dialog.findViewById(R.id.tv_dialog_agree).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            print(screen.getClass().getName() + " (after agreeing)", screen.getWindow().getDecorView());
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The class is loaded from the intent's component name, so any activity type can be built.
        // asSubclass throws ClassCastException for a class that is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        print(type.getName(), activity.getWindow().getDecorView());
        return activity;
    }

    private static void print(String title, View root) {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + title + ":" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // A hidden or gone view skips its whole subtree, even children that are marked visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Each text is appended as " [text]", so a line reads like "== Title: [A] [B]".
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
