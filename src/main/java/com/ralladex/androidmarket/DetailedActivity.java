/*
 * Shows one game's detail screen as a two-page swipe view. Each page is the window of a child
 * activity that a LocalActivityManager starts: the detail page first, the comment page second.
 * Both pages receive the GameInfo read from the launching intent. onCreate fixes the order: it
 * creates the local manager and passes it the saved state, loads gameInfo, prepares the image
 * loader, registers the comment receiver, then sets up the cursor, the header and the pager. Tab
 * clicks, page changes, search, share and the back icon are handed to listener objects that
 * receive this activity. onDestroy closes both child activities by their ids, unregisters the
 * receiver and destroys the manager before calling super.
 */
package com.ralladex.androidmarket;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralladex.androidmarket.common.util.ShareUtils;
import com.ralladex.androidmarket.model.GameInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DetailedActivity extends BaseActivity {

	/**
	 * Pixel width of the main_game_page bitmap, measured in initCursor.
	 */
	int cursorWidth;

	private List pageViews;

	ViewPager viewPager;

	ImageView cursorImage;

	/**
	 * Left shift in pixels applied to the cursor image so it sits centred under the first tab.
	 */
	int cursorOffset = 0;

	/**
	 * Page index the cursor starts on; 0 matches the first page that initViewPager selects.
	 */
	int cursorPosition = 0;

	private ImageLoader imageLoader;

	private DisplayImageOptions displayOptions;

	/**
	 * Created in onCreate; owns the child activities started under the ids "detail" and "comment".
	 */
	private LocalActivityManager activityManager = null;

	private RelativeLayout detailButtonLayout, commentButtonLayout;

	GameInfo gameInfo;

	private TextView nameText;

	private TextView sizeText;

	private TextView downloadNumText;

	private TextView versionText;

	private TextView recommendText;

	TextView detailedCardText;

	TextView commentCardText;

	private ImageView iconView;

	private Button authorityButton;

	private ImageView backIcon;

	private CommentReceiver commentReceiver;

	/**
	 * Starts the child activity under the given id and returns its window's decor view for use as
	 * a pager page. onDestroy looks the children up again by these same ids.
	 */
	private View getTabView(String id, Intent intent) {

		return this.activityManager.startActivity(id, intent).getDecorView();

	}

	private void registerCommentReceiver() {
		// The receiver is kept in a field so that onDestroy can unregister the same instance.
		commentReceiver = new CommentReceiver(this);

		IntentFilter filter = new IntentFilter();
		filter.addAction("come.market.app.comment");

		registerReceiver(commentReceiver, filter);
	}

	private void initViews() {
		detailButtonLayout = (RelativeLayout) findViewById(R.id.DetailedButton);
		commentButtonLayout = (RelativeLayout) findViewById(R.id.CommentButton);
		recommendText = (TextView) findViewById(R.id.detail_xb_recommend);
		detailedCardText = (TextView) findViewById(R.id.DetailedCardText);
		commentCardText = (TextView) findViewById(R.id.commentCardText);
		backIcon = (ImageView) findViewById(R.id.detailed_back_iv);

		// Tab indices 0 and 1 match the pager's detail and comment pages; the back icon gets 3.
		detailButtonLayout.setOnClickListener(new DetailedTabClickListener(
				this, 0));
		commentButtonLayout.setOnClickListener(new DetailedTabClickListener(
				this, 1));
		backIcon.setOnClickListener(new DetailedTabClickListener(this, 3));
		nameText = (TextView) findViewById(R.id.game_list_item_name);
		sizeText = (TextView) findViewById(R.id.game_list_item_size);
		downloadNumText = (TextView) findViewById(R.id.game_list_item_down_num);
		iconView = (ImageView) findViewById(R.id.game_item_iv_head);
		versionText = (TextView) findViewById(R.id.game_list_item_version);
		authorityButton = (Button) findViewById(R.id.game_item_iv_authority);

		// The header text, icon and search listener are set only when the intent carried a
		// GameInfo. The share listener below is attached either way.
		if (gameInfo != null) {
			nameText.setText(gameInfo.getName());
			sizeText.setText("大小:" + gameInfo.getSize());
			downloadNumText.setText(new StringBuilder()
					.append(gameInfo.getDownloadCount()).append("次下载").toString());
			versionText.setText("版本:" + gameInfo.getVersionName());
			recommendText.setText(gameInfo.getRecommend());
			// Authority 0 swaps in the official badge; any other value keeps the layout's default
			// background.
			if (gameInfo.getAuthority() == 0) {
				authorityButton.setBackgroundResource(R.drawable.icon_officail);
			}
			// imageLoader and displayOptions are assigned in onCreate before initViews runs, so
			// they are set by this point.
			imageLoader.displayImage(gameInfo.getIconUrl(), iconView, displayOptions);
			((ImageView) findViewById(R.id.game_item_iv_search))
					.setOnClickListener(new DetailedSearchListener(this));
		}

		((ImageView) findViewById(R.id.game_item_iv_down))
				.setOnClickListener(new DetailedShareListener(this));
	}

	private void initViewPager() {

		viewPager = (ViewPager) findViewById(R.id.vPager);
		// The detail page is added first and the comment page second, so page index 0 is detail
		// and index 1 is comment, matching the tab indices.
		pageViews = new ArrayList();

		Intent detailIntent = new Intent(this, DetailedMainActivity.class);
		// The key "GameInfo" is the same one the child activities read back.
		detailIntent.putExtra("GameInfo", gameInfo);

		pageViews.add(getTabView("detail", detailIntent));

		Intent commentIntent = new Intent(this, DetailedCommentActivity.class);
		commentIntent.putExtra("GameInfo", gameInfo);
		pageViews.add(getTabView("comment", commentIntent));

		viewPager.setAdapter(new DetailedPagerAdapter(pageViews));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new DetailedTabPageListener(this));
	}

	private void initCursor() {
		this.cursorImage = (ImageView) findViewById(R.id.detailed_cursor);

		// Decodes the drawable only to learn its width; the cursor's offset depends on it.
		cursorWidth = BitmapFactory.decodeResource(getResources(),
				R.drawable.main_game_page).getWidth();
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;
		// centers the cursor within the first of the two tab halves
		this.cursorOffset = (screenW / 2 - cursorWidth) / 2;
		// Shifts the cursor right by cursorOffset. For example, a 1080 px screen and a 200 px
		// bitmap give (540 - 200) / 2 = 170 px.
		Matrix matrix = new Matrix();
		matrix.postTranslate(cursorOffset, 0);
		cursorImage.setImageMatrix(matrix);
	}

	/**
	 * Leaves gameInfo null when there is no intent, no extras, or when reading the extra throws.
	 * The exception is printed and swallowed, so onCreate carries on with a null game.
	 */
	protected void loadGameInfo() {

		try {
			Intent intent = getIntent();
			if (intent == null) {
				return;
			}
			Bundle extras = intent.getExtras();
			if (extras == null) {
				return;
			}
			gameInfo = (GameInfo) extras.getSerializable("GameInfo");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detailed_layout_viewpage);
		// true puts the manager in single mode, where only one child activity is kept resumed at a
		// time.
		this.activityManager = new LocalActivityManager(this, true);
		// Must run before any child is started in initViewPager, so the children can restore from
		// savedInstanceState.
		this.activityManager.dispatchCreate(savedInstanceState);
		loadGameInfo();
		imageLoader = ShareUtils.getImageLoader(getApplicationContext());

		displayOptions = ShareUtils.getDisplayOptions(R.drawable.ic_launcher,
				R.drawable.image_loading_default_bg);
		// The order matters: initCursor sets the cursor first, initViews needs gameInfo and the
		// loader, and initViewPager needs gameInfo for both child intents.
		registerCommentReceiver();
		initCursor();
		initViews();
		initViewPager();

	}

	@Override
	public void onDestroy() {
		// A non-null viewPager means initViewPager ran and both children were started.
		if (viewPager != null) {
			Activity activity = activityManager.getActivity("detail");
			// release on the detail child unregisters its download listeners and finishes it;
			// closeActivity finishes the comment child.
			if (activity != null && activity instanceof DetailedMainActivity) {
				((DetailedMainActivity) activity).release();
			}

			activity = activityManager.getActivity("comment");
			if (activity != null && activity instanceof DetailedCommentActivity) {
				((DetailedCommentActivity) activity).closeActivity();
			}
		}

		if (commentReceiver != null) {
			unregisterReceiver(commentReceiver);
		}
		// Destroys the child activities, passing whether this activity is finishing, before the
		// parent's own onDestroy.
		activityManager.dispatchDestroy(isFinishing());

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Back finishes the activity and reports the key as handled. Every other key returns false
		// without calling super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handled = true;
			finish();
		}
		return handled;
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
