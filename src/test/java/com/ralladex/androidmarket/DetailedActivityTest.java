/*
 * Robolectric tests of the two-page app detail screen, fed with apps read from the running server
 * through CatalogApps. They check the header texts and icons, the share and search buttons, and
 * that both embedded pages got the same app. They also cover tab switching with its cursor
 * animation and text colours, the turn back to details when commenting an app that is not
 * installed, and that closing finishes every page.
 */
package com.ralladex.androidmarket;

import static com.ralladex.androidmarket.CatalogApps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ralladex.androidmarket.model.GameInfo;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class DetailedActivityTest extends MarketTestBase {

    /** A view of an embedded page (a window of its own). */
    private static View page(DetailedActivity a, int id) {
        // Each pager child is a page with its own window, so the id is looked up in the first page
        // and then in the second. The result is null if neither has it.
        View v = a.viewPager.getChildAt(0).findViewById(id);
        return v != null ? v : a.viewPager.getChildAt(1).findViewById(id);
    }

    private static float cursor(DetailedActivity a, String end) {
        // Reads the named private field of the cursor's current animation, such as mFromXValue or
        // mToXValue.
        return ReflectionHelpers.getField(a.cursorImage.getAnimation(), end);
    }

    @Test
    public void headerIconsAndTwoPagesWithCursorAndTabColours() throws Exception {
        GameInfo app = get(4);
        DetailedActivity a = start(DetailedActivity.class, app);
        View r = a.getWindow().getDecorView();
        // All header texts are joined and compared as one string, so a mismatch shows the whole
        // line at once.
        assertEquals(app.getName() + "大小:" + app.getSize() + app.getDownloadCount() + "次下载版本:" + app.getVersionName()
                + app.getRecommend(), text(r, R.id.game_list_item_name) + text(r, R.id.game_list_item_size)
                + text(r, R.id.game_list_item_down_num) + text(r, R.id.game_list_item_version) + text(r, R.id.detail_xb_recommend));
        assertEquals(R.drawable.icon_officail, background(r.findViewById(R.id.game_item_iv_authority)));
        a.findViewById(R.id.game_item_iv_down).performClick();
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("我正在用" + app.getName() + ",下载地址：" + app.getDownloadUrl(), send.getStringExtra(Intent.EXTRA_TEXT));
        a.findViewById(R.id.game_item_iv_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The page view's context is the embedded page activity, and its gameInfo must be the app
        // with id 4.
        assertEquals(4, ((DetailedMainActivity) page(a, R.id.movieLayout).getContext()).gameInfo.getId());
        assertEquals(4, ((DetailedCommentActivity) page(a, R.id.detail_main_lv).getContext()).gameInfo.getId());
        a.findViewById(R.id.CommentButton).performClick();
        assertEquals(1, a.viewPager.getCurrentItem());
        assertEquals(0xff22c485, a.commentCardText.getCurrentTextColor());
        // tab 0 is the cursor's resting place (its image matrix holds the offset)
        assertEquals(0f, cursor(a, "mFromXValue"), 0.01f);
        // Moving one tab to the right spans twice the offset plus one cursor width.
        assertEquals(a.cursorOffset * 2 + a.cursorWidth, cursor(a, "mToXValue"), 0.01f);
        a.findViewById(R.id.DetailedButton).performClick();
        assertEquals(0, a.viewPager.getCurrentItem());
        assertEquals(0xff22c485, a.detailedCardText.getCurrentTextColor());
        // Back on tab 0, the animation must end at 0 again.
        assertEquals(0f, cursor(a, "mToXValue"), 0.01f);
    }

    @Test
    public void commentingAnAppNotInstalledTurnsBackToDetails() throws Exception {
        DetailedActivity a = start(DetailedActivity.class, get(2));
        a.findViewById(R.id.CommentButton).performClick();
        page(a, R.id.send_comment_detonate_btn).performClick();
        waitUntil(() -> a.viewPager.getCurrentItem() == 0);
        assertEquals("你还没有安装此应用，不能评论!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closingReleasesBothPages() throws Exception {
        ActivityController<DetailedActivity> c = open(DetailedActivity.class, get(2));
        DetailedActivity a = c.get();
        DetailedMainActivity details = (DetailedMainActivity) page(a, R.id.movieLayout).getContext();
        DetailedCommentActivity comments = (DetailedCommentActivity) page(a, R.id.detail_main_lv).getContext();
        a.findViewById(R.id.detailed_back_iv).performClick();
        // Driving the controller through pause, stop and destroy runs the pages' teardown, which
        // must leave details.movieLayout null.
        c.pause().stop().destroy();
        assertNull(details.movieLayout);
        assertTrue(a.isFinishing() && details.isFinishing() && comments.isFinishing());
    }
}
