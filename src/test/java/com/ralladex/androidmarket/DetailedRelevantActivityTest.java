/*
 * Checks DetailedRelevantActivity's empty and failure panels, its reload, and that it stops taking
 * download events once destroyed. The no-data case shows the empty image with no reload button.
 * The failure case shows the fail image, and reload refills the grid once the server is back.
 */
package com.ralladex.androidmarket;

import static com.ralladex.androidmarket.CatalogApps.*;
import static org.junit.Assert.*;

import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class DetailedRelevantActivityTest extends MarketTestBase {

    @Test
    public void noDataShowsTheEmptyPanel() throws Exception {
        HttpServer noData = serveNoData(server);
        // The activity is started with no extra.
        DetailedRelevantActivity a = start(DetailedRelevantActivity.class, null);
        waitUntil(() -> a.noResultLayout.getVisibility() == View.VISIBLE);
        noData.stop(0);
        assertEquals("对不起!没找到你想要的数据.", a.headTipText.getText().toString());
        assertEquals(R.drawable.get_data_empty, background(a.tipImage));
        assertEquals(View.GONE, a.reloadButton.getVisibility());
        assertEquals(View.GONE, a.gridView.getVisibility());
    }

    @Test
    public void failureShowsTheFailPanelAndReloadFillsTheGrid() throws Exception {
        // With the server stopped the first load fails. startServer runs before the reload tap, or
        // the reload would fail again.
        server.stop();
        DetailedRelevantActivity a = start(DetailedRelevantActivity.class, null);
        waitUntil(() -> a.noResultLayout.getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.get_data_fail, background(a.tipImage));
        assertEquals(View.GONE, a.gridView.getVisibility());
        startServer();
        a.reloadButton.performClick();
        // The panel hides as soon as reload is tapped, before any data arrives, so this assert
        // comes ahead of the wait.
        assertEquals(View.GONE, a.noResultLayout.getVisibility());
        waitUntil(() -> a.gridView.getAdapter() != null && a.gridView.getVisibility() == View.VISIBLE);
        assertEquals(8, a.gridView.getAdapter().getCount());
    }

    @Test
    public void leavingTheScreenStopsItsDownloadEvents() throws Exception {
        ActivityController<DetailedRelevantActivity> c = open(DetailedRelevantActivity.class, null);
        // listening, from MarketTestBase, must be true while the screen is open and false after
        // pause, stop and destroy.
        assertTrue(listening(c.get()));
        c.pause().stop().destroy();
        assertFalse(listening(c.get()));
    }
}
