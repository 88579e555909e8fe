/*
 * Runs the game tab's activity under Robolectric against the HTTP server held by MarketTestBase.
 * open() builds the activity and takes the three embedded page activities out of the pager
 * adapter's views. The tests then check three things: the cursor slide and tab colours, the loaded
 * lists and what their taps start, and the reload panels once the server is stopped. They reuse
 * the page lookup, colour check and slide reading of MainSoftWareActivityTest.
 */
package com.ralladex.androidmarket.classify;

import static com.ralladex.androidmarket.ListGestures.headerOpen;
import static com.ralladex.androidmarket.ListGestures.pull;
import static com.ralladex.androidmarket.classify.MainSoftWareActivityTest.assertColours;
import static com.ralladex.androidmarket.classify.MainSoftWareActivityTest.page;
import static com.ralladex.androidmarket.classify.MainSoftWareActivityTest.slide;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralladex.androidmarket.DetailedClassifyActivity;
import com.ralladex.androidmarket.DetailedMainActivity;
import com.ralladex.androidmarket.MarketTestBase;
import com.ralladex.androidmarket.R;
import com.ralladex.androidmarket.model.GameInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The 游戏 tab: the game pages 推荐 / 分类 / 排行 under three tabs. */
public class MainGameActivityTest extends MarketTestBase {
    /**
     * Set by open() and read by loaded(), so every test calls open() before touching them.
     */
    private MainGameRecommendActivity recommend;
    private MainGameClassifyActivity classify;
    private MainGameRankActivity rank;

    /**
     * Pages 0 and 2 both hold a view with id recommend_lv, so the index, not the id, decides which
     * page activity comes back.
     */
    private MainGameActivity open() {
        MainGameActivity a = Robolectric.buildActivity(MainGameActivity.class).setup().get();
        java.util.List pages = ((GamePagerAdapter) a.viewPager.getAdapter()).views;
        recommend = (MainGameRecommendActivity) page(pages, 0, R.id.recommend_lv);
        classify = (MainGameClassifyActivity) page(pages, 1, R.id.classify_gv);
        rank = (MainGameRankActivity) page(pages, 2, R.id.recommend_lv);
        return a;
    }

    /**
     * Polled by waitUntil: true once both lists hold one page of 20 items and the category grid
     * has its adapter and is shown.
     */
    private boolean loaded() {
        return recommend.items.size() == 20 && rank.items.size() == 20 && classify.listView.getAdapter() != null
                && classify.listView.getVisibility() == View.VISIBLE;
    }

    /**
     * Each call takes the next intent off Robolectric's queue of started activities, so calls must
     * follow the order of the taps.
     */
    private static Intent next() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void tabsAndSwipesMoveTheCursorAndRecolourTheTabs() throws Exception {
        MainGameActivity a = open();
        // Distance between neighbouring tab positions: an offset on each side plus the cursor
        // width. With offset 10 and width 40 the cursor slides from 0 to 60 for tab 1.
        int step = a.offset * 2 + a.cursorWidth;
        a.findViewById(R.id.CategoryCardButton).performClick();
        assertEquals(1, a.viewPager.getCurrentItem());
        assertColours(a.secondTab, a.firstTab, a.thirdTab);
        assertEquals(0f, slide(a.cursor)[0], 0f);
        assertEquals(step, slide(a.cursor)[1], 0f);
        a.viewPager.setCurrentItem(0);
        assertColours(a.firstTab, a.secondTab, a.thirdTab);
        assertEquals(step, slide(a.cursor)[0], 0f);
        assertEquals(0f, slide(a.cursor)[1], 0f);
    }

    @Test
    public void pagesLoadAndRankAndCategoryTapsOpenTheirScreens() throws Exception {
        open();
        waitUntil(this::loaded);
        // Row 1 shows rank "1" and stands for items[0]: the list's positions run one ahead of the
        // items.
        View first = rank.listView.getAdapter().getView(1, null, rank.listView);
        assertEquals("1", ((TextView) first.findViewById(R.id.game_num_rank)).getText().toString());
        int top = ((GameInfo) rank.items.get(0)).getId();
        // A click on the row view and an item click on the list each start an activity carrying
        // the same GameInfo, so two intents are taken in turn.
        first.performClick();
        assertEquals(top, ((GameInfo) next().getSerializableExtra("GameInfo")).getId());
        rank.listView.performItemClick(first, 1, 0);
        Intent detail = next();
        assertEquals(DetailedMainActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(top, ((GameInfo) detail.getSerializableExtra("GameInfo")).getId());
        shadowOf(classify.listView).performItemClick(0);
        Intent category = next();
        assertEquals(DetailedClassifyActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("影音播放", category.getStringExtra("Title"));
        assertEquals(1, category.getIntExtra("ClassifyId", 0));
    }

    @Test
    public void failedPagesShowReloadPanelsThatReloadAndAFailedRefreshClosesItsHeader() throws Exception {
        // Stopped before open(), so the first request of every page fails.
        server.stop();
        open();
        waitUntil(() -> recommend.noResultLayout.getVisibility() == View.VISIBLE
                && classify.noResultLayout.getVisibility() == View.VISIBLE
                && rank.noResultLayout.getVisibility() == View.VISIBLE);
        startServer();
        recommend.reloadButton.performClick();
        classify.reloadButton.performClick();
        rank.reloadButton.performClick();
        waitUntil(this::loaded);
        // With a loaded page, a failed pull-to-refresh must still close the header and show the
        // reload panel.
        server.stop();
        pull(recommend.listView);
        waitUntil(() -> !headerOpen(recommend.listView) && recommend.noResultLayout.getVisibility() == View.VISIBLE);
    }
}
