/*
 * Runnable that applies a comment list reply on the UI thread, handling only status 200. The
 * parsed comments first set the load-more footer. Type 0 then replaces the list, takes the page
 * index from the first comment and installs a new adapter. Other types append and advance the page
 * index by one.
 */
package com.ralladex.androidmarket;

import com.ralladex.androidmarket.adapter.CommentAdapter;
import com.ralladex.androidmarket.common.parser.JsonParser;
import com.ralladex.androidmarket.common.util.CommonUtil;
import com.ralladex.androidmarket.model.CommentInfo;
import com.ralladex.androidmarket.model.HttpResponse;

import java.util.List;

class DetailedCommentLoadTask implements Runnable {

    final DetailedCommentLoadCallback owner;
    private final HttpResponse response;
    private final int type;

    DetailedCommentLoadTask(DetailedCommentLoadCallback owner, HttpResponse response, int type) {
        this.owner = owner;
        this.response = response;
        this.type = type;
    }

    @Override
    public void run() {
        if (response.getStatus() == 200) {
            List comments = JsonParser.parseCommentList(response.getContent());
            if (null != comments && comments.size() > 0) {
                // A full page may have more after it. With pageSize 10, ten comments enable
                // load-more and four disable it.
                if (comments.size() == owner.activity.pageSize) {
                    owner.activity.listView.setLoadMoreState(true, "");
                } else {
                    owner.activity.listView.setLoadMoreState(false, "");
                }
                if (type == 0) {
                    owner.activity.commentList.clear();
                    owner.activity.commentList.addAll(comments);
                    // The first comment's own page index is used; the size check above guarantees
                    // that comment exists.
                    owner.activity.pageIndex = ((CommentInfo) comments.get(0)).getPageIndex();
                    owner.activity.adapter = new CommentAdapter(owner.activity.context, owner.activity.commentList);
                    owner.activity.listView.setAdapter(owner.activity.adapter);
                    // Completes the refresh indicator whenever type 0 is loaded.
                    owner.activity.listView.onRefreshComplete("获取成功");
                } else {
                    // Load-more counts pages locally, so an index of 3 becomes 4 after this reply.
                    owner.activity.pageIndex = owner.activity.pageIndex + 1;
                    owner.activity.commentList.addAll(comments);
                    owner.activity.adapter.notifyDataSetChanged();
                }
            } else {
                // A null or empty list is logged and reported with a toast, leaving the existing
                // comments in place.
                CommonUtil.log("评论 responseInfo.list  ==== 数据为空 ");
                CommonUtil.showToast(owner.activity.context, "没有找到你想要的数据", false);
            }
        }
    }
}
