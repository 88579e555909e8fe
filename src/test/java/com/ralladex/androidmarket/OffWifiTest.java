/*
 * Checks downloads while the device is off Wi-Fi. ChooseDialog asks how to go on, and a remembered
 * choice skips it on later taps. The helpers from DownloadButtonsTest set the network type, build
 * a game, tap buttons and wait for labels. choose() answers the dialog and can also tick 不再提示. The
 * tests cover downloading now, reserving until Wi-Fi and then running on a connectivity broadcast,
 * and a stored download-now choice.
 */
package com.ralladex.androidmarket;

import static com.ralladex.androidmarket.DownloadButtonsTest.app;
import static com.ralladex.androidmarket.DownloadButtonsTest.game;
import static com.ralladex.androidmarket.DownloadButtonsTest.label;
import static com.ralladex.androidmarket.DownloadButtonsTest.network;
import static com.ralladex.androidmarket.DownloadButtonsTest.tap;
import static com.ralladex.androidmarket.DownloadButtonsTest.waitLabel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.ralladex.androidmarket.data.SettingsManager;
import com.ralladex.androidmarket.dialog.ChooseDialog;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Off Wi-Fi (Robolectric's default network is mobile): ChooseDialog and the remembered choice. */
public class OffWifiTest extends MarketTestBase {

    /** The shown ChooseDialog; ticks 不再提示 if remember, then presses the button named text. */
    private static void choose(boolean remember, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails unless the latest dialog is a ChooseDialog that is showing.
        assertTrue(dialog instanceof ChooseDialog && dialog.isShowing());
        ArrayList<View> views = new ArrayList<View>();
        dialog.getWindow().getDecorView().findViewsWithText(views, "不再提示", View.FIND_VIEWS_WITH_TEXT);
        if (remember) {
            // Ticks 不再提示 so the choice is stored.
            views.get(0).performClick();
        }
        // findViewsWithText adds to the same list, so the last entry is the last view that matches
        // the button text.
        dialog.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        views.get(views.size() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Answering the dialog closes it.
        assertFalse(dialog.isShowing());
    }

    private static Activity detail(int id) {
        // The package name is made from the id, for example com.test.6 for id 6.
        Intent intent = new Intent(app(), DetailedMainActivity.class).putExtra("GameInfo", game(id, "com.test." + id));
        return Robolectric.buildActivity(DetailedMainActivity.class, intent).setup().get();
    }

    @Test
    public void withNoRememberedChoiceTheDialogAsksAndDownloadsNow() throws Exception {
        network(ConnectivityManager.TYPE_MOBILE);
        MainBoutiqueActivity activity = Robolectric.buildActivity(MainBoutiqueActivity.class).setup().get();
        waitLabel(activity, R.id.game_down_btn, "下载");
        tap(activity, R.id.game_down_btn);
        // Downloads now without remembering, so the label ends at 安装 and isShowPompt stays false.
        choose(false, "立即下载");
        waitLabel(activity, R.id.game_down_btn, "安装");
        assertFalse(SettingsManager.getInstance(app()).getBoolean("isShowPompt"));
    }

    @Test
    public void rememberedWifiOnlyReservesWithoutAskingAndRunsOnWifi() throws Exception {
        network(ConnectivityManager.TYPE_MOBILE);
        MainBoutiqueActivity activity = Robolectric.buildActivity(MainBoutiqueActivity.class).setup().get();
        waitLabel(activity, R.id.game_down_btn, "下载");
        tap(activity, R.id.game_down_btn);
        // Remembering Wi-Fi only puts the download on hold, and the button shows 已预约.
        choose(true, "等待WiFi");
        assertEquals("已预约", label(activity, R.id.game_down_btn));
        Dialog asked = ShadowDialog.getLatestDialog();
        Activity detail = detail(6);
        tap(detail, R.id.detail_main_down);
        // The detail screen's tap shows no new dialog (the latest is still the first one) and is
        // put on hold as well.
        assertSame(asked, ShadowDialog.getLatestDialog());
        assertEquals("已预约", label(detail, R.id.detail_main_down));
        network(ConnectivityManager.TYPE_WIFI);
        // The connectivity broadcast, now on Wi-Fi, starts the downloads on hold on both screens.
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitLabel(activity, R.id.game_down_btn, "安装");
        waitLabel(detail, R.id.detail_main_down, "安装");
    }

    @Test
    public void rememberedDownloadNowStartsWithoutAsking() throws Exception {
        network(ConnectivityManager.TYPE_MOBILE);
        // Stores a remembered choice of 2, download now, so the first tap downloads straight away.
        SettingsManager.getInstance(app()).putBoolean("isShowPompt", true);
        SettingsManager.getInstance(app()).putInteger("ChooseType", 2);
        Intent intent = new Intent(app(), WithdrawActivity.class).putExtra("GameInfo", game(7, "com.test.seven"));
        Activity activity = Robolectric.buildActivity(WithdrawActivity.class, intent).setup().get();
        tap(activity, R.id.detail_main_down);
        waitLabel(activity, R.id.detail_main_down, "安装");
        // No dialog was created at all.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
