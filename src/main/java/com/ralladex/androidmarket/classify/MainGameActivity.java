/*
 * Hosts the game section as three embedded activities, whose decor views become the pages of one
 * ViewPager. A LocalActivityManager starts them and receives this activity's lifecycle calls, so
 * the children are resumed, paused and destroyed along with it. Tab clicks go to
 * GameTabClickListener with the tab's index. Page changes go to GameTabPageListener, which works
 * from the offset and cursorWidth that initCursor computes.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.ralladex.androidmarket.BaseActivity;
import com.ralladex.androidmarket.R;
import com.ralladex.androidmarket.common.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The 游戏 section (twin of MainSoftWareActivity): its recommend, classify and rank pages are
 * embedded activities shown in one ViewPager, under three tabs with a sliding cursor.
 */
public class MainGameActivity extends BaseActivity {

	ViewPager viewPager;
	TextView firstTab;
	TextView secondTab;
	TextView thirdTab;
	ImageView cursor;
	int offset = 0;
	int cursorWidth;
	/**
	 * Starts at 0, matching the page that initPager selects first.
	 */
	int currentIndex = 0;

	private LocalActivityManager activityManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// initCursor runs before initPager: GameTabPageListener reads offset and cursorWidth when
		// it is built.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_game_layout_viewpage);

		activityManager = new LocalActivityManager(this, true);
		// Passes the saved state to the manager. This runs before initPager starts any child.
		activityManager.dispatchCreate(savedInstanceState);

		initViews();
		initCursor();
		initPager();
	}

	private void initViews() {
		firstTab = (TextView) findViewById(R.id.SearchCardText);
		secondTab = (TextView) findViewById(R.id.CategoryCardText);
		thirdTab = (TextView) findViewById(R.id.PublishCardText);
		// Each tab gets its page index 0, 1 or 2, in the same order the pages are added in
		// initPager.
		findViewById(R.id.SearchCardButton).setOnClickListener(new GameTabClickListener(this, 0));
		findViewById(R.id.CategoryCardButton).setOnClickListener(new GameTabClickListener(this, 1));
		findViewById(R.id.PublishCardButton).setOnClickListener(new GameTabClickListener(this, 2));
		// SearchButtonListener here is a class of this classify package, found without an import,
		// not the search screen's package-private class.
		findViewById(R.id.serch_tv_bar).setOnClickListener(new SearchButtonListener(this));
		findViewById(R.id.down_icon).setOnClickListener(new GameDownloadClickListener(this));
	}

	private void initCursor() {
		cursor = (ImageView) findViewById(R.id.detailed_cursor);
		// The cursor drawable is decoded only to read its width in pixels.
		cursorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.animcursor_iv).getWidth();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// Centres the cursor under the first of three tabs.
		offset = (displayMetrics.widthPixels / 3 - cursorWidth) / 2;
		Matrix matrix = new Matrix();
		// For example, on a 720-pixel-wide screen with a 60-pixel cursor, offset is (240 - 60) / 2
		// = 90.
		matrix.postTranslate(offset, 0);
		cursor.setImageMatrix(matrix);
	}

	private void initPager() {
		viewPager = (ViewPager) findViewById(R.id.vPager);
		List pageViews = new ArrayList();
		// The order here fixes the page indices: 0 is recommend, 1 is classify and 2 is rank. The
		// ids Recommend, Classify and Rank must stay distinct within the manager.
		pageViews.add(activityManager.startActivity("Recommend",
				new Intent(this, MainGameRecommendActivity.class)).getDecorView());
		pageViews.add(activityManager.startActivity("Classify",
				new Intent(this, MainGameClassifyActivity.class)).getDecorView());
		pageViews.add(activityManager.startActivity("Rank",
				new Intent(this, MainGameRankActivity.class)).getDecorView());
		viewPager.setAdapter(new GamePagerAdapter(this, pageViews));
		viewPager.setCurrentItem(0);
		// The listener is set after setCurrentItem(0), so that first selection is never reported
		// to it.
		viewPager.setOnPageChangeListener(new GameTabPageListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Children are resumed after this activity resumes.
		activityManager.dispatchResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Children are paused after this activity, and the manager is told whether this activity
		// is finishing.
		activityManager.dispatchPause(isFinishing());
	}

	@Override
	protected void onDestroy() {
		// Children are destroyed before super.onDestroy runs.
		activityManager.dispatchDestroy(isFinishing());
		super.onDestroy();
	}

	/**
	 * Back leaves the app, as on the other root tabs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			CommonUtil.exitApp(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
