/*
 * Runs the software tab under Robolectric against MarketTestBase's HTTP server and checks it page
 * by page. It covers the cursor slide and tab colours, paging and refresh of the recommend list,
 * rank numbers and retries, the empty-data panels and category taps. It also checks that
 * destroying the tab destroys its pages. Its static helpers are also used by MainGameActivityTest.
 */
package com.ralladex.androidmarket.classify;

import static com.ralladex.androidmarket.ListGestures.footer;
import static com.ralladex.androidmarket.ListGestures.headerOpen;
import static com.ralladex.androidmarket.ListGestures.pull;
import static com.ralladex.androidmarket.ListGestures.tapFooter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralladex.androidmarket.CatalogApps;
import com.ralladex.androidmarket.DetailedClassifyActivity;
import com.ralladex.androidmarket.MarketTestBase;
import com.ralladex.androidmarket.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The 软件 tab: its three pages 推荐 / 分类 / 排行 in a pager under three tabs. */
public class MainSoftWareActivityTest extends MarketTestBase {

    /** The embedded page activity owning the view id on pager page i. */
    static Object page(java.util.List pages, int i, int id) {
        // Finds the view with this id on page i and returns its context, which callers cast to the
        // page's activity class. An id missing from that page throws NullPointerException.
        return ((View) pages.get(i)).findViewById(id).getContext();
    }

    /** The cursor's slide as {from x, to x}. */
    static float[] slide(ImageView cursor) {
        Animation animation = cursor.getAnimation();
        animation.initialize(0, 0, 0, 0);
        float[] x = new float[2];
        float[] values = new float[9];
        // Sampled at 0 and 1000 ms. With the start at 0 and a duration of at most 1000 ms,
        // Animation clamps the second sample to the end, giving {from x, to x}.
        for (int i = 0; i < 2; i++) {
            Transformation t = new Transformation();
            animation.getTransformation(i * 1000, t);
            t.getMatrix().getValues(values);
            x[i] = values[Matrix.MTRANS_X];
        }
        return x;
    }

    /**
     * The selected tab must have text colour 0xffffffff and every other tab 0xffc3efe6.
     */
    static void assertColours(TextView selected, TextView... others) {
        assertEquals(0xffffffff, selected.getCurrentTextColor());
        for (TextView other : others) {
            assertEquals(0xffc3efe6, other.getCurrentTextColor());
        }
    }

    @Test
    public void tabsAndSwipesMoveTheCursorAndRecolourTheTabs() throws Exception {
        MainSoftWareActivity a = Robolectric.buildActivity(MainSoftWareActivity.class).setup().get();
        // Step between neighbouring tabs; tab 2 lies two steps from tab 0, e.g. 120 with offset 10
        // and width 40.
        int step = a.cursorOffset * 2 + a.cursorWidth;
        a.findViewById(R.id.PublishCardButton).performClick();
        assertEquals(2, a.pager.getCurrentItem());
        assertColours(a.publishCardText, a.searchCardText, a.categoryCardText);
        // The cursor rests at 0 under tab 0 (its image matrix holds cursorOffset): no jump.
        assertEquals(0f, slide(a.cursorView)[0], 0f);
        assertEquals(2f * step, slide(a.cursorView)[1], 0f);
        // Swiping back one page slides the cursor from tab 2's position (2 × step) to tab 1's
        // (step).
        a.pager.setCurrentItem(1);
        assertColours(a.categoryCardText, a.searchCardText, a.publishCardText);
        assertEquals(2f * step, slide(a.cursorView)[0], 0f);
        assertEquals(step, slide(a.cursorView)[1], 0f);
    }

