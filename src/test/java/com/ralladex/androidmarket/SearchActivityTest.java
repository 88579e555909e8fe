/*
 * Exercises the search screen against the test server. Opening loads hot labels and a recommended
 * grid; a search hides both and fills the result list; scrolling to the footer pages in further
 * results; failures switch to a panel with a reload button. The helpers read what the views show
 * rather than adapter data, so most of them let the main looper run 100 ms first so layout is
 * done. waitUntil covers the asynchronous server replies.
 */
package com.ralladex.androidmarket;

import static com.ralladex.androidmarket.ListGestures.footer;
import static com.ralladex.androidmarket.ListGestures.tapFooter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.TextView;

import com.ralladex.androidmarket.model.GameInfo;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The search screen against the market server: hot labels, recommended grid, search, paging, panels. */
public class SearchActivityTest extends MarketTestBase {

    private SearchActivity open() throws Exception {
        final SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Both grids are filled from server replies, so waiting for both adapters means both
        // replies were handled.
        waitUntil(() -> a.labelGrid.getAdapter() != null && a.relatedGrid.getAdapter() != null);
        return a;
    }

    /** The text of a shown cell of the grid. */
    private static String cell(GridView grid, int i, int textId) {
        // i is an index among the grid's laid-out children, not an adapter position, so only cells
        // on screen can be read.
        return ((TextView) grid.getChildAt(i).findViewById(textId)).getText().toString();
    }

