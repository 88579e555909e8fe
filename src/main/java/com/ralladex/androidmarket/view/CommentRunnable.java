/*
 * Applies a comment-list response on the UI thread. A 200 response is parsed into comments, which
 * either replace the fragment's list and adapter or are appended to them, and the load-more footer
 * is switched on or off by comparing the batch size with the page size. Responses with any other
 * status change nothing here.
 */
package com.ralladex.androidmarket.view;

import java.util.List;

import android.view.View;

import com.ralladex.androidmarket.adapter.CommentAdapter;
import com.ralladex.androidmarket.common.parser.JsonParser;
import com.ralladex.androidmarket.common.util.CommonUtil;
import com.ralladex.androidmarket.model.HttpResponse;

class CommentRunnable implements Runnable {
    final CommentCallback parent;
    private final int tag;
    private final HttpResponse response;

    CommentRunnable(CommentCallback callback,
            HttpResponse response, int tag) {
        this.parent = callback;
        this.response = response;
        this.tag = tag;
    }

    public void run() {
        if (response.getStatus() == 200) {
            List list = JsonParser.parseCommentList(response.getContent());
            CommonUtil.log("-------- comment list.size() =" + list.size());
            // An empty result shows a toast and leaves the list, the page counter and the view
            // visibility untouched.
            if ((list == null) || (list.size() <= 0)) {
                CommonUtil.showToast(parent.fragment.activity, "没有找到你想要的数据", false);
            } else {
                // A full batch means more may remain. With pageSize 50, a batch of 50 items
                // enables load-more and a batch of 49 disables it.
                if (list.size() >= parent.fragment.pageSize) {
                    parent.fragment.commentListView.setLoadMoreState(true, "");
                } else {
                    parent.fragment.commentListView.setLoadMoreState(false, "");
                }
                parent.fragment.progressBar.setVisibility(View.GONE);
                parent.fragment.noResultLayout.setVisibility(View.GONE);
                parent.fragment.commentListView.setVisibility(View.VISIBLE);
                // Tag 0 is a fresh load: the list is rebuilt, the page number comes from the
                // response and a new adapter is bound. Other tags append, advance commentPage by
                // one and refresh the existing adapter, so a tag-0 load must have created that
                // adapter first.
                if (tag == 0) {
                    parent.fragment.commentList.clear();
                    parent.fragment.commentList.addAll(list);
                    parent.fragment.commentPage = response.getPage();
                    parent.fragment.commentAdapter = new CommentAdapter(parent.fragment.activity,
                            parent.fragment.commentList);
                    parent.fragment.commentListView
                            .setAdapter(parent.fragment.commentAdapter);
                } else {
                    parent.fragment.commentPage++;
                    parent.fragment.commentList.addAll(list);
                    parent.fragment.commentAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
