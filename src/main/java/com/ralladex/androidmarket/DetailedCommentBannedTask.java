/*
 * Runnable run after a failed comment submission. It closes the progress dialog and, when the
 * status is 104, tells the user they are barred from commenting.
 */
package com.ralladex.androidmarket;

import com.ralladex.androidmarket.common.util.CommonUtil;
import com.ralladex.androidmarket.model.HttpResponse;

class DetailedCommentBannedTask implements Runnable {

    final DetailedCommentSubmitCallback owner;
    private final HttpResponse response;

    DetailedCommentBannedTask(DetailedCommentSubmitCallback owner, HttpResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        // The dialog is null-checked because it may never have been created.
        if (owner.activity.progressDialog != null) {
            owner.activity.progressDialog.dismiss();
        }
        if (response.getStatus() == 104) {
            CommonUtil.showToast(owner.activity.context, "由于你多次违规操作，你已被禁言!", false);
        }
    }
}
