/*
 * Exercises DownloadManagerActivity with downloads the tests start through DownloadController and
 * read back by id from the DownloadManager store. The list groups finished but uninstalled
 * downloads under 待安装, installed ones under 已完成 and waiting ones under 进行中. Tests find rows by
 * their shown text and step to the parent row before tapping its buttons or the header actions
 * 一键安装 and 清空历史. Deleting ends in a request to start ActionService, which runActionService catches
 * and runs so the list refreshes. The static helpers are also used by DownloadButtonsTest and
 * DownloadEventsTest.
 */
package com.ralladex.androidmarket;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.mozillaonline.providers.downloads.DownloadInfo;
import com.ralladex.androidmarket.view.OnHeaderUpdateListener;
import com.ralladex.androidmarket.view.PinnedHeaderExpandableListView;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The tall 1600dp screen gives the list enough height that the pinned-header test can require a
 * whole row inside it.
 */
@Config(qualifiers = "w480dp-h1600dp")
public class DownloadManagerActivityTest extends MarketTestBase {

    static com.mozillaonline.providers.downloads.DownloadManager store() {
        return new com.mozillaonline.providers.downloads.DownloadManager(app());
    }

    static String url(int id) {
        return app().getString(R.string.server_url) + "/apk/" + id + ".apk";
    }

    /** Starts the download of app id (mode 2: Wi-Fi only, which waits off Wi-Fi) and waits for it. */
    static DownloadInfo download(int id, final int mode) throws Exception {
        // The arguments are the mode, the URL, the id, version code 1, title appN, package
        // pkg.appN and an empty icon URL. Because the version code is 1, installing pkg.appN at
        // version 1 makes that row show 打开.
        new com.mozillaonline.providers.DownloadController(app()).start(mode, url(id), id, 1, "app" + id, "pkg.app" + id, "");
        final DownloadInfo r = store().byId(id);
        // Mode 2 ends the wait at status 195 and every other mode at 200. Either mode also ends it
        // at any status of 400 or more, which covers failed downloads.
        waitUntil(() -> r.status == (mode == 2 ? 195 : 200) || r.status >= 400);
        return r;
    }

    static void install(String pkg, int versionCode, String versionName) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = versionCode;
        info.versionName = versionName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    /** The shown TextView with this text under v, or null. */
    static TextView find(View v, String text) {
        // Only shown views count, so a hidden view with the same text does not match.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text) && v.isShown()) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** Runs the ActionService start that the delete thread asks for (Robolectric runs no service). */
    static void runActionService() throws Exception {
        // A one-element array lets the lambda hand its result back out.
        final Intent[] deleted = new Intent[1];
        waitUntil(() -> {
            Intent intent;
            // Drains every started service and keeps the last one carrying a "downloads" extra;
            // the others are discarded.
            while ((intent = shadowOf(app()).getNextStartedService()) != null) {
                if (intent.hasExtra("downloads")) {
                    deleted[0] = intent;
                }
            }
            return deleted[0] != null;
        });
        // create followed by startCommand with flags 0 and startId 1 delivers the caught intent as
        // if the system had started the service.
        Robolectric.buildService(ActionService.class, deleted[0]).create().startCommand(0, 1);
    }

    private DownloadManagerActivity open() {
        return Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
    }

    @Test
    public void listsDownloadsInTheirGroups() throws Exception {
        download(3, 2);
        download(1, -1);
        download(2, -1);
        install("pkg.app2", 1, "1.0");
        DownloadManagerActivity activity = open();
        View list = activity.findViewById(R.id.expandablelist);
        assertNotNull(find(list, "进行中(1)"));
        assertNotNull(find(list, "待安装(1)"));
        assertNotNull(find(list, "已完成(1)"));
        assertNotNull(find((View) find(list, "app3").getParent(), "已预约"));
        View downloaded = (View) find(list, "app1").getParent();
        assertNotNull(find(downloaded, "已下载"));
        assertNotNull(find(downloaded, "安装"));
        assertNotNull(find(downloaded, "100%"));
        assertNotNull(find((View) find(list, "app2").getParent(), "打开"));
        assertEquals(View.GONE, activity.findViewById(R.id.download_top).getVisibility());
    }

    @Test
    public void pinnedHeaderLeavesTheFirstGroupsRowVisible() throws Exception {
        download(1, -1);
        final DownloadManagerActivity activity = open();
        PinnedHeaderExpandableListView list = (PinnedHeaderExpandableListView) activity.findViewById(R.id.expandablelist);
        final View[] header = new View[1];
        // The listener is replaced so the test keeps the header view the list creates, while
        // creating and updating it still go to the activity.
        list.setOnHeaderUpdateListener(new OnHeaderUpdateListener() {
            public View createGroupHeader() {
                return header[0] = activity.createGroupHeader();
            }

            public void updateHeader(View h, int group) {
                activity.updateHeader(h, group);
            }
        });
        // Idling lets the list lay out and build its pinned header before positions are read.
        shadowOf(Looper.getMainLooper()).idle();
        View row = (View) find(list, "app1").getParent();
        // The row must sit below the pinned header and end inside the list.
        assertTrue(row.getTop() >= header[0].getBottom());
        assertTrue(row.getBottom() <= list.getHeight());
        // the header shows its group's title, laid out with its text
        TextView title = (TextView) header[0].findViewById(R.id.group);
        assertEquals("待安装(1)", title.getText().toString());
        assertTrue(title.getWidth() > 0);
    }

    @Test
    public void oneClickInstallHandsEveryFileToTheInstaller() throws Exception {
        DownloadInfo first = download(1, -1);
        DownloadInfo second = download(2, -1);
        DownloadManagerActivity activity = open();
        find(activity.findViewById(R.id.expandablelist), "一键安装").performClick();
        // The first intent read must carry the second file and the next one the first file.
        Intent two = shadowOf(app()).getNextStartedActivity();
        Intent one = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, one.getAction());
        assertEquals(Uri.fromFile(new File(first.path)), one.getData());
        assertEquals(Uri.fromFile(new File(second.path)), two.getData());
    }

