package com.ralladex.androidmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralladex.androidmarket.model.BannerItem;
import com.ralladex.androidmarket.model.GameInfo;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: splash, then the main page with its tabs and the 精品 list and banners from the
 * market server.
 */
public class MainPageStartTest extends MarketTestBase {

    @Test
    public void startOpensMainPageWithBoutiqueAndBannersFromCatalog() throws Exception {
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The splash hands off to the main page after a delay. Running 100 ms of looper time is
        // enough for that here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainPageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        final MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class, next).setup().get();
        assertEquals("精品", ((TextView) main.findViewById(R.id.main_tab_boutique)).getText().toString());
        assertEquals("软件", ((TextView) main.findViewById(R.id.main_tab_software)).getText().toString());
        assertEquals("游戏", ((TextView) main.findViewById(R.id.main_tab_game)).getText().toString());
        assertEquals("管理", ((TextView) main.findViewById(R.id.main_tab_manage)).getText().toString());

        // the 精品 tab's window sits in main_content
        View tab = ((ViewGroup) main.findViewById(R.id.main_content)).getChildAt(0);
        final MainBoutiqueActivity boutique = (MainBoutiqueActivity) tab.findViewById(R.id.boutique_list).getContext();
        waitUntil(() -> !boutique.boutiqueList.isEmpty() && !boutique.bannerList.isEmpty());

        JSONObject catalog = new JSONObject(new String(Files.readAllBytes(new File("stubs/catalog.json").toPath()), "UTF-8"));
        JSONArray apps = catalog.getJSONArray("apps");
        JSONArray banners = catalog.getJSONArray("banners");
        assertEquals(20, boutique.boutiqueList.size());
        for (int i = 0; i < 20; i++) {
            // The first 20 catalog apps, in order, are the first page.
            assertEquals(apps.getJSONObject(i).getString("name"), ((GameInfo) boutique.boutiqueList.get(i)).getName());
        }
        // the pull-to-refresh header takes no room until pulled: the row holding the dots is at the top
        assertTrue(((View) boutique.dotLayout.getParent()).getTop() <= boutique.boutiqueListView.getDividerHeight());
        // Once data has arrived, both the spinner and the no-result panel are gone.
        assertEquals(View.GONE, tab.findViewById(R.id.progress_wv).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.get_data_no_result).getVisibility());

        assertEquals(banners.length(), boutique.bannerList.size());
        assertEquals(banners.length(), boutique.dotLayout.getChildCount());
        for (int i = 0; i < banners.length(); i++) {
            BannerItem banner = (BannerItem) boutique.bannerList.get(i);
            assertEquals(banners.getJSONObject(i).getInt("app"), banner.getGameInfo().getId());
            // Banner i's image path ends in /banner/i.png, for example /banner/0.png for the
            // first.
            assertTrue(banner.getImageUrl().endsWith("/banner/" + i + ".png"));
        }
        ViewPager pager = (ViewPager) tab.findViewById(R.id.vp);
        assertTrue(pager.getChildCount() > 0);
        // The pager's pages carry their BannerItem as a tag.
        assertTrue(pager.getChildAt(0).getTag() instanceof BannerItem);
        // the server's version (1) is not newer than the app's: no update dialog
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void boutiqueSpinnerStaysWhileTheReplyIsPending() throws Exception {
        // The port is read before the stop, because the silent socket has to take it over.
        int port = CatalogApps.port();
        server.stop();
        // Setting server to null makes stopServer skip it, since it is already stopped.
        server = null;
        // a server that takes the connection and never answers
        try (ServerSocket silent = new ServerSocket(port, 50, InetAddress.getLoopbackAddress())) {
            MainBoutiqueActivity boutique = Robolectric.buildActivity(MainBoutiqueActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // While no reply has come, the spinner stays visible and the no-result panel stays
            // hidden.
            assertEquals(View.VISIBLE, boutique.findViewById(R.id.progress_wv).getVisibility());
            assertEquals(View.GONE, boutique.findViewById(R.id.get_data_no_result).getVisibility());
        }
    }
}