    @Test
    public void recommendListRefreshesPagesUntilTheLastShortPageAndFailsARefresh() throws Exception {
        MainSoftWareActivity a = Robolectric.buildActivity(MainSoftWareActivity.class).setup().get();
        final MainSoftWareRecommendActivity r = (MainSoftWareRecommendActivity) page(((TabPagerAdapter) a.pager.getAdapter()).items, 0, R.id.recommend_lv);
        waitUntil(() -> r.items.size() == 20);
        // Compared by identity: a refresh loads new objects, so a different first object proves
        // the list was reloaded rather than left as it was.
        final Object first = r.items.get(0);
        pull(r.listView);
        waitUntil(() -> !headerOpen(r.listView) && r.items.get(0) != first);
        assertEquals(20, r.items.size());
        // The server's recommend data gives 20 apps a page and 45 in all. The list grows 20, then
        // 40, then a short last page of 5 makes 45, after which the footer text is empty.
        tapFooter(r.listView);
        waitUntil(() -> r.items.size() == 40);
        tapFooter(r.listView);
        waitUntil(() -> r.items.size() == 45);
        assertEquals("", footer(r.listView));
        // With the server stopped, a failed refresh must close its header and show the no-result
        // panel.
        server.stop();
        pull(r.listView);
        waitUntil(() -> !headerOpen(r.listView) && r.noResultLayout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void rankListShowsRanksAndRetriesFailedPages() throws Exception {
        MainSoftWareActivity a = Robolectric.buildActivity(MainSoftWareActivity.class).setup().get();
        final MainSoftWareRankActivity k = (MainSoftWareRankActivity) page(((TabPagerAdapter) a.pager.getAdapter()).items, 2, R.id.recommend_lv);
        waitUntil(() -> k.items.size() == 20);
        // Row 2 shows rank "2": the list's positions run one ahead of the items.
        View second = k.listView.getAdapter().getView(2, null, k.listView);
        assertEquals("2", ((TextView) second.findViewById(R.id.game_num_rank)).getText().toString());
        server.stop();
        // A failed next-page load puts the footer back to "点击查看更多", so it can be tapped again.
        tapFooter(k.listView);
        waitUntil(() -> footer(k.listView).equals("点击查看更多"));
        pull(k.listView);
        waitUntil(() -> !headerOpen(k.listView) && k.noResultLayout.getVisibility() == View.VISIBLE);
        startServer();
        // After the reload, the next footer tap loads page 2, taking the list from 20 to 40.
        k.reloadButton.performClick();
        waitUntil(() -> k.listView.getVisibility() == View.VISIBLE && k.items.size() == 20);
        tapFooter(k.listView);
        waitUntil(() -> k.items.size() == 40);
    }

    @Test
    public void noDataOnPageOneShowsTheEmptyPanelOnRecommendAndRank() throws Exception {
        // serveNoData answers with no data. It is stopped before the assertions, so a failing
        // assertion leaves no server running.
        HttpServer noData = CatalogApps.serveNoData(server);
        MainSoftWareActivity a = Robolectric.buildActivity(MainSoftWareActivity.class).setup().get();
        final MainSoftWareRecommendActivity r = (MainSoftWareRecommendActivity) page(((TabPagerAdapter) a.pager.getAdapter()).items, 0, R.id.recommend_lv);
        final MainSoftWareRankActivity k = (MainSoftWareRankActivity) page(((TabPagerAdapter) a.pager.getAdapter()).items, 2, R.id.recommend_lv);
        waitUntil(() -> r.noResultLayout.getVisibility() == View.VISIBLE && k.noResultLayout.getVisibility() == View.VISIBLE);
        noData.stop(0);
        assertEquals("对不起!没找到你想要的数据.", r.headTip.getText().toString());
        assertEquals("对不起!没找到你想要的数据.", k.headTip.getText().toString());
        // With no data on page 1, only the panel and its tip show: the progress bar, the reload
        // button and the list are all gone.
        for (View v : new View[] {r.progressBar, k.progressBar, r.reloadButton, k.reloadButton, r.listView, k.listView}) {
            assertEquals(View.GONE, v.getVisibility());
        }
    }

    @Test
    public void classifyGridTapOpensTheCategory() throws Exception {
        MainSoftWareActivity a = Robolectric.buildActivity(MainSoftWareActivity.class).setup().get();
        final MainSoftWareClassifyActivity c = (MainSoftWareClassifyActivity) page(((TabPagerAdapter) a.pager.getAdapter()).items, 1, R.id.classify_gv);
        // The grid holds 6 categories; item 2 opens id 3, so ids run one above the positions, as
        // on the game tab.
        waitUntil(() -> c.listView.getAdapter() != null && c.listView.getAdapter().getCount() == 6);
        shadowOf(c.listView).performItemClick(2);
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailedClassifyActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("系统工具", intent.getStringExtra("Title"));
        assertEquals(3, intent.getIntExtra("ClassifyId", 0));
    }

    @Test
    public void closingTheTabDestroysItsPages() throws Exception {
        ActivityController<MainSoftWareActivity> c = Robolectric.buildActivity(MainSoftWareActivity.class).setup();
        MainSoftWareRankActivity k = (MainSoftWareRankActivity) page(((TabPagerAdapter) c.get().pager.getAdapter()).items, 2, R.id.recommend_lv);
        // listening(k) is MarketTestBase's check. Destroying the host activity must destroy the
        // embedded rank page and make it stop listening.
        assertTrue(listening(k));
        c.pause().stop().destroy();
        assertTrue(k.isDestroyed());
        assertFalse(listening(k));
    }
}
