/*
 * Robolectric tests of three secondary screens: settings, the web page screen and the feedback
 * screen. click presses a view and returns the next intent Robolectric recorded, or null when
 * nothing was started, so tests can check both the target and its extras. web always passes the
 * title 用户协议 whatever flg is, so the title check says nothing about which page flg picked.
 */
package com.garvarel.qo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.garvarel.qo.ad.activity.IssueHelpActivity;
import com.garvarel.qo.ad.activity.WebActivity;
import com.garvarel.qo.ui.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void settingsShowVersionAndOpenPages() {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("V1", ((TextView) a.findViewById(R.id.tv_version_code)).getText().toString());
        Intent i = click(a, R.id.rl_yinsi);
        assertEquals(WebActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("隐私声明", i.getStringExtra("title"));
        // flg 1 opens the privacy statement and flg 2 the user agreement.
        assertEquals(1, i.getIntExtra("flg", 0));
        i = click(a, R.id.rl_user);
        assertEquals(WebActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("用户协议", i.getStringExtra("title"));
        assertEquals(2, i.getIntExtra("flg", 0));
        assertEquals(IssueHelpActivity.class.getName(), click(a, R.id.ll_issue).getComponent().getClassName());
        click(a, R.id.iv_onBack);
        // The back arrow finishes the screen without starting another one.
        assertTrue(a.isFinishing());
    }

    @Test
    public void webPageLoadsLinksGoesBackAndCloses() {
        WebActivity a = web(2);
        assertEquals("用户协议", ((TextView) a.findViewById(R.id.toolBar_title)).getText().toString());
        WebView wv = a.findViewById(R.id.webView);
        ShadowWebView sw = shadowOf(wv);
        // flg 2 and flg 1 load different pages. Only the ends of their paths are checked, not the
        // host.
        assertTrue(sw.getLastLoadedUrl().endsWith("/0d1M0Uu04hMXR9IozXP.html"));
        assertTrue(shadowOf((WebView) web(1).findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/Jx3vIlZwq7yyGj9REez.html"));

        // A non-web scheme such as tel: is handed to the system as ACTION_VIEW and the method
        // returns true, so the WebView does not load it.
        assertTrue(sw.getWebViewClient().shouldOverrideUrlLoading(wv, "tel:123"));
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("tel:123", i.getDataString());
        // An https link is loaded in the same WebView and starts no activity.
        sw.getWebViewClient().shouldOverrideUrlLoading(wv, "https://docs.example/b.html");
        assertEquals("https://docs.example/b.html", sw.getLastLoadedUrl());
        assertNull(shadowOf(a).getNextStartedActivity());

        // With history available, Back goes back inside the WebView instead of finishing. The
        // toolbar arrow finishes regardless of history.
        sw.setCanGoBack(true);
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, sw.getGoBackInvocations());
        assertFalse(a.isFinishing());
        click(a, R.id.toolBar_onBack);
        assertTrue(a.isFinishing());
    }

    @Test
    public void feedbackRefusesEmptyTextAndMailsText() {
        IssueHelpActivity a = Robolectric.buildActivity(IssueHelpActivity.class).setup().get();
        // Empty text starts nothing, shows a toast and keeps the screen open.
        assertNull(click(a, R.id.btn_submit));
        assertEquals("请输入您的反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        ((EditText) a.findViewById(R.id.et_issue)).setText("crash on save");
        Intent i = click(a, R.id.btn_submit);
        // The report goes out as an ACTION_SENDTO mailto intent with the text as EXTRA_TEXT, after
        // which the screen finishes.
        assertEquals(Intent.ACTION_SENDTO, i.getAction());
        assertEquals("mailto", i.getData().getScheme());
        assertEquals("crash on save", i.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(a.isFinishing());
    }

    private static WebActivity web(int flg) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("title", "用户协议").putExtra("flg", flg);
        return Robolectric.buildActivity(WebActivity.class, i).setup().get();
    }

    private static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }
}
