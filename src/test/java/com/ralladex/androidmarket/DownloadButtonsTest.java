/*
 * Taps the download button of each screen that has one and follows its label from 下载 or 更新 through
 * progress, 等待, 继续 or 重试 to 安装, ending at the installer intent and the apk file. The screens
 * covered are boutique rows, game list rows, the related grid, manager rows, the detail and
 * withdraw pages, and the update list. The static helpers find the first view with an id in the
 * window, poll its label against a regular expression, and drain the started-activity queue;
 * DownloadEventsTest reuses them. holdDownloads swaps the server for a raw socket that sends half
 * of every 64 KB body and keeps the connection open, so a download stays in progress.
 * releaseDownloads ends that, restarts the server, and also runs after each test.
 */
package com.ralladex.androidmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.mozillaonline.providers.downloads.Engine;
import com.ralladex.androidmarket.classify.MainSoftWareRecommendActivity;
import com.ralladex.androidmarket.common.util.ShareUtils;
import com.ralladex.androidmarket.model.GameInfo;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Every download button, driven on Wi-Fi against the market server. */
public class DownloadButtonsTest extends MarketTestBase {
    /**
     * The listening socket that takes the catalog port while downloads are held; null at all other
     * times.
     */
    private ServerSocket slow;
    private Thread acceptor;
    /**
     * Every accepted connection, kept open so its download cannot finish. A copy-on-write list is
     * used because the acceptor thread adds to it while releaseDownloads iterates over it on the
     * test thread.
     */
    private final List<Socket> held = new CopyOnWriteArrayList<Socket>();

    /**
     * Makes a connected network of the given type, such as TYPE_WIFI, the active one, so the
     * download code takes that network's path. ShareUtils.getImageLoader is called before the
     * network is set.
     */
    static void network(int type) {
        ShareUtils.getImageLoader(app());
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo
                .newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The first view with this id under root (lists: the first row). */
    static Button button(View root, int id) {
        // The search is depth-first with the root checked before its children, so in a list the
        // first row's view wins. The cast throws if the matched view is not a Button.
        if (root.getId() == id) {
            return (Button) root;
        }
        // The instanceof test in the loop condition ends the loop at once for leaf views.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            Button found = button(((ViewGroup) root).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String label(Activity activity, int id) {
        Button b = button(activity.getWindow().getDecorView(), id);
        // Returns an empty string while no such button exists yet, so waitLabel keeps polling
        // instead of failing on null.
        return b == null ? "" : b.getText().toString();
    }

    static void tap(Activity activity, int id) {
        button(activity.getWindow().getDecorView(), id).performClick();
        // Idling the main looper after the click runs whatever the click posted, so callers can
        // read the new label straight away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitLabel(Activity activity, int id, String text) throws Exception {
        // The text is a regular expression: "\\d+%" matches any progress label such as 37%, and a
        // plain label matches only itself.
        waitUntil(() -> label(activity, id).matches(text));
    }

    static Intent lastStarted() {
        Intent last = null;
        // Drains the started-activity queue and returns the intent read last, or null when nothing
        // was started. Callers that discard the result are only clearing earlier starts.
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
            last = i;
        }
        return last;
    }

    /** Taps 安装 and returns the installer's apk file. */
    static File install(Activity activity, int id) {
        // Clears earlier starts first, so the intent read after the tap is the one the tap caused.
        lastStarted();
        tap(activity, id);
        Intent intent = lastStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        // The apk file is the installer intent's data path; callers check its length of 65536 or
        // that it exists.
        return new File(intent.getData().getPath());
    }

    static GameInfo game(int id, String pkg) {
        // The URLs are built on server_url. For example, id 3 gives base/apk/3.apk and
        // base/icon/3.png, and id 999 names a file the server does not have. The version code is
        // always 5.
        String base = app().getString(R.string.server_url);
        GameInfo game = new GameInfo();
        game.setId(id);
        game.setName("app" + id);
        game.setPackageName(pkg);
        game.setVersionCode(5);
        game.setDownloadUrl(base + "/apk/" + id + ".apk");
        game.setIconUrl(base + "/icon/" + id + ".png");
        return game;
    }

    /** Installs pkg at versionCode with a launcher activity. */
    static ComponentName installPackage(String pkg, int versionCode) throws Exception {
        // Registers the package with a null version name. A launcher activity named pkg.Main with
        // a MAIN/LAUNCHER filter lets a tap on 打开 resolve to it.
        DownloadManagerActivityTest.install(pkg, versionCode, null);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(main, filter);
        return main;
    }

