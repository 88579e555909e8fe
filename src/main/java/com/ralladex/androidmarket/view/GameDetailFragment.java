/*
 * Shows one tab of a game's detail screen, chosen by the channel_id argument: tab 0 loads
 * screenshots and related apps, and any other value loads the comment list. Requests go through
 * ApiRequester and HotWordRequester with callback objects that hold this fragment. Those callbacks
 * post runnables onto the stored activity's UI thread, and the runnables write back into the
 * package-private view and list fields below. The fragment must be attached and created with a
 * GameInfo argument before its view is built, because every request and the description preview
 * read gameInfo.
 */
package com.ralladex.androidmarket.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralladex.androidmarket.R;
import com.ralladex.androidmarket.adapter.CommentAdapter;
import com.ralladex.androidmarket.adapter.MovieAdapter;
import com.ralladex.androidmarket.adapter.RelevantAdapter;
import com.ralladex.androidmarket.common.callback.ApiRequester;
import com.ralladex.androidmarket.common.callback.HotWordRequester;
import com.ralladex.androidmarket.common.util.AppVersionUtil;
import com.ralladex.androidmarket.common.util.CommonUtil;
import com.ralladex.androidmarket.common.util.DatiledMainLayout;
import com.ralladex.androidmarket.common.util.MyGridView;
import com.ralladex.androidmarket.common.util.ScollListView;
import com.ralladex.androidmarket.dialog.LoadingDialog;
import com.ralladex.androidmarket.model.GameInfo;

import java.util.ArrayList;
import java.util.List;

public class GameDetailFragment extends Fragment {

    /**
     * Set in onAttach. Every callback calls runOnUiThread on it, so it must be set before any
     * request finishes.
     */
    Activity activity;
    private RelativeLayout detailLayout;
    private RelativeLayout commentLayout;
    /**
     * 0 selects the detail tab and any other value selects the comment tab. It also decides what a
     * retry reloads.
     */
    int channelId;
    ProgressBar progressBar;
    LinearLayout noResultLayout;
    private ImageView failImage;

    private TextView headTip;

    public void loadDetail() {
        ApiRequester.requestDetail(gameInfo.getId(), true, new GameInfoCallback(this));
    }

    public void loadRelevantApps() {
        HotWordRequester.requestRelated(true, new RelatedCallback(this));
    }

    /*
     * 基本信息
     */
    GameInfo gameInfo;
    MyGridView relevantGrid;
    MovieAdapter movieAdapter;
    DatiledMainLayout movieLayout;
    TextView introduceView;
    boolean expanded;// 简介的展开收起状态
    RelevantAdapter relevantAdapter;
    List relevantList;

    // 评论
    ScollListView commentListView;
    CommentAdapter commentAdapter;
    /**
     * Shared with CommentRunnable, which clears and refills it on tag 0 and appends to it on later
     * pages. The adapter is built over this same list instance.
     */
    List commentList = new ArrayList<>();
    /**
     * Page number sent with each comment request. CommentRunnable resets it from the response on a
     * fresh load and increments it by one after each appended batch.
     */
    int commentPage = 1;
    /**
     * A response with at least this many comments keeps load-more enabled.
     */
    int pageSize = 50;
    LoadingDialog progressDialog;// 加载对话框

    // 加载评论
    public void loadComments(int tag) {// tag: 当前请求的分页标记
        // The tag travels with the callback to CommentRunnable, where 0 replaces the list and any
        // other value appends.
        ApiRequester.requestComments(commentPage,
                gameInfo.getId(), true, new CommentCallback(this, tag));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = LayoutInflater.from(getActivity()).inflate(
                R.layout.news_fragment, null, false);
        
        // 初始化两个tab的布局
        detailLayout = (RelativeLayout) v
                .findViewById(R.id.detail_rl);
        commentLayout = (RelativeLayout) v.findViewById(R.id.comment_rl);
        // Only the active tab's data is requested and only its layout is shown; the other layout
        // stays GONE.
        if (channelId == 0) {
            // 加载详情截图
            loadDetail();
            // 加载相关应用
            loadRelevantApps();

            detailLayout.setVisibility(View.VISIBLE);
            commentLayout.setVisibility(View.GONE);
        } else {
            // 加载评论
            loadComments(0);

            detailLayout.setVisibility(View.GONE);
            commentLayout.setVisibility(View.VISIBLE);
        }


        // The result runnables write to these views, so these fields must be assigned before any
        // response is applied on the UI thread.
        progressBar = (ProgressBar) v.findViewById(R.id.progress_wv);
        noResultLayout = (LinearLayout) v
                .findViewById(R.id.get_data_no_result);
        failImage = (ImageView) v.findViewById(R.id.get_data_fail);
        headTip = (TextView) v.findViewById(R.id.get_data_head_tip);
        
        noResultLayout.setOnClickListener(new RetryClickListener(this));
        /*
         * 基本信息相关视图
         */
        movieLayout = (DatiledMainLayout) v
                .findViewById(R.id.movieLayout);

        introduceView = (TextView) v
                .findViewById(R.id.detail_main_instroduce);
        String introduce = gameInfo.getIntroduce();
        // Starts collapsed: a 60-character description shows its first 45 characters followed by
        // an ellipsis. DescriptionToggleListener then switches between this preview and the full
        // text.
        introduceView.setText(introduce.length() >= 45 ? introduce.substring(0, 45) + "..." : introduce);
        introduceView.setOnClickListener(new DescriptionToggleListener(this));
        relevantGrid = (MyGridView) v
                .findViewById(R.id.relevant_gv);
        /*
         * 评论相关视图
         */
        commentListView = (ScollListView) v
                .findViewById(R.id.detail_main_lv);
        commentListView.setOnLoadMoreListener(new CommentLoadMoreListener(this));

        return v;
    }

    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // If there are no arguments, the channel falls back to 0, the detail tab.
        channelId = args != null ? args.getInt("channel_id", 0) : 0; // 通过id确定当前的Tab页
        gameInfo = (GameInfo) args.getSerializable("GameInfo");
        super.onCreate(savedInstanceState);
    }

    /**
     * 提交评论
     */
    public void submitComment(final String content) {

        // Content that is empty, or that CommonUtil.isBlank rejects, triggers a toast and nothing
        // is sent.
        if (TextUtils.isEmpty(content)
                || CommonUtil.isBlank(content)) {
            CommonUtil.showToast(activity,
                    "评论内容不能为空...", false);
            return;
        }

        // Kept in the package-visible progressDialog field, and DismissListener is registered on
        // it.
        progressDialog = new LoadingDialog(activity, "正在提交中...", true, true);

        progressDialog.setOnDismissListener(new DismissListener(this));
        // Sends the app version, the user id, the game id and the content after
        // AppVersionUtil.encode. The raw content is also handed to SubmitCommentCallback.
        ApiRequester.postComment(AppVersionUtil
                .getVersion(activity), CommonUtil.getUserId(),
                gameInfo.getId(),
                AppVersionUtil
                        .encode(content), true,
                new SubmitCommentCallback(this, content));
    }

}
