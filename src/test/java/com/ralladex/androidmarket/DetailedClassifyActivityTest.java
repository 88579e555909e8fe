/*
 * Robolectric tests of the category app list and of its subclass for a type list. Each is opened
 * with a title extra and an id under the key that screen reads. The tests wait for the list to
 * load from the running server, then check the title and footer, a pull-to-refresh that replaces
 * the data, the fail panel with retry while the server is stopped, and the empty panel for an
 * unknown category.
 */
package com.ralladex.androidmarket;

import static com.ralladex.androidmarket.ListGestures.footer;
import static com.ralladex.androidmarket.ListGestures.headerOpen;
import static com.ralladex.androidmarket.ListGestures.pull;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A category's apps (DetailedClassifyActivity) and a 精品 type's apps (MainPageClassifyActivity). */
public class DetailedClassifyActivityTest extends MarketTestBase {

    private static <T extends DetailedClassifyActivity> T open(Class<T> screen, String title, String key, int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("Title", title).putExtra(key, id);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String title(DetailedClassifyActivity a) {
        return ((TextView) a.findViewById(R.id.detailed_classify_title)).getText().toString();
    }

    @Test
    public void categoryIsTitledListedAndPullRefreshReloads() throws Exception {
        final DetailedClassifyActivity a = open(DetailedClassifyActivity.class, "影音播放", "ClassifyId", 1);
        // Category 1 is expected to hold seven apps on the test server.
        waitUntil(() -> a.dataList.size() == 7);
        assertEquals("影音播放", title(a));
        // An empty footer text is expected once all seven apps are listed.
        assertEquals("", footer(a.listView));
        final Object first = a.dataList.get(0);
        pull(a.listView);
        // The count stays at 7, so the refresh is detected by the header closing and the first
        // item being a new object.
        waitUntil(() -> !headerOpen(a.listView) && a.dataList.get(0) != first);
        assertEquals(7, a.dataList.size());
    }

    @Test
    public void failedRefreshClosesTheHeaderShowsTheFailPanelAndRetryReloads() throws Exception {
        final DetailedClassifyActivity a = open(DetailedClassifyActivity.class, "影音播放", "ClassifyId", 1);
        waitUntil(() -> a.dataList.size() == 7);
        // Stopping the server makes the refresh fail. startServer brings it back before the retry
        // click.
        server.stop();
        pull(a.listView);
        waitUntil(() -> !headerOpen(a.listView) && a.noResultLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.listView.getVisibility());
        startServer();
        a.reloadButton.performClick();
        waitUntil(() -> a.listView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.noResultLayout.getVisibility());
        assertEquals(7, a.dataList.size());
    }

    @Test
    public void emptyCategoryShowsTheEmptyPanel() throws Exception {
        final DetailedClassifyActivity a = open(DetailedClassifyActivity.class, "空", "ClassifyId", 99);
        waitUntil(() -> a.noResultLayout.getVisibility() == View.VISIBLE);
        assertEquals("对不起!没找到你想要的数据.", a.headTipText.getText().toString());
        // An empty category hides the reload button, unlike a failed load.
        assertEquals(View.GONE, a.reloadButton.getVisibility());
        assertEquals(View.GONE, a.listView.getVisibility());
    }

    @Test
    public void typeListIsTitledFromItsExtraAndListsThatType() throws Exception {
        final MainPageClassifyActivity a = open(MainPageClassifyActivity.class, "必玩", "typeId", 1);
        waitUntil(() -> a.dataList.size() == 5);
        assertEquals("必玩", title(a));
    }
}
