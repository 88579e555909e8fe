/*
 * Drives the install prompt end to end. Each test opens the main page and sends the install
 * broadcast that a finished download sends. It then takes the activity the page's receiver starts
 * and taps one of the prompt's three buttons. finishDownload clears earlier starts first, so its
 * result is only what that broadcast caused; open checks that the result is the prompt, and
 * assertInstalls checks for an installer intent on the same file.
 */
package com.ralladex.androidmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ralladex.androidmarket.data.SettingsManager;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The install prompt a finished download opens through the main page's receiver. */
public class PromptActivityTest extends MarketTestBase {

    private static final String PATH = "/sdcard/market/7.apk";

    /** Announces a finished download as the download service does; returns what it started. */
    private static Intent finishDownload(MainPageActivity page) {
        // Empties the queue of started activities, so a stale entry cannot be mistaken for the one
        // this broadcast starts.
        while (shadowOf(page).getNextStartedActivity() != null) {
        }
        // Restricting the intent to the app's package limits delivery to that package's receivers.
        page.sendBroadcast(new Intent("come.market.app.install").putExtra("path", PATH)
                .setPackage(page.getPackageName()));
        // Receivers run through the main looper, so it is idled before reading what was started; a
        // null return means nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(page).getNextStartedActivity();
    }

    private static PromptActivity open(Intent prompt) {
        assertEquals(PromptActivity.class.getName(), prompt.getComponent().getClassName());
        return Robolectric.buildActivity(PromptActivity.class, prompt).setup().get();
    }

    private static void assertInstalls(Intent installer) {
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The check uses endsWith because the URI path may carry more in front of the file path.
        assertTrue(installer.getData().getPath().endsWith(PATH));
    }

    @Test
    public void installHandsTheFileToTheInstaller() {
        MainPageActivity page = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        PromptActivity prompt = open(finishDownload(page));
        prompt.findViewById(R.id.prompt_install).performClick();
        assertInstalls(shadowOf(prompt).getNextStartedActivity());
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void neverAskAgainInstallsLaterDownloadsAtOnce() {
        MainPageActivity page = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        PromptActivity prompt = open(finishDownload(page));
        prompt.findViewById(R.id.prompt_never).performClick();
        assertInstalls(shadowOf(prompt).getNextStartedActivity());
        // The choice is kept in the settings, and the next download goes straight to the installer
        // with no prompt in between.
        assertTrue(SettingsManager.getInstance(page).getBoolean("isFirst"));
        assertInstalls(finishDownload(page));
    }

    @Test
    public void cancelClosesWithoutInstalling() {
        MainPageActivity page = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        PromptActivity prompt = open(finishDownload(page));
        prompt.findViewById(R.id.prompt_cancel).performClick();
        assertNull(shadowOf(prompt).getNextStartedActivity());
        assertTrue(prompt.isFinishing());
        // After a cancel, the next download still opens the prompt, which open asserts.
        open(finishDownload(page));
    }
}
