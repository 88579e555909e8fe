/*
 * Shows and posts comments for one game, and runs as the comment page inside the detail pager.
 * onCreate builds the views, reads GameInfo from the intent's "GameInfo" extra, then requests
 * comments with load type 0. Sending reads the edit box, refuses empty input with a toast, shows a
 * loading dialog and posts the encoded text along with the device id, user id and game id.
 * closeActivity, which the hosting pager calls on destroy, drops this activity from the shared
 * activity list and finishes it.
 */
package com.ralladex.androidmarket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.ralladex.androidmarket.adapter.CommentAdapter;
import com.ralladex.androidmarket.common.app.ActivityManagerHelper;
import com.ralladex.androidmarket.common.callback.ApiRequester;
import com.ralladex.androidmarket.common.util.AppVersionUtil;
import com.ralladex.androidmarket.common.util.CommonUtil;
import com.ralladex.androidmarket.common.util.ScollListView;
import com.ralladex.androidmarket.dialog.LoadingDialog;
import com.ralladex.androidmarket.model.GameInfo;

import java.util.ArrayList;
import java.util.List;

public class DetailedCommentActivity extends BaseActivity {

	ScollListView listView;

	CommentAdapter adapter;

	List commentList = new ArrayList();

	/**
	 * Page number sent by loadComments; it starts at 1.
	 */
	int pageIndex = 1;

	int pageSize = 50;

	Context context;

	GameInfo gameInfo;

	private Button detonateButton;

	private Button sendButton;

	LoadingDialog progressDialog;

	RelativeLayout sendLayout;

	RelativeLayout detonateLayout;

	EditText commentEdit;

	/**
	 * Reads gameInfo, so loadGameInfo must run first, as it does in onCreate. The type is passed
	 * through to the callback along with this activity.
	 */
	public void loadComments(int type) {
		ApiRequester.requestComments(pageIndex, gameInfo.getId(),
				true, new DetailedCommentLoadCallback(this, type));
	}

	public void closeActivity() {
		ActivityManagerHelper.getInstance().removeActivity(this);
		finish();
	}

	protected void loadGameInfo() {

		try {
			Intent intent = getIntent();
			if (intent == null) {
				return;
			}
			// Any failure to read or cast the extra is printed, and gameInfo stays null.
			gameInfo = (GameInfo) intent.getSerializableExtra("GameInfo");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void initViews() {
		detonateLayout = (RelativeLayout) findViewById(R.id.send_comment_detonate_rl);
		sendLayout = (RelativeLayout) findViewById(R.id.send_comment_rl);
		detonateButton = (Button) findViewById(R.id.send_comment_detonate_btn);
		commentEdit = (EditText) findViewById(R.id.send_comment_edt);
		sendButton = (Button) findViewById(R.id.send_comment_btn);

		sendButton.setOnClickListener(new DetailedCommentWriteListener(this));

		detonateButton
				.setOnClickListener(new DetailedCommentGuardListener(this));

		listView = (ScollListView) findViewById(R.id.detail_main_lv);
		listView.setOnLoadMoreListener(new DetailedCommentLoadMoreListener(this));
	}

	public void submitComment() {

		String content = commentEdit.getText().toString();
		// Nothing is sent unless both checks pass; otherwise only the toast shows.
		if (TextUtils.isEmpty(content) || CommonUtil.isBlank(content)) {
			CommonUtil.showToast(context, "评论内容不能为空...", false);
			return;
		}
		// The dismiss listener is attached before the request goes out.
		progressDialog = new LoadingDialog(context, "正在提交中...", true, true);
		progressDialog
				.setOnDismissListener(new DetailedCommentDismissListener(this));

		// The server receives the encoded text, while the callback keeps the raw content.
		ApiRequester.postComment(
				AppVersionUtil.getDeviceId(context),
				CommonUtil.getUserId(),
				gameInfo.getId(),
				AppVersionUtil.encode(content),
				true, new DetailedCommentSubmitCallback(this, content));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detailed_comment_layout);
		context = this;
		initViews();
		loadGameInfo();
		loadComments(0);

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
