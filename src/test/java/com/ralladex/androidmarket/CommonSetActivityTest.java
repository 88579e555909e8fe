/*
 * Robolectric test that opens the main page, switches to the manage tab and clicks each row in a
 * fixed order. Each click must record a start of the matching screen. rows and screens are
 * parallel arrays, so their orders must match. The share row is checked on its own because it
 * records a chooser wrapping a send intent.
 */
package com.ralladex.androidmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The 管理 tab of the main page: every row opens its screen. */
public class CommonSetActivityTest extends MarketTestBase {

    @Test
    public void manageTabRowsOpenTheirScreens() {
        MainPageActivity page = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        page.findViewById(R.id.main_tab_manage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tab's screen is embedded with its own window: look inside its decor view.
        View tab = ((ViewGroup) page.findViewById(R.id.main_content)).getChildAt(0);
        // Drains the intents recorded while the page and tab started, so the first read in the
        // loop sees the first row's intent.
        while (shadowOf(page).getNextStartedActivity() != null) {
        }
        int[] rows = { R.id.set_about, R.id.set_declare, R.id.set_download, R.id.set_main, R.id.set_search,
                R.id.set_collect, R.id.set_clean, R.id.set_uninstall, R.id.set_update };
        Class[] screens = { AboutActivity.class, DeclareActivity.class, DownloadManagerActivity.class,
                MainSetActivity.class, SearchActivity.class, CollectActivity.class, CleanApkActivity.class,
                UninstallActivity.class, UpdataListActivity.class };
        Intent started = null;
        for (int i = 0; i < rows.length; i++) {
            tab.findViewById(rows[i]).performClick();
            started = shadowOf(page).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
        // Only the last started intent, the update list's, is checked for its UpdataLis extra.
        assertTrue(started.getExtras().containsKey("UpdataLis"));

        tab.findViewById(R.id.set_share).performClick();
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text must include the app's name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(page.getString(R.string.app_name)));
    }
}
