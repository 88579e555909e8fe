/*
 * Sends broadcasts through Robolectric's application and checks how the screens react. A
 * package-added event turns a row's button to 打开, and a deleted download resets the detail page
 * and empties the manager. Space-full and no-SD events show toasts. An install event opens the
 * installer while the process is in the background and starts nothing once PAShow is false. A list
 * download off Wi-Fi shows a ChooseDialog. The network, label, tap and started-intent helpers come
 * from DownloadButtonsTest.
 */
package com.ralladex.androidmarket;

import static com.ralladex.androidmarket.DownloadButtonsTest.app;
import static com.ralladex.androidmarket.DownloadButtonsTest.installPackage;
import static com.ralladex.androidmarket.DownloadButtonsTest.label;
import static com.ralladex.androidmarket.DownloadButtonsTest.lastStarted;
import static com.ralladex.androidmarket.DownloadButtonsTest.network;
import static com.ralladex.androidmarket.DownloadButtonsTest.tap;
import static com.ralladex.androidmarket.DownloadButtonsTest.waitLabel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import com.ralladex.androidmarket.data.SettingsManager;
import com.ralladex.androidmarket.dialog.ChooseDialog;
import com.ralladex.androidmarket.model.GameInfo;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** ActionService's package and delete events, and MarketEventReceiver's actions on the main page. */
public class DownloadEventsTest extends MarketTestBase {

    /**
     * Idling after the send runs the receivers' main-thread work before the caller asserts.
     */
    private static void send(Intent intent) {
        app().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addedPackageTurnsItsRowToOpenAndATapOpensIt() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        MainPageActivity activity = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        // the main page starts ActionService (Robolectric runs no service: it is created here)
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(ActionService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(ActionService.class, service).create();
        waitLabel(activity, R.id.game_down_btn, "下载");
        // The row button's tag carries its GameInfo, which gives the package name and version to
        // install.
        GameInfo first = (GameInfo) DownloadButtonsTest.button(activity.getWindow().getDecorView(), R.id.game_down_btn).getTag();
        // The package is installed at the catalog's own version code, so the row turns to 打开
        // rather than 更新.
        ComponentName main = installPackage(first.getPackageName(), first.getVersionCode());
        send(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + first.getPackageName())));
        waitLabel(activity, R.id.game_down_btn, "打开");
        // Drains earlier starts, so the intent read after the tap is the launch of the installed
        // package.
        lastStarted();
        tap(activity, R.id.game_down_btn);
        assertEquals(main, lastStarted().getComponent());
    }

    @Test
    public void deletedDownloadReachesTheDetailPageAndTheManager() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        Intent intent = new Intent(app(), DetailedMainActivity.class)
                .putExtra("GameInfo", DownloadButtonsTest.game(5, "com.test.five"));
        Activity detail = Robolectric.buildActivity(DetailedMainActivity.class, intent).setup().get();
        tap(detail, R.id.detail_main_down);
        waitLabel(detail, R.id.detail_main_down, "安装");
        Activity manager = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
        // The clean button deletes the downloads. runActionService then runs the ActionService
        // start that the deletion asks for, which carries the delete event to both screens.
        manager.findViewById(R.id.clean).performClick();
        DownloadManagerActivityTest.runActionService();
        // Once the delete event arrives the detail page falls back to 下载, and the manager shows
        // its empty top view.
        waitLabel(detail, R.id.detail_main_down, "下载");
        waitUntil(() -> manager.findViewById(R.id.download_top).getVisibility() == View.VISIBLE);
    }

    @Test
    public void receiverToastsSpaceFullAndNoSdCard() {
        Robolectric.buildActivity(MainPageActivity.class).setup();
        send(new Intent("come.market.space.full"));
        assertEquals("内存空间已满，无法下载!", ShadowToast.getTextOfLatestToast());
        send(new Intent("come.market.no.sd"));
        assertEquals("无SD卡，无法下载!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void finishedDownloadInstallsInTheBackgroundOrStaysQuiet() {
        Robolectric.buildActivity(MainPageActivity.class).setup();
        // A single process entry for the app's own package and pid, marked as background.
        RunningAppProcessInfo background = new RunningAppProcessInfo(app().getPackageName(), Process.myPid(), null);
        background.importance = RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        shadowOf(app().getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(background));
        send(new Intent("come.market.app.install").putExtra("path", "/sdcard/1.apk"));
        assertEquals(Intent.ACTION_VIEW, lastStarted().getAction());
        // lastStarted already drained the queue, so a null after the second send shows that
        // nothing new started once PAShow was false.
        SettingsManager.getInstance(app()).putBoolean("PAShow", false);
        send(new Intent("come.market.app.install").putExtra("path", "/sdcard/1.apk"));
        assertNull(lastStarted());
    }

    @Test
    public void listOffWifiAsksThroughTheMainPage() throws Exception {
        // network is never called here, unlike the other tests. The list download must therefore
        // ask through a ChooseDialog rather than start.
        MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        main.findViewById(R.id.main_tab_software).performClick();
        waitLabel(main, R.id.game_down_btn, "下载");
        tap(main, R.id.game_down_btn);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ChooseDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
