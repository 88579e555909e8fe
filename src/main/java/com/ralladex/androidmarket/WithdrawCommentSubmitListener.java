/*
 * Submits the text typed in the comment box through the comment fragment, but only when the shown
 * app is installed; otherwise it returns the pager to the first page and shows a toast.
 */
package com.ralladex.androidmarket;

import android.view.View;

import com.ralladex.androidmarket.common.util.CommonUtil;

/**----------------------------------------------
 * 评论提交
 *-----------------------------------------------
 */
class WithdrawCommentSubmitListener implements View.OnClickListener {
    final WithdrawActivity activity;

    WithdrawCommentSubmitListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (CommonUtil.isAppInstalled(activity.appContext,
                activity.gameInfo.getPackageName())) {
            // The text is passed exactly as typed; an empty box is not checked here.
            String commentContent = activity.commentEdit.getText()
                    .toString();
            activity.commentFragment
                    .submitComment(commentContent);
        } else {
            activity.viewPager.setCurrentItem(0);
            CommonUtil.showToast(activity.appContext,
                    "你还没有安装此应用，不能评论!", false);

        }
    }
}
