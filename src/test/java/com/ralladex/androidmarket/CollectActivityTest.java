/*
 * Robolectric tests of the favorites screen. open() stores GameInfo entries through
 * FavoriteManager and then builds the screen, so each test controls exactly what should be listed.
 * The tests check row texts, the empty view, the intent a row click records, and that a row's
 * button removes the entry from both the store and the list.
 */
package com.ralladex.androidmarket;

import static com.ralladex.androidmarket.DownloadManagerActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.ralladex.androidmarket.cache.FavoriteManager;
import com.ralladex.androidmarket.common.app.ApplicationData;
import com.ralladex.androidmarket.model.GameInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {

    /** Saves the apps as the detail page's favorite icon does and opens the favorites. */
    private CollectActivity open(String... names) {
        // Assigned the test application before any FavoriteManager call, because this is static
        // state shared across tests.
        ApplicationData.appContext = app();
        for (int i = 0; i < names.length; i++) {
            GameInfo game = new GameInfo();
            // Ids run from 1 in argument order, and each download URL points at the test server's
            // /apk/<id>.apk.
            game.setId(i + 1);
            game.setName(names[i]);
            game.setSize("2.5MB");
            game.setDownloadCount("12");
            game.setDownloadUrl(app().getString(R.string.server_url) + "/apk/" + (i + 1) + ".apk");
            FavoriteManager.getInstance().add(game);
        }
        return Robolectric.buildActivity(CollectActivity.class).setup().get();
    }

    @Test
    public void listsTheFavorites() {
        CollectActivity activity = open("星辰音乐", "青柠视频");
        View row = (View) find(activity.findViewById(R.id.collect_list_lv), "星辰音乐").getParent().getParent();
        assertNotNull(find(row, "2.5MB"));
        // The count is shown with a suffix, so "12" must appear as "12次下载".
        assertNotNull(find(row, "12次下载"));
        assertNotNull(find(activity.findViewById(R.id.collect_list_lv), "青柠视频"));
    }

    @Test
    public void noFavoritesShowsTheEmptyView() {
        CollectActivity activity = open();
        assertTrue(activity.findViewById(R.id.collect_empty).isShown());
    }

    @Test
    public void rowOpensTheDetailPage() {
        CollectActivity activity = open("星辰音乐");
        ((ListView) activity.findViewById(R.id.collect_list_lv)).getChildAt(0).performClick();
        // Read from the application's shadow, where this start is recorded.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(DetailedMainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("星辰音乐", ((GameInfo) intent.getSerializableExtra("GameInfo")).getName());
    }

    @Test
    public void buttonRemovesTheFavoriteAndTheListReloads() {
        CollectActivity activity = open("星辰音乐", "青柠视频");
        ListView list = (ListView) activity.findViewById(R.id.collect_list_lv);
        View row = (View) find(list, "星辰音乐").getParent().getParent();
        row.findViewById(R.id.collect_down_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getChildCount counts the row views the list now holds, and only one should remain.
        assertEquals(1, list.getChildCount());
        assertNotNull(find(list, "青柠视频"));
        assertEquals(1, FavoriteManager.getInstance().getList().size());
    }
}
