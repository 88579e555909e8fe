/*
 * Robolectric tests of the comments page for catalog apps, each waiting until the page has an
 * adapter. They cover rows with default heads and one blocked notice, and load-more adding the
 * next page. They also check the send panel's empty-text check, a successful post shown first with
 * the box cleared, a banned poster's toast, and a post answered with the no-data code that still
 * closes the progress dialog.
 */
package com.ralladex.androidmarket;

import static com.ralladex.androidmarket.ListGestures.footer;
import static com.ralladex.androidmarket.ListGestures.tapFooter;
import static com.ralladex.androidmarket.CatalogApps.*;
import static org.junit.Assert.*;

import android.provider.Settings;
import android.view.View;

import com.ralladex.androidmarket.common.util.CommonUtil;
import com.ralladex.androidmarket.dialog.LoadingDialog;
import com.ralladex.androidmarket.model.GameInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.*;

public class DetailedCommentActivityTest extends MarketTestBase {

    private static DetailedCommentActivity comments(GameInfo app) throws Exception {
        DetailedCommentActivity a = start(DetailedCommentActivity.class, app);
        // Waits for the adapter, which these tests treat as the end of the first load.
        waitUntil(() -> a.adapter != null);
        return a;
    }

    @Test
    public void commentsShowWithHeadsAndTheBlockedNotice() throws Exception {
        DetailedCommentActivity a = comments(get(6));
        assertEquals(5, a.adapter.getCount());
        int blocked = 0;
        for (int i = 0; i < 5; i++) {
            View row = a.adapter.getView(i, null, a.listView);
            int head = background(row.findViewById(R.id.comment_head));
            // The head drawable must lie in the id range from defalt_head_1 to defalt_head_6,
            // which relies on those ids being consecutive.
            assertTrue(head >= R.drawable.defalt_head_1 && head <= R.drawable.defalt_head_6);
            blocked += text(row, R.id.detailed_comment_content).equals("该评论违规，已被管理员屏蔽!") ? 1 : 0;
        }
        assertEquals(1, blocked);
    }

    @Test
    public void loadMoreFetchesTheNextPage() throws Exception {
        DetailedCommentActivity a = comments(get(1));
        assertEquals(50, a.adapter.getCount());
        assertEquals("加载更多", footer(a.listView));
        tapFooter(a.listView);
        // App 1 has 61 comments: 50 on the first page and 11 more after load-more. After that the
        // footer text is empty.
        waitUntil(() -> a.adapter.getCount() == 61);
        assertEquals("", footer(a.listView));
    }

    @Test
    public void sentCommentIsShownFirstAndABannedPosterIsTold() throws Exception {
        GameInfo app = get(3);
        // The app is registered as installed first, since commenting on an app that is not
        // installed is refused.
        install(app);
        DetailedCommentActivity a = comments(app);
        a.findViewById(R.id.send_comment_detonate_btn).performClick();
        assertEquals(View.VISIBLE, a.sendLayout.getVisibility());
        a.findViewById(R.id.send_comment_btn).performClick();
        assertEquals("评论内容不能为空...", ShadowToast.getTextOfLatestToast());
        // An empty comment must be refused before any loading dialog is shown.
        assertNull(ShadowDialog.getLatestDialog());
        a.commentEdit.setText("很好用的应用");
        a.findViewById(R.id.send_comment_btn).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        // The six loaded comments plus the new one make 7.
        waitUntil(() -> a.adapter.getCount() == 7);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", a.commentEdit.getText().toString());
        View row = a.adapter.getView(0, null, a.listView);
        assertEquals("很好用的应用", text(row, R.id.detailed_comment_content));
        assertEquals("机友: " + CommonUtil.getUserName(), text(row, R.id.detailed_comment_type));
        assertFalse(text(row, R.id.detailed_comment_time).isEmpty());

        // Posting under this ANDROID_ID is expected to get the banned reply, and the count must
        // stay at 7.
        Settings.Secure.putString(a.getContentResolver(), Settings.Secure.ANDROID_ID, "banned-user-0001");
        a.commentEdit.setText("广告");
        a.findViewById(R.id.send_comment_btn).performClick();
        waitUntil(() -> "由于你多次违规操作，你已被禁言!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(7, a.adapter.getCount());
    }

    @Test
    public void aPostAnsweredWithAnotherCodeStillClosesTheProgressDialog() throws Exception {
        GameInfo app = get(3);
        install(app);
        DetailedCommentActivity a = comments(app);
        // Swaps in a server that answers code 102 to every request, which is neither 200 nor 104.
        HttpServer noData = serveNoData(server);
        a.commentEdit.setText("很好用的应用");
        a.findViewById(R.id.send_comment_btn).performClick();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Stops the replacement server. The count must still be the six loaded comments, since
        // nothing was added.
        noData.stop(0);
        assertEquals(6, a.adapter.getCount());
    }
}
