/*
 * Drives DetailedMainActivity under Robolectric against the catalog server from MarketTestBase,
 * opening it for a CatalogApps entry and checking what the page shows and what its taps start.
 * Work that finishes off the main thread, such as the screenshot row and the related-app grid, is
 * polled with waitUntil before any assert reads it. One test fills the download store before the
 * page opens, so the button has to read that stored state. Another swaps in a no-data server and
 * then stops it, to see the related grid hide in both cases.
 */
package com.ralladex.androidmarket;

import static com.ralladex.androidmarket.CatalogApps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.mozillaonline.providers.downloads.Engine;
import com.mozillaonline.providers.downloads.DownloadInfo;
import com.ralladex.androidmarket.model.GameInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DetailedMainActivityTest extends MarketTestBase {

    /**
     * Every test opens the page through this helper, which hands the entry to MarketTestBase's
     * start and returns the opened activity.
     */
    private static DetailedMainActivity main(GameInfo app) {
        return start(DetailedMainActivity.class, app);
    }

    @Test
    public void headerScreenshotsAndRelatedAppsComeFromTheServer() throws Exception {
        GameInfo app = get(4);
        DetailedMainActivity a = main(app);
        View r = a.getWindow().getDecorView();
        // The views' own texts carry the fixed labels, so the expected string puts them in the
        // same places. For example, the size view shows 大小: before the size, and the version view
        // shows 次下载版本: after the count.
        assertEquals(app.getName() + "大小:" + app.getSize() + app.getDownloadCount() + "次下载版本:" + app.getVersionName()
                + app.getRecommend(), text(r, R.id.game_list_item_name) + text(r, R.id.game_list_item_size)
                + text(r, R.id.game_list_item_down_num) + text(r, R.id.game_list_item_version) + text(r, R.id.detail_xb_recommend));
        assertEquals(R.drawable.icon_officail, background(r.findViewById(R.id.game_item_iv_authority)));
        // Screenshots and related apps arrive asynchronously. Waiting for three screenshot
        // children and a grid adapter keeps the count below from reading a half-filled page.
        waitUntil(() -> a.movieLayout.getChildCount() == 3 && a.relevantGrid.getAdapter() != null);
        assertEquals(8, a.relevantGrid.getAdapter().getCount());
        // The last of the eight cells is built straight from the adapter, so its icon can be
        // clicked without laying out the grid.
        View cell = a.relevantGrid.getAdapter().getView(7, null, a.relevantGrid);
        cell.findViewById(R.id.relevant_icon).performClick();
        // The started intent's GameInfo extra must name the app shown in that cell.
        GameInfo next = (GameInfo) shadowOf(a).getNextStartedActivity().getSerializableExtra("GameInfo");
        assertEquals(text(cell, R.id.relevant_name), next.getName());
    }

    @Test
    public void buttonShowsTheFinishedDownloadOnOpening() throws Exception {
        GameInfo app = get(2);
        new com.mozillaonline.providers.DownloadController(RuntimeEnvironment.getApplication()).start(app.getDownloadUrl(), app.getId(),
                app.getVersionCode(), app.getName(), app.getPackageName(), app.getIconUrl());
        DownloadInfo record = new com.mozillaonline.providers.downloads.DownloadManager(RuntimeEnvironment.getApplication()).byId(app.getId());
        // Polls the record read back by id until its status is 200, before the page is ever
        // opened.
        waitUntil(() -> record.status == 200);
        // the finished download's notices are posted before the engine's lock is let go: run them first
        synchronized (Engine.get(RuntimeEnvironment.getApplication())) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A fresh page opened after the notices ran must take its label from the stored download
        // and show 安装.
        assertEquals("安装", main(app).downloadButton.getText().toString());
    }

    @Test
    public void longIntroductionIsShortenedAndTogglesOnTap() throws Exception {
        GameInfo app = get(4);
        DetailedMainActivity a = main(app);
        // A long introduction is cut to its first 198 characters plus "...", 201 characters in
        // all. The first tap shows the full text, and the second tap cuts it again, which the
        // length of 201 confirms.
        assertEquals(app.getIntroduce().substring(0, 198) + "...", a.introduceText.getText().toString());
        a.introduceText.performClick();
        assertEquals(app.getIntroduce(), a.introduceText.getText().toString());
        a.introduceText.performClick();
        assertEquals(201, a.introduceText.getText().length());
    }

    @Test
    public void favoriteIsRememberedAcrossOpenings() throws Exception {
        GameInfo app = get(5);
        DetailedMainActivity a = main(app);
        assertEquals(R.drawable.collect_btn_normal, background(a.collectIcon));
        a.collectIcon.performClick();
        // A second page for the same app opens with the pressed drawable, so the tap on the first
        // page was stored beyond that activity. Tapping again on the second page clears it.
        DetailedMainActivity b = main(app);
        assertEquals(R.drawable.collect_btn_press, background(b.collectIcon));
        b.collectIcon.performClick();
        assertEquals(R.drawable.collect_btn_normal, background(b.collectIcon));
    }

    @Test
    public void shareSearchAndBack() throws Exception {
        GameInfo app = get(6);
        DetailedMainActivity a = main(app);
        a.findViewById(R.id.share).performClick();
        // The share tap starts a chooser whose EXTRA_INTENT carries the send intent. Its text
        // joins 我正在用, the app name, ",下载地址：" and the download URL.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("我正在用" + app.getName() + ",下载地址：" + app.getDownloadUrl(), send.getStringExtra(Intent.EXTRA_TEXT));
        a.findViewById(R.id.game_item_iv_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        DetailedMainActivity b = main(app);
        b.findViewById(R.id.detailed_back_iv).performClick();
        // Back is tapped only on the second page, but the assert also requires the first page,
        // which had share and search tapped, to be finishing.
        assertTrue(a.isFinishing() && b.isFinishing());
    }

    @Test
    public void relatedGridIsHiddenOnNoDataAndOnFailure() throws Exception {
        GameInfo app = get(4);
        // serveNoData is given the running server and returns the server that answers with no
        // data. Stopping it after the first page leaves the second page to be checked against the
        // failing request.
        HttpServer noData = serveNoData(server);
        DetailedMainActivity a = main(app);
        waitUntil(() -> a.relevantGrid.getVisibility() == View.GONE);
        noData.stop(0);
        DetailedMainActivity b = main(app);
        waitUntil(() -> b.relevantGrid.getVisibility() == View.GONE);
    }
}
