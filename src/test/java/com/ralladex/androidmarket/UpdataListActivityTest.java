/*
 * Checks the update list screen. open installs older builds of two catalog apps, the server
 * reports newer versions for both, and the screen lists them with old and new version, an update
 * button and an update-all bar. Ignoring an app moves it to DataCache's ignored list and shows an
 * entry leading to ignoreListActivity; cancelling there and resuming this screen brings the row
 * back. The controller field holds the open screen so a test can pause and resume it around the
 * ignore list.
 */
package com.ralladex.androidmarket;

import static com.ralladex.androidmarket.DownloadManagerActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralladex.androidmarket.cache.DataCache;
import com.ralladex.androidmarket.model.GameInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@Config(qualifiers = "w480dp-h1600dp")
public class UpdataListActivityTest extends MarketTestBase {

    private ActivityController<UpdataListActivity> controller;

    /** Installs older versions of catalog apps 1 and 2 and opens the screen on the server's answer. */
    private UpdataListActivity open() throws Exception {
        // Version codes 20 and 5 sit below what the server lists for these packages, so both count
        // as updatable.
        install("com.xingchen.music", 20, "3.0.0");
        install("com.qingning.video", 5, "1.5.0");
        controller = Robolectric.buildActivity(UpdataListActivity.class).setup();
        final UpdataListActivity activity = controller.get();
        waitUntil(() -> rows(activity) == 2);
        return activity;
    }

    private static int rows(UpdataListActivity activity) {
        // Returning -1 before the adapter is set keeps an unloaded list apart from an empty one.
        return activity.updateListView.getAdapter() == null ? -1 : activity.updateListView.getAdapter().getCount();
    }

    private static View row(UpdataListActivity activity, String name) {
        // The view showing the app's name sits two levels below its row.
        return (View) find(activity.updateListView, name).getParent().getParent();
    }

    @Test
    public void listsInstalledAppsWithANewerVersion() throws Exception {
        UpdataListActivity activity = open();
        View row = row(activity, "星辰音乐");
        // The old and new versions are split over two views, with the arrow and spaces in their
        // text.
        assertEquals("3.0.0 -> ", ((TextView) row.findViewById(R.id.updata_old_version)).getText().toString());
        assertEquals(" 3.6.0", ((TextView) row.findViewById(R.id.updata_now_version)).getText().toString());
        assertNotNull(find(row, "更新"));
        assertNotNull(find(activity.updateListView, "青柠视频"));
        assertEquals(View.VISIBLE, activity.downRelativeLayout.getVisibility());
        assertEquals(View.GONE, activity.ignoreLayout.getVisibility());
    }

    @Test
    public void rowOfAnAppWithADownloadShowsItsState() throws Exception {
        // A download record for catalog app 1, made before opening, changes only that app's
        // button, while app 2 keeps its update text.
        download(1, -1);
        UpdataListActivity activity = open();
        assertNotNull(find(row(activity, "星辰音乐"), "安装"));
        assertNotNull(find(row(activity, "青柠视频"), "更新"));
    }

    @Test
    public void ignoreMovesTheAppToTheIgnoredList() throws Exception {
        final UpdataListActivity activity = open();
        row(activity, "星辰音乐").findViewById(R.id.game_updata_iv_hu).performClick();
        waitUntil(() -> rows(activity) == 1);
        assertNotNull(find(activity.updateListView, "青柠视频"));
        // Ignoring a row drops it, hides the update-all bar and shows the ignored entry.
        assertEquals(View.GONE, activity.downRelativeLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.ignoreLayout.getVisibility());
        assertEquals("星辰音乐", ((GameInfo) DataCache.getInstance().getIgnoredList().get(0)).getName());
        activity.ignoreLayout.performClick();
        assertEquals(ignoreListActivity.class.getName(),
                shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelIgnorePutsTheAppBack() throws Exception {
        final UpdataListActivity activity = open();
        row(activity, "星辰音乐").findViewById(R.id.game_updata_iv_hu).performClick();
        waitUntil(() -> rows(activity) == 1);
        // The update screen is paused while the ignore list is in front, as happens when one
        // activity starts over another.
        controller.pause();
        ignoreListActivity ignored = Robolectric.buildActivity(ignoreListActivity.class).setup().get();
        View list = ignored.findViewById(R.id.ignore_list_lv);
        ((View) find(list, "星辰音乐").getParent().getParent()).findViewById(R.id.game_updata_btn).performClick();
        waitUntil(() -> ignored.findViewById(R.id.ignore_empty).isShown());
        controller.resume();
        // Resuming reloads the list, so the app put back shows again and the ignored entry hides.
        waitUntil(() -> rows(activity) == 2);
        assertEquals(View.GONE, activity.ignoreLayout.getVisibility());
    }

    @Test
    public void detailAreaOpensTheDetailPage() throws Exception {
        UpdataListActivity activity = open();
        row(activity, "青柠视频").findViewById(R.id.game_detail_rl).performClick();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(DetailedMainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("青柠视频", ((GameInfo) intent.getSerializableExtra("GameInfo")).getName());
    }

    @Test
    public void noNewerVersionShowsTheEmptyView() throws Exception {
        // No installed package has a newer version here, so the empty view replaces the list.
        final UpdataListActivity activity = Robolectric.buildActivity(UpdataListActivity.class).setup().get();
        waitUntil(() -> activity.noResultLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.updateListView.getVisibility());
    }

    @Test
    public void failedCheckShowsTheEmptyViewAndNoUpdateAllBar() throws Exception {
        install("com.xingchen.music", 20, "3.0.0");
        install("com.qingning.video", 5, "1.5.0");
        // With the server stopped the check fails, which must show the same empty view as having
        // no updates.
        server.stop();
        server = null;
        final UpdataListActivity activity = Robolectric.buildActivity(UpdataListActivity.class).setup().get();
        waitUntil(() -> activity.noResultLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.updateListView.getVisibility());
        // 全部更新 would read a null updateList: it must not be there to tap
        assertFalse(activity.downRelativeLayout.isShown());
    }
}
