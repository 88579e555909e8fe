/*
 * Category grid page. onCreate binds the grid and the loading and error widgets, then asks
 * ApiRequester for the category list, with a ClassifyCallback carrying the reply back. The reload
 * button hides the error panel, shows the progress bar and repeats the request. Tapping a cell
 * opens that category, with its details read from classifyList.
 */
package com.ralladex.androidmarket.classify;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralladex.androidmarket.BaseActivity;
import com.ralladex.androidmarket.R;

import java.util.List;

public class MainSoftWareClassifyActivity extends BaseActivity {

	GridView listView;
	LinearLayout noResultLayout;// 数据获取失败页面容器
	Button reloadButton;// 重新请求
	ImageView tipImage;// 异常提示图片
	TextView headTip;// 异常头提示
	ProgressBar progressBar;// 加载图标
	Context context;
	com.ralladex.androidmarket.adapter.SoftwareListAdapter adapter;
	/**
	 * Items behind the grid, read by position in ClassifyItemClickListener; this class never
	 * assigns it.
	 */
	List classifyList;

	public void initViews() {
		progressBar = (ProgressBar) findViewById(R.id.progress_wv);
		noResultLayout = (LinearLayout) findViewById(R.id.get_data_no_result);
		reloadButton = (Button) findViewById(R.id.get_data_reload);
		tipImage = (ImageView) findViewById(R.id.get_data_tip_iv);
		headTip = (TextView) findViewById(R.id.get_data_head_tip);

		reloadButton.setOnClickListener(new ReloadClickListener(this));

		listView = (GridView) findViewById(R.id.classify_gv);
		listView.setOnItemClickListener(new ClassifyItemClickListener(this));
	}


	/**
	 * Each call builds a fresh ClassifyCallback bound to this activity, so a reload works the same
	 * way as the first load.
	 */
	public void loadClassifyData() {
		com.ralladex.androidmarket.common.callback.ApiRequester.requestClassifyList(true,new ClassifyCallback(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_classify_layout);
		// Listeners read context when clicked, to start activities.
		context = this;
		initViews();
		loadClassifyData();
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
