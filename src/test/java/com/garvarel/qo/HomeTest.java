/*
 * Robolectric tests of the home screen Main2Activity: the first-start consent dialog, the grid,
 * the camera permissions, where each entry leads, the two-step back exit and hiding the keyboard
 * on pause. home(true) stores Constants.IS_FIRST_START as true before building the activity, so
 * the consent dialog is skipped. home(false) leaves whatever an earlier step stored. assertStarts
 * clicks a view and checks only the class of the next started activity, taking that intent off
 * Robolectric's queue.
 */
package com.garvarel.qo;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.garvarel.qo.ad.activity.WebActivity;
import com.garvarel.qo.ad.dialog.ExitDialog;
import com.garvarel.qo.ad.dialog.UserPolicyDialog;
import com.garvarel.qo.ad.util.Constants;
import com.garvarel.qo.ad.util.SharedPreUtils;
import com.garvarel.qo.bighead.activity.BigHeaderActivity;
import com.garvarel.qo.ui.Main2Activity;
import com.garvarel.qo.ui.NewsActivity;
import com.garvarel.qo.ui.SettingActivity;
import com.martin.ads.omoshiroilib.ui.CameraPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static ActivityController<Main2Activity> home(boolean agreed) {
        // true is the value the agree button stores, as consentLinksAndAgree shows, so this skips
        // the consent dialog.
        if (agreed) SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
        return Robolectric.buildActivity(Main2Activity.class).setup();
    }

    private static void assertStarts(Main2Activity a, int id, Class<?> c) {
        a.findViewById(id).performClick();
        assertEquals(c.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void consentLinksAndAgree() {
        Main2Activity a = home(false).get();
        Dialog d = ShadowDialog.getLatestDialog();
        // Without the stored flag, the home screen opens UserPolicyDialog as soon as it is set up.
        assertTrue(d instanceof UserPolicyDialog && d.isShowing());
        d.findViewById(R.id.tv_yonghu).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("用户协议", i.getStringExtra("title"));
        // The flg extra picks the page: 2 for the user agreement and 1 for the privacy statement.
        assertEquals(2, i.getIntExtra("flg", 0));
        d.findViewById(R.id.tv_yinsi).performClick();
        i = shadowOf(a).getNextStartedActivity();
        assertEquals("隐私声明", i.getStringExtra("title"));
        assertEquals(1, i.getIntExtra("flg", 0));
        d.findViewById(R.id.tv_dialog_agree).performClick();
        assertFalse(d.isShowing());
        assertTrue(SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START, false));
        // reset clears Robolectric's latest-dialog record, so the null check below sees only what
        // the second home screen does.
        ShadowDialog.reset();
        // Even home(false) now skips the dialog, because agreeing stored the flag in
        // SharedPreUtils.
        home(false);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void gridHasSixItemsInTwoColumns() {
        RecyclerView r = home(true).get().findViewById(R.id.recycler);
        assertEquals(6, r.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) r.getLayoutManager()).getSpanCount());
    }

    @Test
    public void takePhotoAsksCameraAndMicrophone() {
        Main2Activity a = home(true).get();
        String[] p = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        // With both permissions granted, the click goes straight to the camera preview without
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(p);
        assertStarts(a, R.id.ll_take_photo, CameraPreviewActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(p);
        // With the rationale flag true, a denial shows the failure toast and the app asks again,
        // which produces a new request object.
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(p[0], true);
        a.findViewById(R.id.ll_take_photo).performClick();
        PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        deny(a, req);
        assertEquals("权限获取失败，可能会导致程序运行异常！", ShadowToast.getTextOfLatestToast());
        // Arguments are evaluated left to right, so the old req is passed first and the freshly
        // fetched request second, and they must differ.
        assertNotSame(req, req = shadowOf(a).getLastRequestedPermission());
        // Never ask again: the system no longer prompts, so the app stops asking.
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(p[0], false);
        deny(a, req);
        assertSame(req, shadowOf(a).getLastRequestedPermission());
    }

    /** Answers a permission request the way the system's dialog does, every permission denied. */
    private static void deny(Main2Activity a, PermissionsRequest req) {
        // There are two PERMISSION_DENIED entries because the request holds two permissions,
        // CAMERA and RECORD_AUDIO.
        Intent data = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, req.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PERMISSION_DENIED, PERMISSION_DENIED});
        // Android routes permission answers through the activity-result path under this internal
        // who-prefix, which ends in onRequestPermissionsResult. idle then runs anything that
        // callback posted.
        shadowOf(a).internalCallDispatchActivityResult("@android:requestPermissions:", req.requestCode, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void entriesOpenTheirScreens() {
        Main2Activity a = home(true).get();
        assertStarts(a, R.id.ll_add_v, BigHeaderActivity.class);
        assertStarts(a, R.id.ll_paster, com.camera.sticker.camera.ui.AlbumActivity.class);
        assertStarts(a, R.id.banner, NewsActivity.class);
        assertStarts(a, R.id.iv_setting, SettingActivity.class);
    }

    @Test
    public void backTwiceThenConfirmExits() {
        Main2Activity a = home(true).get();
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed (returns true) and only shows the toast. It neither
        // finishes the activity nor opens a dialog.
        assertTrue(a.onKeyUp(KeyEvent.KEYCODE_BACK, up));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        // The second press opens ExitDialog instead of finishing. Only the dialog's confirm button
        // finishes the activity.
        a.onKeyUp(KeyEvent.KEYCODE_BACK, up);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof ExitDialog && d.isShowing());
        assertFalse(a.isFinishing());
        d.findViewById(R.id.tv_exit_confirm).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void pauseHidesSoftKeyboard() {
        ActivityController<Main2Activity> c = home(true);
        // The EditText is added to the content view so that it can take focus and receive the soft
        // input.
        EditText e = new EditText(c.get());
        ((ViewGroup) c.get().findViewById(android.R.id.content)).addView(e);
        e.requestFocus();
        InputMethodManager imm = (InputMethodManager) c.get().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(e, 0);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        // Pausing alone must hide the keyboard.
        c.pause();
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }
}
