/*
 * Robolectric tests of the news screen against a local server process that is started before each
 * test and killed after it. RequestManager uses real threads, so results reach the UI only when
 * the test drains the main looper, which await does in a polling loop. The tab test checks labels
 * and styles, then compares each page's list with the lines of news.json for its category. The
 * failure test covers an error code from the server and a refused connection.
 */
package com.garvarel.qo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvarel.qo.ui.NewsActivity;
import com.garvarel.qo.ui.adapter.ViewPagerAdapter;
import com.garvarel.qo.ui.entity.News;
import com.garvarel.qo.ui.https.RequestManager;
import com.garvarel.qo.ui.listener.OnNewsListener;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    /**
     * Ten two-character labels in tab order. Tab i's label is substring(2i, 2i+2), e.g. tab 2 is
     * 头条.
     */
    static String TABS = "时尚娱乐头条军事财经国际国内科技社会体育";
    /**
     * Server categories matched to TABS by index, so tab 2 (头条) lists "top".
     */
    static String[] CATS = {"shishang", "yule", "top", "junshi", "caijing", "guoji", "guonei", "keji", "shehui", "tiyu"};
    Process server;

    @Before
    public void startServer() throws Exception {
        // Runs the server's source file directly with the java launcher, passing port 8642.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/news-server/NewsServer.java", "8642").start();
        // Reading one byte blocks until the process has printed something, so no request is sent
        // before that.
        server.getInputStream().read();
    }

    @After
    public void stopServer() throws Exception {
        // Waiting for the process to end keeps the next test's server from meeting a live one.
        server.destroyForcibly().waitFor();
    }

    @Test
    public void tabsSwitchPagesListingTheirOwnCategory() throws Exception {
        NewsActivity a = Robolectric.buildActivity(NewsActivity.class).setup().get();
        TabLayout tabs = a.findViewById(R.id.tab_tl_indicator);
        ViewPager pager = a.findViewById(R.id.viewPager);
        assertEquals(10, tabs.getTabCount());
        for (int i = 0; i < 10; i++) {
            assertEquals(TABS.substring(2 * i, 2 * i + 2), ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.text1)).getText());
        }
        style(tabs.getTabAt(0), 18, R.color.colorAccent, View.VISIBLE);
        ((View) tabs.getTabAt(4).getCustomView().getParent()).performClick();
        assertEquals(4, pager.getCurrentItem());
        style(tabs.getTabAt(4), 18, R.color.colorAccent, View.VISIBLE);
        style(tabs.getTabAt(0), 14, R.color.black, View.INVISIBLE);

        // Items are counted per line by the exact text "category":"x", so news.json must keep one
        // item per line, with no spaces around the colon.
        List<String> lines = Files.readAllLines(Paths.get("stubs/news-server/news.json"));
        for (int i = 0; i < 10; i++) {
            RecyclerView rv = page(pager, i);
            // Each page's list fills asynchronously, so the check waits until the RecyclerView has
            // laid out its rows.
            await(() -> rv.getChildCount() > 0);
            String cat = "\"category\":\"" + CATS[i] + "\"";
            String title = "\"title\":\"" + ((TextView) rv.getChildAt(0).findViewById(R.id.tv_title)).getText() + "\"";
            // The item count must equal the number of lines of that category, and the first row's
            // title must appear on one of those lines.
            assertEquals(lines.stream().filter(l -> l.contains(cat)).count(), rv.getAdapter().getItemCount());
            assertTrue(lines.stream().anyMatch(l -> l.contains(cat) && l.contains(title)));
        }
    }

    @Test
    public void failuresLeavePageEmpty() throws Exception {
        int[] code = {0};
        OnNewsListener l = new OnNewsListener() {
            public void onNewsSuccess(List<News.ResultBean.Data> list) {
                code[0] = 1;
            }

            public void onNewsFail(int c, String msg) {
                code[0] = c;
            }
        };
        // "nosuch" is no known category. The server answers with error code 10001 instead of
        // failing the connection.
        RequestManager.getInstance().requestNewsForType("nosuch", l);
        await(() -> code[0] != 0);
        assertEquals(10001, code[0]);
        // With the server stopped, the connection fails and RequestManager reports -1.
        stopServer();
        NewsActivity a = Robolectric.buildActivity(NewsActivity.class).setup().get();
        code[0] = 0;
        RequestManager.getInstance().requestNewsForType("top", l);
        await(() -> code[0] != 0);
        assertEquals(-1, code[0]);
        // The sleep and idle give the activity's own page requests, which also fail, time to post
        // their answers. Page 2 ("top") must still have no adapter afterwards.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertNull(page(a.findViewById(R.id.viewPager), 2).getAdapter());
    }

    private static RecyclerView page(ViewPager pager, int i) {
        return (RecyclerView) ((ViewPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    private static void style(TabLayout.Tab tab, float sp, int c, int vis) {
        View v = tab.getCustomView();
        TextView t = v.findViewById(R.id.text1);
        // getTextSize is in pixels, so the sp value is multiplied by scaledDensity. The 0.1
        // tolerance allows for rounding.
        assertEquals(sp * v.getResources().getDisplayMetrics().scaledDensity, t.getTextSize(), 0.1);
        assertEquals(v.getResources().getColor(c), t.getCurrentTextColor());
        assertEquals(vis, v.findViewById(R.id.indicator).getVisibility());
    }

    private static void await(BooleanSupplier done) throws Exception {
        // Up to 100 rounds of 50 ms, about five seconds in all, each draining the main looper so
        // posted callbacks run. The final assert fails the test on timeout.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
