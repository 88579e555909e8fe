/*
 * Runnable that finishes a comment submission on the UI thread. It closes the progress dialog and,
 * on status 200, puts the new comment at the top of the list without reloading from the server.
 */
package com.ralladex.androidmarket;

import com.ralladex.androidmarket.adapter.CommentAdapter;
import com.ralladex.androidmarket.common.app.ApplicationData;
import com.ralladex.androidmarket.common.util.CommonUtil;
import com.ralladex.androidmarket.model.CommentInfo;
import com.ralladex.androidmarket.model.HttpResponse;

import java.util.Date;

class DetailedCommentSubmitTask implements Runnable {

    final DetailedCommentSubmitCallback owner;
    private final HttpResponse response;
    private final String content;

    DetailedCommentSubmitTask(DetailedCommentSubmitCallback owner, HttpResponse response, String content) {
        this.owner = owner;
        this.response = response;
        this.content = content;
    }

    @Override
    public void run() {
        if (owner.activity.progressDialog != null) {
            owner.activity.progressDialog.dismiss();
        }
        if (response.getStatus() == 200) {
            // Builds the new comment locally with status 1 (shown), the current user name and the current
            // time.
            CommentInfo commentInfo = new CommentInfo();
            commentInfo.setContent(content);
            commentInfo.setUserName(CommonUtil.getUserName());
            commentInfo.setStatus(1);
            Date data = new Date();
            commentInfo.setTime(ApplicationData.DATE_FORMAT.format(data));
            // Index 0 puts the new comment ahead of every loaded one.
            owner.activity.commentList.add(0, commentInfo);
            // The adapter is rebuilt over the same list, so this also works when no load has
            // created one yet.
            owner.activity.adapter = new CommentAdapter(owner.activity.context,
                    owner.activity.commentList);
            owner.activity.listView.setAdapter(owner.activity.adapter);
            // Uses >= because the added comment can push the count past a full page: pageSize 10
            // with 10 loaded gives 11, which keeps load-more on.
            if (owner.activity.commentList.size() >= owner.activity.pageSize) {
                owner.activity.listView.setLoadMoreState(true, "");
            } else {
                owner.activity.listView.setLoadMoreState(false, "");
            }
            // The input is cleared only after success, so a failed post leaves the text in place
            // for another try.
            owner.activity.commentEdit.setText("");
        }
    }
}
