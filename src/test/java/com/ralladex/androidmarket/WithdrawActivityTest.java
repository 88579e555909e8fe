/*
 * Covers the app detail screen for catalog apps: the header and detail tab, posting comments,
 * loading comments after a failure and by footer tap, and the share, search and back icons.
 * comments switches to the comment tab and waits for comments from the server. post builds on it
 * by opening the comment bar and sending a text. Adapter counts carry two extra rows besides the
 * comments, hence the +2 in each.
 */
package com.ralladex.androidmarket;

import static com.ralladex.androidmarket.ListGestures.tapFooter;
import static com.ralladex.androidmarket.CatalogApps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.*;
import android.widget.*;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.ralladex.androidmarket.common.app.ApplicationData;
import com.ralladex.androidmarket.common.util.ScollListView;
import com.ralladex.androidmarket.model.GameInfo;

import org.junit.*;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

public class WithdrawActivityTest extends MarketTestBase {

    @Before
    public void appStarted() {
        ApplicationData.appContext = RuntimeEnvironment.getApplication(); // as the app's first screen did
    }

    private static ListView comments(WithdrawActivity a) throws Exception {
        a.viewPager.setCurrentItem(1);
        ListView list = (ListView) a.commentFragment.getView().findViewById(R.id.detail_main_lv);
        // A count above 2 means at least one comment besides the two extra rows.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        return list;
    }

    private static ListView post(WithdrawActivity a, String text) throws Exception {
        ListView list = comments(a);
        a.findViewById(R.id.send_comment_detonate_btn).performClick();
        a.commentEdit.setText(text);
        a.findViewById(R.id.send_comment_btn).performClick();
        return list;
    }

    @Test
    public void headerDownloadBarAndDetailTab() throws Exception {
        GameInfo app = get(4);
        WithdrawActivity a = start(WithdrawActivity.class, app);
        assertEquals(app.getName(), text(a.getWindow().getDecorView(), R.id.game_list_item_name));
        ImageView icon = (ImageView) a.findViewById(R.id.game_item_iv_head);
        // The icon loads asynchronously; a rounded drawable in the view means the image loader
        // finished.
        waitUntil(() -> icon.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);
        // Asking the pager adapter for item 0 gives the detail fragment and its view.
        View page = ((Fragment) a.viewPager.getAdapter().instantiateItem(a.viewPager, 0)).getView();
        ViewGroup shots = (ViewGroup) page.findViewById(R.id.movieLayout);
        GridView related = (GridView) page.findViewById(R.id.relevant_gv);
        waitUntil(() -> shots.getChildCount() == 3 && related.getAdapter() != null);
        assertEquals(8, related.getAdapter().getCount());
        TextView intro = (TextView) page.findViewById(R.id.detail_main_instroduce);
        // The introduction starts cut to its first 45 characters plus an ellipsis; a tap expands
        // it to the full text.
        assertEquals(app.getIntroduce().substring(0, 45) + "...", intro.getText().toString());
        intro.performClick();
        assertEquals(app.getIntroduce(), intro.getText().toString());
    }

    @Test
    public void postingACommentAlsoAfterTheTabsAreRebuilt() throws Exception {
        GameInfo app = get(3);
        WithdrawActivity a = start(WithdrawActivity.class, app);
        post(a, "x");
        // Commenting on an app that is not installed is refused, and the pager returns to the
        // first tab.
        assertEquals("你还没有安装此应用，不能评论!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, a.viewPager.getCurrentItem());
        install(app);
        ListView list = post(a, " ");
        // After install, a text of one space is refused as empty.
        assertEquals("评论内容不能为空...", ShadowToast.getTextOfLatestToast());
        a.commentEdit.setText("界面很漂亮");
        a.findViewById(R.id.send_comment_btn).performClick();
        // The accepted post brings the list to 7 comments, and it appears at position 1, right
        // after the first extra row.
        waitUntil(() -> list.getAdapter().getCount() == 7 + 2);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", a.commentEdit.getText().toString());
        assertEquals("界面很漂亮", text(list.getAdapter().getView(1, null, list), R.id.detailed_comment_content));
        // onActivityResult with these codes rebuilds the tabs; posting must still work on the new
        // comment list.
        a.onActivityResult(1, 10, null);
        ListView rebuilt = post(a, "刷新后");
        waitUntil(() -> rebuilt.getAdapter().getCount() == 8 + 2);

        // A different device ID makes the server refuse the next post with the ban toast, and the
        // list keeps its 8 comments.
        Settings.Secure.putString(a.getContentResolver(), Settings.Secure.ANDROID_ID, "banned-user-0001");
        post(a, "广告");
        waitUntil(() -> "由于你多次违规操作，你已被禁言!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(8 + 2, rebuilt.getAdapter().getCount());
    }

    @Test
    public void commentTabRetriesAfterAFailureAndLoadsMore() throws Exception {
        GameInfo app = get(1);
        // The server is down while the screen opens, so the comment tab's first load fails.
        server.stop();
        WithdrawActivity a = start(WithdrawActivity.class, app);
        a.viewPager.setCurrentItem(1);
        // On the comment tab, the download bar gives way to the comment bar.
        assertEquals(View.GONE, a.downLayout.getVisibility());
        assertEquals(View.VISIBLE, a.commentBarLayout.getVisibility());
        View retry = a.commentFragment.getView().findViewById(R.id.get_data_no_result);
        waitUntil(() -> retry.getVisibility() == View.VISIBLE);
        startServer();
        retry.performClick();
        ListView list = comments(a);
        assertEquals(View.GONE, retry.getVisibility());
        // The first load brings 50 comments; a footer tap brings the remaining 11.
        assertEquals(50 + 2, list.getAdapter().getCount());
        tapFooter((ScollListView) list);
        waitUntil(() -> list.getAdapter().getCount() == 61 + 2);
    }

    @Test
    public void searchShareAndBack() throws Exception {
        GameInfo app = get(6);
        WithdrawActivity a = start(WithdrawActivity.class, app);
        a.findViewById(R.id.game_item_iv_down).performClick();
        // Share starts a chooser, so the text is read from the intent it wraps.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("我正在用" + app.getName() + ",下载地址：" + app.getDownloadUrl(), send.getStringExtra(Intent.EXTRA_TEXT));
        a.findViewById(R.id.game_item_iv_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.detailed_back_iv).performClick();
        assertTrue(a.isFinishing());
    }
}
