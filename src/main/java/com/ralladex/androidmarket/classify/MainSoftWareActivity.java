/*
 * Hosts three embedded activities (recommend, classify, rank) as the pages of a ViewPager, under a
 * row of three tab cards with a sliding cursor image. onCreate creates a LocalActivityManager,
 * wires the tab cards, search bar and download icon, and measures the cursor. It then starts each
 * child activity and turns its window into a page view. A tab click moves the pager, and
 * TabPageChangeListener then moves the cursor and recolours the labels, using cursorOffset,
 * cursorWidth and currentTab from this activity. Lifecycle events are forwarded to the manager, so
 * the embedded activities resume, pause and are destroyed along with this one.
 */
package com.ralladex.androidmarket.classify;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralladex.androidmarket.BaseActivity;
import com.ralladex.androidmarket.R;
import com.ralladex.androidmarket.common.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class MainSoftWareActivity extends BaseActivity {

	private RelativeLayout searchCard;
	private RelativeLayout categoryCard;
	private RelativeLayout publishCard;
	TextView searchCardText;
	TextView categoryCardText;
	TextView publishCardText;
	private TextView searchBar;
	private ImageView downIcon;
	ViewPager pager;
	private List pageViews;
	ImageView cursorView;
	/**
	 * Pixel width of the cursor bitmap, set in initCursor and read once by the
	 * TabPageChangeListener constructor.
	 */
	int cursorWidth;
	/**
	 * Left margin that centres the cursor inside the first third of the screen; see initCursor.
	 */
	int cursorOffset = 0;
	/**
	 * Index of the page selected last. TabPageChangeListener uses it as the start point of the
	 * cursor animation and then overwrites it.
	 */
	int currentTab = 0;
	public static boolean active = false;

	private LocalActivityManager activityManager = null;// 界面管理器，用来new出内嵌的activity

	/**
	 * 初始化控件
	 */
	private void initViews() {
		searchCard = (RelativeLayout) findViewById(R.id.SearchCardButton);
		categoryCard = (RelativeLayout) findViewById(R.id.CategoryCardButton);
		publishCard = (RelativeLayout) findViewById(R.id.PublishCardButton);

		searchCardText = (TextView) findViewById(R.id.SearchCardText);
		categoryCardText = (TextView) findViewById(R.id.CategoryCardText);
		publishCardText = (TextView) findViewById(R.id.PublishCardText);

		// 给点击事件注册监听器
		searchCard.setOnClickListener(new TabClickListener(this, 0));
		// Indices 0, 1 and 2 must match the order in which initPager adds the pages: recommend,
		// classify, rank.
		categoryCard.setOnClickListener(new TabClickListener(this, 1));
		publishCard.setOnClickListener(new TabClickListener(this, 2));

		searchBar = (TextView) findViewById(R.id.serch_tv_bar);
		searchBar.setOnClickListener(new SearchOpenListener(this));

		downIcon = (ImageView) findViewById(R.id.down_icon);
		downIcon.setOnClickListener(new DownloadOpenListener(this));
	}


	/**
	 * Starts the child activity under id through activityManager and returns the decor view of its
	 * window, which becomes a pager page. activityManager has to exist already, which is why
	 * onCreate creates it before initPager runs.
	 */
	private View startTab(String id, Intent intent) {
		// 以下三行代码用来将内嵌的activity转化为view
		Window window = activityManager.startActivity(id, intent);
		View view = window.getDecorView();
		return view;
	}

	/**
	 * 初始化ViewPager
	 */
	private void initPager() {
		pager = (ViewPager) findViewById(R.id.vPager);
		pageViews = new ArrayList();

		Intent recommendIntent = new Intent(this,MainSoftWareRecommendActivity.class);
		View recommendView = startTab("Recommend", recommendIntent);
		pageViews.add(recommendView);

		Intent classifyIntent = new Intent(this,MainSoftWareClassifyActivity.class);
		View classifyView = startTab("Classify", classifyIntent);
		pageViews.add(classifyView);

		Intent rankIntent = new Intent(this,MainSoftWareRankActivity.class);
		View rankView = startTab("Rank", rankIntent);
		pageViews.add(rankView);

		// The order of pageViews fixes each page's index, which TabClickListener and
		// TabPageChangeListener rely on.
		pager.setAdapter(new TabPagerAdapter(this, pageViews));
		pager.setCurrentItem(0);
		// 给ViewPager添加监听器
		pager.setOnPageChangeListener(new TabPageChangeListener(this));
	}

	/**
	 * 初始化动画
	 */
	private void initCursor() {
		cursorView = (ImageView) findViewById(R.id.detailed_cursor);
		// Width in pixels of the decoded cursor drawable, later used for both the centring margin
		// and the step between tabs.
		cursorWidth = BitmapFactory.decodeResource(this.getResources(),R.drawable.animcursor_iv).getWidth();

		/**
		 * 获取屏幕的宽度
		 */
		DisplayMetrics displayMetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		// 将动画图片的偏移量    cursorOffset 经初始化为 ： （屏幕宽度 / 3 - 动画图片宽度）/2
		cursorOffset = (displayMetrics.widthPixels / 3 - cursorWidth) / 2;
		// Example: a 1080-pixel screen and a 120-pixel cursor give cursorOffset (360 - 120) / 2 =
		// 120. The shift goes into the image matrix, so TranslateAnimation values count from this
		// spot and tab 0 sits at x = 0.
		Matrix matrix = new Matrix();
		matrix.postTranslate(cursorOffset, 0);
		cursorView.setImageMatrix(matrix);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_game_layout_viewpage);

		// 创建activityManager
		activityManager = new LocalActivityManager(this, true);
		// The saved state is passed to the manager before any child is started in initPager, so
		// the manager can restore its embedded activities.
		activityManager.dispatchCreate(savedInstanceState);

		initViews();
		// initCursor must come before initPager, because TabPageChangeListener copies cursorOffset
		// and cursorWidth when it is constructed and does not see later changes.
		initCursor();
		initPager();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		activityManager.dispatchResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// isFinishing tells the manager whether the embedded activities are finishing along with
		// this one.
		activityManager.dispatchPause(isFinishing());
	}

	@Override
	protected void onDestroy() {
		// The children are destroyed before super.onDestroy, while this activity is still intact.
		activityManager.dispatchDestroy(isFinishing());
		super.onDestroy();
	}

	/**
	 * Back is consumed and handed to CommonUtil.exitApp. Every other key returns false
	 * without reaching super.
	 */
	@Override
	public boolean onKeyDown(int KeyCode, KeyEvent event) {
		boolean handled = false;
		if (KeyCode == KeyEvent.KEYCODE_BACK) {
			CommonUtil.exitApp(this);
			handled = true;
		}
		return handled;
	}
}
