/*
 * Moves each reply onto the activity's UI thread, where the host fragment's progress dialog is
 * always dismissed. On status 200 it builds a local CommentInfo from the stored text, the user
 * name and the current time, and prepends it to the fragment's comment list. It then binds a new
 * adapter. It reads and writes the fragment's package-visible fields directly, so those must be
 * set before the request is sent.
 */
package com.ralladex.androidmarket.view;

import android.widget.EditText;

import com.ralladex.androidmarket.R;
import com.ralladex.androidmarket.adapter.CommentAdapter;
import com.ralladex.androidmarket.common.app.ApplicationData;
import com.ralladex.androidmarket.common.callback.NetworkCallback;
import com.ralladex.androidmarket.common.util.CommonUtil;
import com.ralladex.androidmarket.model.CommentInfo;
import com.ralladex.androidmarket.model.HttpResponse;

import java.util.Date;

/**
 * Reply of GameDetailFragment.submitComment (twin of DetailedCommentSubmitCallback). Keeps the
 * submitted text so a successful post shows it at the top of the comments without a reload
 * and clears the host screen's comment box.
 */
class SubmitCommentCallback implements NetworkCallback {

    final GameDetailFragment fragment;
    private final String content;

    SubmitCommentCallback(GameDetailFragment fragment, String content) {
        this.fragment = fragment;
        this.content = content;
    }

    @Override
    public void onStart(int type) {
    }

    @Override
    public void onSuccess(int type, final HttpResponse response, Object tag) {
        fragment.activity.runOnUiThread(new Runnable() {
            public void run() {
                fragment.progressDialog.dismiss();
                // Any other status in a success reply only dismisses the dialog, leaving the list
                // and the text box as they were.
                if (response.getStatus() == 200) {
                    CommentInfo commentInfo = new CommentInfo();
                    commentInfo.setContent(content);
                    commentInfo.setUserName(CommonUtil.getUserName());
                    commentInfo.setStatus(1);
                    commentInfo.setTime(ApplicationData.DATE_FORMAT.format(new Date()));
                    // Index 0 puts the new comment first. A fresh CommentAdapter is then built
                    // over the same list rather than notifying the old one, and it is set on the
                    // list view.
                    fragment.commentList.add(0, commentInfo);
                    fragment.commentAdapter = new CommentAdapter(fragment.activity, fragment.commentList);
                    fragment.commentListView.setAdapter(fragment.commentAdapter);
                    ((EditText) fragment.activity.findViewById(R.id.send_comment_edt)).setText("");
                }
            }
        });
    }

    /**
     * Dismisses the progress dialog; code 104 (banned poster) also shows the banned message.
     */
    @Override
    public void onFailure(int type, final HttpResponse response, Object tag) {
        fragment.activity.runOnUiThread(new Runnable() {
            public void run() {
                fragment.progressDialog.dismiss();
                if (response.getStatus() == 104) {
                    CommonUtil.showToast(fragment.activity, "由于你多次违规操作，你已被禁言!", false);
                }
            }
        });
    }
}