    @Test
    public void clearHistoryRemovesRecordsAndFiles() throws Exception {
        final DownloadInfo done = download(2, -1);
        // Marking pkg.app2 as installed at version 1 puts its download in the finished group that
        // 清空历史 clears.
        install("pkg.app2", 1, "1.0");
        final DownloadManagerActivity activity = open();
        find(activity.findViewById(R.id.expandablelist), "清空历史").performClick();
        waitUntil(() -> store().byId(2) == null);
        assertFalse(new File(done.path).exists());
        runActionService();
        // Only after ActionService runs does the empty top view replace the list.
        waitUntil(() -> activity.findViewById(R.id.download_top).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.expandablelist).getVisibility());
    }

    @Test
    public void rowCleanRemovesThatDownloadAndItsFile() throws Exception {
        DownloadInfo kept = download(1, -1);
        DownloadInfo removed = download(2, -1);
        final DownloadManagerActivity activity = open();
        View row = (View) find(activity.findViewById(R.id.expandablelist), "app2").getParent();
        // 删除 in app2's row removes only that record and its file, so app1's file stays.
        find(row, "删除").performClick();
        waitUntil(() -> store().byId(2) == null);
        assertFalse(new File(removed.path).exists());
        assertTrue(new File(kept.path).exists());
        runActionService();
        waitUntil(() -> find(activity.findViewById(R.id.expandablelist), "app2") == null);
        // app1 is left alone under 待安装.
        assertNotNull(find(activity.findViewById(R.id.expandablelist), "待安装(1)"));
    }

    @Test
    public void nothingDownloadedShowsEmptyViewAndRecommendations() throws Exception {
        final DownloadManagerActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.download_top).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.expandablelist).getVisibility());
        waitUntil(() -> ((GridView) activity.findViewById(R.id.recommended_grid)).getCount() > 0);
    }

    @Test
    public void failedDownloadRestartsFromItsRow() throws Exception {
        // With the server stopped the download ends at a status of 400 or more, and the row shows
        // 下载失败. The server is back before the page opens, so a restart can succeed.
        server.stop();
        download(1, -1);
        startServer();
        final DownloadManagerActivity activity = open();
        final View list = activity.findViewById(R.id.expandablelist);
        View row = (View) find(list, "app1").getParent();
        assertNotNull(find(row, "下载失败"));
        find(row, "下载").performClick();
        // The row's 下载 opens a dialog, and its 立即下载 restarts the download.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即下载").performClick();
        waitUntil(() -> find(list, "待安装(1)") != null && find(list, "100%") != null);
        DownloadInfo restarted = store().byId(1);
        // The restarted record keeps the first download's URL and title.
        assertEquals(url(1), restarted.url);
        assertEquals("app1", restarted.title);
    }

    @Test
    public void backAndDoneClose() {
        DownloadManagerActivity activity = open();
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
        activity = open();
        activity.findViewById(R.id.finish_btn).performClick();
        assertTrue(activity.isFinishing());
    }
}
