package com.ralladex.androidmarket;

import static com.ralladex.androidmarket.ListGestures.footer;
import static com.ralladex.androidmarket.ListGestures.headerOpen;
import static com.ralladex.androidmarket.ListGestures.pull;
import static com.ralladex.androidmarket.ListGestures.tapFooter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ralladex.androidmarket.model.GameInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The 精品 tab: banners, the paged list, its menus and entries. */
public class MainBoutiqueActivityTest extends MarketTestBase {

    private MainBoutiqueActivity open() throws Exception {
        final MainBoutiqueActivity a = Robolectric.buildActivity(MainBoutiqueActivity.class).setup().get();
        // The catalog serves pages of 20 apps and 4 banners, so these counts mean the first load
        // is complete.
        waitUntil(() -> a.boutiqueList.size() == 20 && a.bannerList.size() == 4);
        return a;
    }

    static Intent next() {
        // Takes the next started intent off the application's queue, so each call moves to the
        // following intent.
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static int dot(MainBoutiqueActivity a, int i) {
        // Returns the drawable resource that dot i was built from, which shows whether that dot is
        // marked as selected.
        return shadowOf(((ImageView) a.dotLayout.getChildAt(i)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void bannerDotsFollowThePageAndATapOpensItsApp() throws Exception {
        MainBoutiqueActivity a = open();
        assertEquals(4, a.dotLayout.getChildCount());
        a.bannerPager.setCurrentItem(1);
        // Only the dot of the current page uses banner_perss; the others, such as dot 0 here, use
        // banner_normal.
        assertEquals(R.drawable.banner_perss, dot(a, 1));
        assertEquals(R.drawable.banner_normal, dot(a, 0));
        for (int i = 0; i < a.bannerPager.getChildCount(); i++) {
            // Each banner page is tagged with its BannerItem and matched by identity. Only pages
            // the pager currently holds as children can be found this way.
            if (a.bannerPager.getChildAt(i).getTag() == a.bannerList.get(1)) {
                a.bannerPager.getChildAt(i).performClick();
            }
        }
        Intent detail = next();
        assertEquals(DetailedMainActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(17, ((GameInfo) detail.getSerializableExtra("GameInfo")).getId());
    }

    @Test
    public void bannersScrollEvery8sAndStopWhileTouchedOrPaused() throws Exception {
        ActivityController<MainBoutiqueActivity> c = Robolectric.buildActivity(MainBoutiqueActivity.class).setup();
        final MainBoutiqueActivity a = c.get();
        // Sleeps in real time because the 8-second auto-scroll runs on a timer. waitUntil then
        // allows roughly five more seconds for the pager to reach page 1.
        Thread.sleep(7500);
        waitUntil(() -> a.bannerPager.getCurrentItem() == 1);
        // A touch-down on the pager pauses the auto-scroll, the matching up resumes it, and
        // pausing the activity pauses it too.
        a.bannerPager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertTrue(a.paused);
        a.bannerPager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertFalse(a.paused);
        c.pause();
        assertTrue(a.paused);
    }

    @Test
    public void loadMoreUntil102AndPullRefreshReloadsPageOne() throws Exception {
        final MainBoutiqueActivity a = open();
        // The pages hold 20, 20 and 5 apps, so the list grows to 40 and then to 45. The next load
        // finds no data, and the footer says so.
        tapFooter(a.boutiqueListView);
        waitUntil(() -> a.boutiqueList.size() == 40);
        tapFooter(a.boutiqueListView);
        waitUntil(() -> a.boutiqueList.size() == 45);
        tapFooter(a.boutiqueListView);
        waitUntil(() -> footer(a.boutiqueListView).equals("没有找到你想要的数据"));
        // Tapping the footer after the end shows the same message and leaves pageNumber at 3, the
        // last page that returned data.
        tapFooter(a.boutiqueListView);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("没有找到你想要的数据", footer(a.boutiqueListView));
        assertEquals(3, a.pageNumber.get());

        final Object banner = a.bannerList.get(0);
        pull(a.boutiqueListView);
        // A refresh reloads page one, so the list goes back to 20 and the banner list is filled
        // with new objects. That is why the banner is compared by identity.
        waitUntil(() -> a.boutiqueList.size() == 20 && a.bannerList.get(0) != banner);
        assertEquals(1, a.pageNumber.get());
        assertFalse(headerOpen(a.boutiqueListView));
    }

    @Test
    public void failedLoadShowsTheReloadPanelAndReloadTriesAgain() throws Exception {
        server.stop();
        final MainBoutiqueActivity a = Robolectric.buildActivity(MainBoutiqueActivity.class).setup().get();
        // A failed first load shows the no-result panel with its reload button.
        waitUntil(() -> a.noResultView.getVisibility() == View.VISIBLE);
        startServer();
        a.findViewById(R.id.get_data_reload).performClick();
        waitUntil(() -> a.boutiqueList.size() == 20 && a.bannerList.size() == 4);
        assertEquals(View.GONE, a.noResultView.getVisibility());
    }

    @Test
    public void menusSearchAndDownloadIconOpenTheirScreens() throws Exception {
        MainBoutiqueActivity a = open();
        String[] titles = { "必备", "必玩", "热门", "精选" };
        int[] menus = { R.id.menu1, R.id.menu2, R.id.menu3, R.id.menu4 };
        // Menus 1 to 4 open the classify screen with the matching title and typeId 0 to 3.
        for (int i = 0; i < 4; i++) {
            a.findViewById(menus[i]).performClick();
            Intent intent = next();
            assertEquals(MainPageClassifyActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(titles[i], intent.getStringExtra("Title"));
            assertEquals(i, intent.getIntExtra("typeId", -1));
        }
        a.findViewById(R.id.menu5).performClick();
        // Menu 5's intent is used to build the message screen, and that screen's back button
        // finishes it.
        MessageActivity message = Robolectric.buildActivity(MessageActivity.class, next()).setup().get();
        message.findViewById(R.id.message_back).performClick();
        assertTrue(message.isFinishing());
        a.findViewById(R.id.serch_tv_bar).performClick();
        assertEquals(SearchActivity.class.getName(), next().getComponent().getClassName());
        a.findViewById(R.id.down_icon).performClick();
        assertEquals(DownloadManagerActivity.class.getName(), next().getComponent().getClassName());
    }
}