    private static String labels(GridView grid) {
        // Lets the grid lay out its cells for the current batch before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            sb.append(cell(grid, i, R.id.search_lable_item_name)).append(' ');
        }
        return sb.toString().trim();
    }

    private static void searchFor(final SearchActivity a, String keyword, final int rows) throws Exception {
        a.searchEdit.setText(keyword);
        a.findViewById(R.id.search_btn).performClick();
        // Waiting for the exact row count ties each search to the number the server returns for
        // that keyword.
        waitUntil(() -> a.resultList.getVisibility() == View.VISIBLE && a.resultItems.size() == rows);
    }

    /** Scrolls the result list to its footer and lets it come to rest. */
    private static void scrollToEnd(SearchActivity a) {
        // Selecting the second-to-last position brings the last position, the footer, into view;
        // the assert below checks that it is shown.
        a.resultList.setSelection(a.resultList.getCount() - 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(a.resultList.getCount() - 1, a.resultList.getLastVisiblePosition());
        // The list takes its own scroll-state calls here, and handing it SCROLL_STATE_IDLE with
        // the footer shown is what starts the next page load in these tests.
        a.resultList.onScrollStateChanged(a.resultList, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** The result list's shown row at position (0 is the pull-down header). */
    private static View shownRow(SearchActivity a, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Subtracting the first visible position turns an adapter position into a child index; for
        // example, position 1 with the header shown is child 1.
        return a.resultList.getChildAt(position - a.resultList.getFirstVisiblePosition());
    }

    @Test
    public void openShowsHotLabelsNineAPageWithNextBatchWrappingAndRecommendedGrid() throws Exception {
        SearchActivity a = open();
        assertEquals(View.GONE, a.progressBar.getVisibility());
        assertEquals(View.VISIBLE, a.labelLayout.getVisibility());
        assertEquals("音乐 视频 聊天 清理 天气 外卖 地图 斗地主 消消乐", labels(a.labelGrid));
        // Each tap moves to the next nine labels, and the second tap wraps back to the first
        // batch.
        a.findViewById(R.id.release_lable).performClick();
        assertEquals("赛车 跑酷 相机 输入法 WiFi 记账 快递 塔防 五子棋", labels(a.labelGrid));
        a.findViewById(R.id.release_lable).performClick();
        assertEquals("音乐 视频 聊天 清理 天气 外卖 地图 斗地主 消消乐", labels(a.labelGrid));

        assertEquals(View.VISIBLE, a.recommendLayout.getVisibility());
        // The adapter count covers all eight recommended apps, while cell reads only the first two
        // shown cells.
        assertEquals(8, a.relatedGrid.getAdapter().getCount());
        assertEquals("五子棋", cell(a.relatedGrid, 0, R.id.relevant_name));
        assertEquals("天天外卖", cell(a.relatedGrid, 1, R.id.relevant_name));
    }

    @Test
    public void searchButtonShowsMatchingAppsWithTheirButtons() throws Exception {
        SearchActivity a = open();
        searchFor(a, "音乐", 1);
        assertEquals(View.GONE, a.labelLayout.getVisibility());
        assertEquals(View.GONE, a.recommendLayout.getVisibility());
        assertEquals(View.GONE, a.progressBar.getVisibility());
        View row = shownRow(a, 1);
        assertEquals("星辰音乐", ((TextView) row.findViewById(R.id.game_list_item_name)).getText().toString());
        assertEquals("下载", ((TextView) row.findViewById(R.id.game_down_btn)).getText().toString());
    }

    @Test
    public void installingAResultsPackageTurnsItsRowToOpen() throws Exception {
        // ActionService is created before the screen, so it exists when the package-added
        // broadcast is sent.
        Robolectric.buildService(ActionService.class).create();
        final SearchActivity a = open();
        searchFor(a, "音乐", 1);
        GameInfo found = (GameInfo) a.resultItems.get(0);
        // Installs the found app's package at its own version code, then announces it the way the
        // system does, so the row's button changes its text.
        DownloadButtonsTest.installPackage(found.getPackageName(), found.getVersionCode());
        a.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + found.getPackageName())));
        waitUntil(() -> "打开".equals(((TextView) shownRow(a, 1).findViewById(R.id.game_down_btn)).getText().toString()));
    }

    @Test
    public void keyboardSearchKeySearches() throws Exception {
        final SearchActivity a = open();
        a.searchEdit.setText("视频");
        a.searchEdit.requestFocus();
        // Sending IME_ACTION_SEARCH through the field searches just as the button does; this
        // keyword matches two apps.
        a.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> a.resultList.getVisibility() == View.VISIBLE && a.resultItems.size() == 2);
    }

    @Test
    public void tappingALabelOnTheSecondBatchSearchesThatLabel() throws Exception {
        final SearchActivity a = open();
        a.findViewById(R.id.release_lable).performClick();
        // Position 2 of the second batch is its third label; tapping it copies the label into the
        // search field and searches for it.
        a.labelGrid.performItemClick(null, 2, 0);
        assertEquals("相机", a.searchEdit.getText().toString());
        waitUntil(() -> a.resultList.getVisibility() == View.VISIBLE && a.resultItems.size() == 1);
        assertTrue(((GameInfo) a.resultItems.get(0)).getName().contains("相机"));
    }

    @Test
    public void scrollingToTheEndLoadsNextPagesUntilAShortPage() throws Exception {
        final SearchActivity a = open();
        // This keyword gives 45 results served 20 to a page: pages of 20, 20 and 5. So lastPage
        // ends at 3, and the short page leaves the footer empty.
        searchFor(a, "应用", 20);
        scrollToEnd(a);
        waitUntil(() -> a.resultItems.size() == 40);
        scrollToEnd(a);
        waitUntil(() -> a.resultItems.size() == 45);
        assertEquals(3, a.lastPage);
        assertEquals("", footer(a.resultList));
        // Once paging has ended, tapping the empty footer loads nothing.
        tapFooter(a.resultList);
        assertEquals("", footer(a.resultList));
    }

    @Test
    public void code102OnALaterPageEndsLoadMore() throws Exception {
        final SearchActivity a = open();
        searchFor(a, "应用", 20);
        a.lastPage = 3; // as if pages 2 and 3 were read: page 4 is past the end
        scrollToEnd(a);
        // The server answers page 4 with code 102, which ends paging without dropping the 20 rows
        // already shown or hiding the list.
        waitUntil(() -> footer(a.resultList).isEmpty());
        assertEquals(20, a.resultItems.size());
        assertEquals(View.VISIBLE, a.resultList.getVisibility());
    }

    @Test
    public void noMatchShowsTheEmptyPanel() throws Exception {
        final SearchActivity a = open();
        a.searchEdit.setText("没有这个应用");
        a.findViewById(R.id.search_btn).performClick();
        waitUntil(() -> a.noResultLayout.getVisibility() == View.VISIBLE);
        assertEquals("对不起!没找到你想要的数据.", a.headTip.getText().toString());
        // With no match, the panel offers no reload button; the failed-request case below shows
        // one.
        assertEquals(View.GONE, a.reloadButton.getVisibility());
        assertEquals(View.GONE, a.progressBar.getVisibility());
    }

    @Test
    public void failedSearchShowsReloadPanelAndReloadSearchesAgain() throws Exception {
        final SearchActivity a = open();
        a.searchEdit.setText("没有这个应用");
        a.findViewById(R.id.search_btn).performClick();
        // The failed search below runs while the no-match panel is already shown, and it must turn
        // that panel into its reload form.
        waitUntil(() -> a.noResultLayout.getVisibility() == View.VISIBLE);
        server.stop();
        a.searchEdit.setText("音乐");
        a.findViewById(R.id.search_btn).performClick();
        waitUntil(() -> a.noResultLayout.getVisibility() == View.VISIBLE && a.reloadButton.getVisibility() == View.VISIBLE);
        assertEquals("加载失败，请检查网络后重试", a.headTip.getText().toString());
        assertEquals(View.GONE, a.progressBar.getVisibility());
        startServer();
        // Reload repeats the search for the keyword in the field, which now finds one row, and the
        // panel goes away.
        a.reloadButton.performClick();
        waitUntil(() -> a.resultList.getVisibility() == View.VISIBLE && a.resultItems.size() == 1);
        assertEquals(View.GONE, a.noResultLayout.getVisibility());
    }

    @Test
    public void failedNextPageOffersTheFooterAgain() throws Exception {
        final SearchActivity a = open();
        searchFor(a, "应用", 20);
        server.stop();
        scrollToEnd(a);
        // A failed next page leaves the footer as a tappable prompt rather than empty, so paging
        // can resume.
        waitUntil(() -> "点击查看更多".equals(footer(a.resultList)));
        startServer();
        tapFooter(a.resultList);
        waitUntil(() -> a.resultItems.size() == 40);
    }

    @Test
    public void nextBatchWithoutHotLabelsKeepsTheScreen() throws Exception {
        server.stop();
        final SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // With the server down, the recommended area ends up gone; waiting for that means the
        // failed reply was handled.
        waitUntil(() -> a.recommendLayout.getVisibility() == View.GONE);
        a.findViewById(R.id.release_lable).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The next-batch tap with no labels loaded shows nothing and does not throw.
        assertEquals(0, a.labelGrid.getChildCount());
    }

    @Test
    public void rowTapOpensTheDetailPage() throws Exception {
        SearchActivity a = open();
        searchFor(a, "音乐", 1);
        shownRow(a, 1).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailedMainActivity.class.getName(), next.getComponent().getClassName());
        // The detail page receives the tapped row's GameInfo as a serializable extra.
        assertEquals("星辰音乐", ((GameInfo) next.getSerializableExtra("GameInfo")).getName());
    }

    @Test
    public void backIconAndBackKeyCloseTheScreen() throws Exception {
        SearchActivity a = open();
        a.findViewById(R.id.search_back).performClick();
        assertTrue(a.isFinishing());
        SearchActivity b = open();
        b.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(b.isFinishing());
    }

    @Test
    public void leavingTheScreenStopsItsDownloadEvents() throws Exception {
        ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class).setup();
        // The screen is registered for download events while alive; tearing it down through
        // destroy must undo that.
        assertTrue(listening(c.get()));
        c.pause().stop().destroy();
        assertFalse(listening(c.get()));
    }
}