    /** In place of the server: every APK request gets half its 64 KB and the rest is held back. */
    private void holdDownloads() throws Exception {
        server.stop();
        // The server field stays null until releaseDownloads starts a new server.
        server = null;
        slow = new ServerSocket();
        // Address reuse lets the bind take the port the stopped server has just given up.
        slow.setReuseAddress(true);
        slow.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), CatalogApps.port()));
        acceptor = new Thread(() -> {
            try {
                while (true) {
                    Socket s = slow.accept();
                    held.add(s);
                    // The header promises 65536 bytes but only 32768 follow, so the client keeps
                    // reading the open socket and the download stays at its progress. Each new
                    // connection is served this way.
                    s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 65536\r\n\r\n".getBytes("UTF-8"));
                    s.getOutputStream().write(new byte[32768]);
                    s.getOutputStream().flush();
                }
            } catch (Exception ignored) {
            }
        });
        acceptor.start();
    }

    /** Drops the held downloads and starts the server again. */
    @After
    public void releaseDownloads() throws Exception {
        // The method does nothing unless holdDownloads ran, so a test that already called it
        // directly is not affected when it runs again as @After. The order matters: closing the
        // listener ends the acceptor, closing the held sockets breaks off their downloads, join
        // waits for the thread, and only then does the real server return, so a resumed download
        // fetches the whole file.
        if (slow != null) {
            slow.close();
            for (Socket s : held) {
                s.close();
            }
            acceptor.join();
            slow = null;
            startServer();
        }
    }

    @Test
    public void boutiqueRowGoesFromWaitingToInstall() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        MainBoutiqueActivity activity = Robolectric.buildActivity(MainBoutiqueActivity.class).setup().get();
        waitLabel(activity, R.id.game_down_btn, "下载");
        // The engine's lock is held across the tap, so the row can be read at 等待 before the engine
        // moves the download on.
        synchronized (Engine.get(app())) {
            tap(activity, R.id.game_down_btn);
            assertEquals("等待", label(activity, R.id.game_down_btn));
        }
        waitLabel(activity, R.id.game_down_btn, "安装");
        assertEquals(65536, install(activity, R.id.game_down_btn).length());
    }

    @Test
    public void boutiqueRowOfAnOlderInstalledVersionDownloadsAndInstallsTheUpdate() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        GameInfo first = CatalogApps.get(1);
        // Installing the catalog version minus one makes the row offer 更新.
        installPackage(first.getPackageName(), first.getVersionCode() - 1);
        MainBoutiqueActivity activity = Robolectric.buildActivity(MainBoutiqueActivity.class).setup().get();
        waitLabel(activity, R.id.game_down_btn, "更新");
        tap(activity, R.id.game_down_btn);
        waitLabel(activity, R.id.game_down_btn, "安装");
        assertEquals(65536, install(activity, R.id.game_down_btn).length());
    }

    @Test
    public void gameListRowOfAnOlderInstalledVersionShowsInstallForTheDownloadedUpdate() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        Intent intent = new Intent(app(), DetailedClassifyActivity.class).putExtra("ClassifyId", 1);
        DetailedClassifyActivity activity = Robolectric.buildActivity(DetailedClassifyActivity.class, intent).setup().get();
        waitLabel(activity, R.id.game_down_btn, "下载");
        GameInfo first = (GameInfo) activity.dataList.get(0);
        // The package is installed only after the row shows 下载, so the tap downloads it as an
        // update of the installed version. The row must still end at 安装.
        installPackage(first.getPackageName(), first.getVersionCode() - 1);
        tap(activity, R.id.game_down_btn);
        waitLabel(activity, R.id.game_down_btn, "安装");
    }

    @Test
    public void gameListRowShowsProgressPausesAndResumes() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        Activity activity = Robolectric.buildActivity(MainSoftWareRecommendActivity.class).setup().get();
        waitLabel(activity, R.id.game_down_btn, "下载");
        holdDownloads();
        tap(activity, R.id.game_down_btn);
        // Once the held half arrives the label becomes a percentage. The next tap pauses the
        // download and turns the label to 继续.
        waitLabel(activity, R.id.game_down_btn, "\\d+%");
        tap(activity, R.id.game_down_btn);
        assertEquals("继续", label(activity, R.id.game_down_btn));
        // The real server comes back before the resume tap, so the resumed download can complete
        // at 65536 bytes.
        releaseDownloads();
        tap(activity, R.id.game_down_btn);
        waitLabel(activity, R.id.game_down_btn, "安装");
        assertEquals(65536, install(activity, R.id.game_down_btn).length());
    }

    @Test
    public void relatedGridOpensTheManagerWhoseRowPausesResumesAndInstalls() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        Activity grid = Robolectric.buildActivity(DetailedRelevantActivity.class).setup().get();
        waitLabel(grid, R.id.relevant_down_btn, "下载");
        holdDownloads();
        tap(grid, R.id.relevant_down_btn);
        // The grid's tap opens the manager. The started intent is reused to build the manager
        // activity.
        Intent manager = lastStarted();
        assertEquals(DownloadManagerActivity.class.getName(), manager.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(DownloadManagerActivity.class, manager).setup().get();
        waitLabel(activity, R.id.download_btn, "暂停");
        tap(activity, R.id.download_btn);
        assertEquals("继续", label(activity, R.id.download_btn));
        releaseDownloads();
        tap(activity, R.id.download_btn);
        waitLabel(activity, R.id.download_btn, "安装");
        // The grid follows the same download the manager resumed, so it also ends at 安装.
        waitLabel(grid, R.id.relevant_down_btn, "安装");
        assertEquals(65536, install(activity, R.id.download_btn).length());
    }

    @Test
    public void detailPageButtonAndItsRelatedGridFollowTheirDownloads() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        Intent intent = new Intent(app(), DetailedMainActivity.class).putExtra("GameInfo", game(3, "com.test.three"));
        DetailedMainActivity activity = Robolectric.buildActivity(DetailedMainActivity.class, intent).setup().get();
        tap(activity, R.id.detail_main_down);
        waitLabel(activity, R.id.detail_main_down, "安装");
        assertTrue(install(activity, R.id.detail_main_down).exists());
        // After its own download the page's related grid still offers 下载, and its button follows a
        // download of its own.
        waitLabel(activity, R.id.relevant_down_btn, "下载");
        tap(activity, R.id.relevant_down_btn);
        waitLabel(activity, R.id.relevant_down_btn, "安装");
    }

    @Test
    public void withdrawButtonDownloadsAndInstalls() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        Intent intent = new Intent(app(), WithdrawActivity.class).putExtra("GameInfo", game(4, "com.test.four"));
        Activity activity = Robolectric.buildActivity(WithdrawActivity.class, intent).setup().get();
        assertEquals("下载", label(activity, R.id.detail_main_down));
        tap(activity, R.id.detail_main_down);
        waitLabel(activity, R.id.detail_main_down, "安装");
        assertTrue(install(activity, R.id.detail_main_down).exists());
    }

    @Test
    public void updateListUpdatesAllPausesAllAndInstallsARow() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        installPackage("com.xingchen.music", 1);
        installPackage("com.qingning.video", 1);
        UpdataListActivity activity = Robolectric.buildActivity(UpdataListActivity.class).setup().get();
        // The two packages installed at version 1 give two rows offering 更新.
        waitLabel(activity, R.id.game_updata_btn, "更新");
        assertEquals(2, activity.updateListView.getChildCount());
        // Joins both row labels with a space, so one poll checks both rows, for example 37% 52%.
        Callable<String> rows = () -> ((Button) activity.updateListView.getChildAt(0).findViewById(R.id.game_updata_btn))
                .getText() + " " + ((Button) activity.updateListView.getChildAt(1).findViewById(R.id.game_updata_btn)).getText();
        holdDownloads();
        activity.mainDownButton.performClick();
        // The main button's label changes as soon as it is clicked, before any row shows progress.
        assertEquals("全部暂停", activity.mainDownButton.getText().toString());
        waitUntil(() -> rows.call().matches("\\d+% \\d+%"));
        activity.mainDownButton.performClick();
        // Idling after pause-all lets both rows reach 继续 before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("继续 继续", rows.call());
        releaseDownloads();
        activity.mainDownButton.performClick();
        waitUntil(() -> rows.call().equals("安装 安装"));
        // The installer gets the file only while the apk is newer than the installed version.
        for (com.mozillaonline.providers.downloads.DownloadInfo record : new com.mozillaonline.providers.downloads.DownloadManager(app()).all(true)) {
            PackageInfo apk = new PackageInfo();
            apk.packageName = record.packageName;
            apk.versionCode = record.versionCode;
            // Each record's path is given archive info with the record's package name and version
            // code, so the check before installing can read the apk.
            shadowOf(app().getPackageManager()).setPackageArchiveInfo(record.path, apk);
        }
        assertTrue(install(activity, R.id.game_updata_btn).exists());
    }

    @Test
    public void serverGoneShowsRetryAndRetryDownloadsAgain() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        Intent intent = new Intent(app(), DetailedClassifyActivity.class).putExtra("ClassifyId", 1);
        Activity activity = Robolectric.buildActivity(DetailedClassifyActivity.class, intent).setup().get();
        waitLabel(activity, R.id.game_down_btn, "下载");
        // With the server stopped the download fails and the row shows 重试. Tapping again after
        // startServer downloads the file in full.
        stopServer();
        tap(activity, R.id.game_down_btn);
        waitLabel(activity, R.id.game_down_btn, "重试");
        startServer();
        tap(activity, R.id.game_down_btn);
        waitLabel(activity, R.id.game_down_btn, "安装");
    }

    @Test
    public void fileTheServerLacksShowsRetry() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        // Id 999 has no apk on the server, so the detail page's download fails.
        Intent intent = new Intent(app(), DetailedMainActivity.class).putExtra("GameInfo", game(999, "com.test.none"));
        Activity activity = Robolectric.buildActivity(DetailedMainActivity.class, intent).setup().get();
        tap(activity, R.id.detail_main_down);
        waitLabel(activity, R.id.detail_main_down, "重试");
    }

    @Test
    public void relatedGridDownloadThatFailsShowsRetry() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        Activity grid = Robolectric.buildActivity(DetailedRelevantActivity.class).setup().get();
        waitLabel(grid, R.id.relevant_down_btn, "下载");
        stopServer();
        tap(grid, R.id.relevant_down_btn);
        waitLabel(grid, R.id.relevant_down_btn, "重试");
    }
}
