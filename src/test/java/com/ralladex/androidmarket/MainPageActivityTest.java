/*
 * Checks two jobs of the main page: the update check when the server offers a newer version, and
 * leaving the app with back from the 精品 tab. The update test confirms the prompt and then waits
 * for the downloaded package to be handed to the installer through an ACTION_VIEW intent.
 */
package com.ralladex.androidmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralladex.androidmarket.dialog.PromptDialog;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The main page's own jobs: the app's update check and leaving the app from a tab. */
public class MainPageActivityTest extends MarketTestBase {

    private static View withText(PromptDialog dialog, String text) {
        ArrayList<View> found = new ArrayList<View>();
        // Collects every view in the dialog's window whose text contains the given text and
        // returns the first one, or null if there is none.
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    @Test
    public void newerServerVersionPromptsAndConfirmDownloadsAndInstalls() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        // The catalog serves versionCode 1; an installed version 0 makes it newer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        Robolectric.buildActivity(MainPageActivity.class).setup();
        // The version check replies on another thread, so the looper is run until the prompt
        // appears.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PromptDialog);
        PromptDialog dialog = (PromptDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(withText(dialog, "修复已知问题，提升下载稳定性") != null);
        // Pressing 立即更新 closes the prompt before the download starts.
        withText(dialog, "立即更新").performClick();
        assertFalse(dialog.isShowing());
        final Intent[] install = new Intent[1];
        // A one-element array lets the lambda keep the intent it took off the queue, since each
        // call consumes one.
        waitUntil(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The installer is handed the downloaded file, and its 64 × 1024 = 65536 bytes show the
        // whole package arrived.
        assertEquals(64 * 1024, new java.io.File(install[0].getData().getPath()).length());
    }

    @Test
    public void backOnTheBoutiqueTabLeavesTheApp() throws Exception {
        MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        // The tab's activity is reached through the context of a view inside main_content, because
        // the tab's window is hosted there.
        MainBoutiqueActivity boutique = (MainBoutiqueActivity) ((ViewGroup) main.findViewById(R.id.main_content))
                .getChildAt(0).findViewById(R.id.boutique_list).getContext();
        // Robolectric's getParent() ignores the parent that LocalActivityManager gives the tab.
        shadowOf(boutique).setParent(main);
        // Back on the 精品 tab is consumed there (onKeyDown returns true), and it finishes the
        // parent main page.
        assertTrue(boutique.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(main.isFinishing());
    }
}
