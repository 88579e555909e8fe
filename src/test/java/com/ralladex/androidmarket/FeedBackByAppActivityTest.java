/*
 * Checks the per-app report form. submit() opens the form for an app, toggles the given problem
 * boxes, types the text and presses send. The tests then read the server's feedback log or the
 * toast. The app must first be installed through install(), otherwise the form refuses to send.
 */
package com.ralladex.androidmarket;

import static com.ralladex.androidmarket.CatalogApps.*;
import static org.junit.Assert.*;

import android.widget.CheckBox;

import com.ralladex.androidmarket.common.util.AppVersionUtil;
import com.ralladex.androidmarket.model.GameInfo;

import java.nio.file.*;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FeedBackByAppActivityTest extends MarketTestBase {

    /**
     * Each id is toggled once per time it appears, so an id given twice ends up in its original
     * state.
     */
    private static FeedBackByAppActivity submit(GameInfo app, String text, int... boxes) {
        FeedBackByAppActivity a = start(FeedBackByAppActivity.class, app);
        for (int box : boxes) {
            ((CheckBox) a.findViewById(box)).toggle();
        }
        a.contentEdit.setText(text);
        a.submitButton.performClick();
        return a;
    }

    @Test
    public void reportIsSentWithTheTickedProblems() throws Exception {
        GameInfo app = get(7);
        install(app);
        String text = "弹窗广告 " + System.nanoTime();
        // cb_old is listed twice and so ends up unticked, which leaves only the download and ad
        // boxes ticked.
        FeedBackByAppActivity a = submit(app, text, R.id.feedback_layout_cb_down, R.id.feedback_layout_cb_ad,
                R.id.feedback_layout_cb_old, R.id.feedback_layout_cb_old);
        // The button is made unclickable while the send is in flight, which keeps a second send
        // from going out.
        assertFalse(a.submitButton.isClickable());
        waitUntil(() -> a.isFinishing());
        assertEquals("反馈成功，谢谢使用...", ShadowToast.getTextOfLatestToast());
        JSONObject report = null; // as the server stored it
        for (String line : Files.readAllLines(Paths.get("target", "market-server-feedback.log"))) {
            // Later matching lines overwrite earlier ones, so the last entry that contains the
            // encoded text is the one checked. Parsing starts at character 7 of that line.
            report = line.contains(AppVersionUtil.encode(text)) ? new JSONObject(line.substring(7)) : report;
        }
        // The expected flags are download=1, install=0, old=0, malice=0, feeDeduction=0 and ad=1.
        // Joined after the id and name, they spell out "100001".
        assertEquals(app.getId() + app.getName() + "100001", report.getInt("id") + report.getString("name")
                + report.getInt("download") + report.getInt("install") + report.getInt("old")
                + report.getInt("malice") + report.getInt("feeDeduction") + report.getInt("ad"));
    }

    @Test
    public void blankTextAndAppsNotInstalledAreRefused() throws Exception {
        // App 8 is not installed here. The blank text is refused first, then a real text is
        // refused because the app is not installed, and the button stays clickable.
        submit(get(8), " ");
        assertEquals("反馈内容不能为空!", ShadowToast.getTextOfLatestToast());
        assertTrue(submit(get(8), "不能安装").submitButton.isClickable());
        assertEquals("你还没有安装此应用，不能举报!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedSendIsToldAndCanBeRetried() throws Exception {
        GameInfo app = get(8);
        install(app);
        server.stop();
        FeedBackByAppActivity a = submit(app, "闪退");
        waitUntil(() -> "反馈失败，请检查你的网络...".equals(ShadowToast.getTextOfLatestToast()));
        // After a failed send the form stays open and the button becomes clickable again, so the
        // report can be sent a second time.
        assertTrue(a.submitButton.isClickable() && !a.isFinishing());
    }
}
