package com.ralladex.androidmarket;

import static com.ralladex.androidmarket.CatalogApps.*;
import static org.junit.Assert.*;

import android.view.View;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class DetailedActivityTest extends MarketTestBase {

    /** A view of an embedded page (a window of its own). */
    private static View page(DetailedActivity a, int id) {
        View v = a.viewPager.getChildAt(0).findViewById(id);
        return v != null ? v : a.viewPager.getChildAt(1).findViewById(id);
    }

    private static float cursor(DetailedActivity a, String end) {
        return ReflectionHelpers.getField(a.cursorImage.getAnimation(), end);
    }

    @Test
    public void twoPagesWithCursorAndTabColours() throws Exception {
        DetailedActivity a = start(DetailedActivity.class, get(2));
        assertEquals(2, ((DetailedMainActivity) page(a, R.id.movieLayout).getContext()).gameInfo.getId());
        assertEquals(2, ((DetailedCommentActivity) page(a, R.id.detail_main_lv).getContext()).gameInfo.getId());
        a.findViewById(R.id.CommentButton).performClick();
        assertEquals(1, a.viewPager.getCurrentItem());
        assertEquals(0xff22c485, a.commentCardText.getCurrentTextColor());
        // tab 0 is the cursor's resting place (its image matrix holds the offset)
        assertEquals(0f, cursor(a, "mFromXValue"), 0.01f);
        assertEquals(a.cursorOffset * 2 + a.cursorWidth, cursor(a, "mToXValue"), 0.01f);
        a.findViewById(R.id.DetailedButton).performClick();
        assertEquals(0, a.viewPager.getCurrentItem());
        assertEquals(0xff22c485, a.detailedCardText.getCurrentTextColor());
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
        c.pause().stop().destroy();
        assertNull(details.movieLayout);
        assertTrue(a.isFinishing() && details.isFinishing() && comments.isFinishing());
    }
}
