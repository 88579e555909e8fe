/*
 * Game detail screen for the GameInfo passed in the intent. bindGameInfo fills the header, and
 * initTabs builds a details tab and a comments tab, creates the download helpers, binds the
 * download button to the game's download URL and wires the two comment-bar buttons. Download
 * callbacks push task state into taskManager. Install and download-list events reset the button on
 * the UI thread while the game is not installed. A result with request code 1 and result code 10
 * rebuilds the tabs through refreshTabs.
 */
package com.ralladex.androidmarket;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gxz.PagerSlidingTabStrip;
import com.ralladex.androidmarket.adapter.MainPagerAdapter;
import com.ralladex.androidmarket.common.util.AppVersionUtil;
import com.ralladex.androidmarket.common.util.BaseHolder;
import com.ralladex.androidmarket.common.util.ShareUtils;
import com.ralladex.androidmarket.data.SettingsManager;
import com.ralladex.androidmarket.model.GameInfo;
import com.ralladex.androidmarket.listener.DownloadObserver;
import com.ralladex.androidmarket.listener.ObserverRegistry;
import com.ralladex.androidmarket.view.GameDetailFragment;
import com.ralladex.androidmarket.view.MyViewPager;
import com.mozillaonline.providers.downloads.DownloadInfo;
import com.mozillaonline.providers.downloads.DownloadListeners;
import com.mozillaonline.providers.downloads.DownloadListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.Collection;

@SuppressLint("NewApi")
public class WithdrawActivity extends FragmentActivity implements DownloadObserver , DownloadListener{
    public Context appContext;
    /**
     * Read once in readGameInfo. It stays null when the intent has no "GameInfo" extra;
     * bindGameInfo then leaves the header unfilled and the callbacks that compare against it do
     * nothing.
     */
    GameInfo gameInfo;
    private ImageView backView,iconView;
    MyViewPager viewPager;
    private TextView gameNameView, nameView, sizeView, downNumView, versionView,recommendView;
    private Button authorityButton;
    private PagerSlidingTabStrip tabStrip;
    /**
     * Fragments handed to MainPagerAdapter, in tab order. refreshTabs removes them from the
     * fragment manager and clears the list before initTabs fills it again.
     */
    private ArrayList tabFragments = new ArrayList();
    private DisplayImageOptions imageOptions;
    /**
     * This instance from getInstance is replaced in onCreate by ShareUtils.getImageLoader before
     * bindGameInfo shows the icon.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();

    com.mozillaonline.providers.downloads.DownloadManager downloadManager;
    com.mozillaonline.providers.DownloadController localProvider;
    /**
     * Null before the first initTabs. Each call to initTabs replaces it with a new
     * WithdrawTaskHolder.
     */
    private BaseHolder taskManager;
    RelativeLayout downLayout;
    RelativeLayout commentBarLayout;
    RelativeLayout commentLayout,detonateLayout;
    EditText commentEdit;
    ProgressBar progressBar;
    SettingsManager preferenceHelper;

    /**
     * After initTabs it points at the last fragment built, the comments tab with channel_id 1,
     * because the loop reassigns it for each title.
     */
    GameDetailFragment commentFragment;

    /**
     * Rebuilds the tabs by running initTabs again, after removing the old fragments (else the
     * pager would keep showing them, and commentFragment would be a new one it never shows).
     */
    private void refreshTabs() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Object fragment : tabFragments)
            transaction.remove((Fragment) fragment);
        transaction.commit();
        // executePendingTransactions performs the removal now, so it is complete before initTabs
        // attaches the new fragments.
        getSupportFragmentManager().executePendingTransactions();
        // Without clearing, the new adapter would get four fragments for two titles.
        tabFragments.clear();
        initTabs();
    }

    @Override
    public void onPackageInstalled(String packageName) {
        // The caller's thread is not assumed, so the button refresh is posted to the UI thread.
        // Only this game's package resets the button, and only while it is not installed.
        if (gameInfo != null && packageName.equals(gameInfo.getPackageName())
                && AppVersionUtil.getInstallState(appContext, packageName, gameInfo.getVersionCode()) == 0)
            runOnUiThread(new WithdrawButtonRefreshRunnable(this));
    }

    @Override
    public void onStatusChanged(String id, int status) {
        // Not filtered by game: any task that byKey finds is forwarded, unlike onDownloadsUpdated,
        // which looks only at this game's id.
        DownloadInfo info = downloadManager.byKey(id, status);
        if (info == null)
            return;
        if (taskManager != null) {
            // info.url is the key, the same kind of value initTabs passes to bindView for the
            // button.
            String packName = info.url;
            taskManager.updateInfo(packName, info);
            taskManager.refresh(packName);
        }
    }

    @Override
    public void onDownloadsUpdated(Collection changed) {
        // Only this game's own download is tracked. changed is not read, and nothing happens
        // without gameInfo.
        if (gameInfo == null)
            return;
        // The game's id is passed straight to byId as the download id.
        int downID = gameInfo.getId();
        DownloadInfo dataTaskList = downloadManager.byId(downID);
        if (dataTaskList == null)
            return;
        if (taskManager == null)
            return;
        String packName = dataTaskList.url;
        if (TextUtils.isEmpty(packName))
            return;
        taskManager.updateInfo(packName, dataTaskList);
        taskManager.refresh(packName);
    }

    @Override
    public void onDownloadsChanged(DownloadInfo[] newDownloads) {
        // Only a deleted download of this game resets the button, and only while it is not installed.
        for (DownloadInfo item : newDownloads) {
            // Matching is by download URL and runs once per item, so several matching entries post
            // the reset several times.
            if (gameInfo != null && item.url != null && item.url.equals(gameInfo.getDownloadUrl())
                    && AppVersionUtil.getInstallState(appContext, gameInfo.getPackageName(), gameInfo.getVersionCode()) == 0)
                runOnUiThread(new WithdrawButtonResetRunnable(this));
        }
    }

    /**
     * Requires a non-null gameInfo, which is read for the install state and the download URL that
     * binds the button. Besides the tabs, this creates downloadManager and taskManager.
     * onStatusChanged dereferences downloadManager, so it is only usable after the first initTabs.
     */
    public void initTabs() {
        ArrayList<String> tabTitles = new ArrayList<String>();
        tabTitles.add("详情");
        tabTitles.add("评论");

        // Titles map to channel_id by position: "详情" gets 0 and any other title gets 1. Both
        // fragments receive the same GameInfo.
        for (String title : tabTitles) {

            Bundle bundle = new Bundle();
            if (title.equals("详情")) {
                bundle.putInt("channel_id", 0);
            } else {
                bundle.putInt("channel_id", 1);
            }
            bundle.putSerializable("GameInfo", gameInfo);
            commentFragment = new GameDetailFragment();
            commentFragment.setArguments(bundle);

            tabFragments.add(commentFragment);
        }

        // setViewPager follows setAdapter so the strip has an adapter to read the titles from.
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), tabTitles, tabFragments));
        tabStrip.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // These helpers are created again on every call, so refreshTabs also replaces
        // downloadManager and taskManager.
        preferenceHelper = SettingsManager.getInstance(appContext);
        localProvider = new com.mozillaonline.providers.DownloadController(appContext);
        downloadManager = new com.mozillaonline.providers.downloads.DownloadManager(appContext);
        taskManager = new WithdrawTaskHolder(WithdrawActivity.this);
        downButton = (Button) findViewById(R.id.detail_main_down);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // 0: not installed, 1: update available, otherwise installed
        int status = AppVersionUtil.getInstallState(appContext, gameInfo.getPackageName(), gameInfo.getVersionCode());
        if (status == 0) {
            downButton.setText("下载");
            // Only the not-installed case sets a background. The update and open cases keep
            // whatever background the button already has.
            downButton.setBackgroundResource(R.drawable.selector_public_btn);
        } else if(status == 1) {
            downButton.setText("更新");
        }else
            downButton.setText("打开");

        // Binding by download URL lets taskManager.refresh update this button's text and state.
        taskManager.bindView(gameInfo.getDownloadUrl(), downButton);
        downButton.setOnClickListener(new WithdrawDownloadClickListener(this));
        detonateLayout = (RelativeLayout)findViewById(R.id.send_comment_detonate_rl);
        commentLayout = (RelativeLayout)findViewById(R.id.send_comment_rl);
        detonateButton = (Button)findViewById(R.id.send_comment_detonate_btn);
        commentEdit = (EditText)findViewById(R.id.send_comment_edt);
        sendCommentButton = (Button)findViewById(R.id.send_comment_btn);
        // The comment-bar buttons are looked up and wired on every initTabs call, so a rebuild
        // gives them new listener instances.
        sendCommentButton.setOnClickListener(new WithdrawCommentSubmitListener(this));
        detonateButton.setOnClickListener(new WithdrawCommentClickListener(this));
    }

    private Button detonateButton,sendCommentButton;

    /**
     * Any failure while reading, such as an extra that is not a GameInfo, is printed and leaves
     * gameInfo as it was.
     */
    protected void readGameInfo() {
        try {
            Intent intent = getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    gameInfo = (GameInfo) bundle.getSerializable("GameInfo");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the header views and fills them only when gameInfo is set, while the share button
     * is wired either way. It uses imageOptions and imageLoader, so onCreate must set both first.
     */
    public void bindGameInfo() {
        recommendView=(TextView) findViewById(R.id.detail_xb_recommend);
        backView = (ImageView) findViewById(R.id.detailed_back_iv);
        nameView = (TextView) findViewById(R.id.game_list_item_name);
        sizeView = (TextView) findViewById(R.id.game_list_item_size);
        downNumView = (TextView) findViewById(R.id.game_list_item_down_num);
        iconView = (ImageView) findViewById(R.id.game_item_iv_head);
        versionView = (TextView) findViewById(R.id.game_list_item_version);
        authorityButton = (Button) findViewById(R.id.game_item_iv_authority);
        gameNameView = (TextView) findViewById(R.id.game_name);
        if (gameInfo != null) {
            nameView.setText(gameInfo.getName());
            sizeView.setText("大小:" + gameInfo.getSize());
            downNumView.setText(String.valueOf(gameInfo.getDownloadCount()) + "次下载");
            versionView.setText("版本:" + gameInfo.getVersionName());
            recommendView.setText(gameInfo.getRecommend());
            gameNameView.setText("" + gameInfo.getName());
            // Authority 0 gets the icon_officail background. Any other value keeps the background
            // from the layout.
            if (gameInfo.getAuthority() == 0) {
                authorityButton.setBackgroundResource(R.drawable.icon_officail);
            }
            imageLoader.displayImage(gameInfo.getIconUrl(), iconView, imageOptions);
            ImageView searchImage = (ImageView) findViewById(R.id.game_item_iv_search);
            searchImage.setOnClickListener(new WithdrawSearchClickListener(this));
        }
        ImageView shareImage = (ImageView) findViewById(R.id.game_item_iv_down);
        shareImage.setOnClickListener( new WithdrawShareListener(this));

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with result code 10 triggers a rebuild. Every other combination goes
        // straight to super.
        switch (requestCode) {
            case 1:
                if (resultCode == 10) {
                    refreshTabs();
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdraw_layout);
        appContext = this;
        // Runs before bindGameInfo and initTabs, which both read gameInfo.
        readGameInfo();

        // Built before bindGameInfo, which passes these options to displayImage.
        // RoundedBitmapDisplayer(120) rounds the icon's corners with a 120-pixel radius.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_launcher)
                .showImageForEmptyUri(R.drawable.ic_launcher)
                .cacheInMemory(true).cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(120)).build();
        // The icon is shown with the (initialised) loader and these options.
        imageLoader = ShareUtils.getImageLoader(appContext);
        bindGameInfo();
        downLayout = (RelativeLayout) findViewById(R.id.detail_down_rl);
        commentBarLayout=(RelativeLayout)findViewById(R.id.include_comment_bar);
        backView = (ImageView) findViewById(R.id.detailed_back_iv);
        backView.setOnClickListener(new WithdrawCloseListener(this));
        viewPager = (MyViewPager) findViewById(R.id.vPager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.mHorizontalScrollView);
        tabStrip.setOnPageChangeListener(new WithdrawPageChangeListener(this));
        DownloadListeners.add(this);
        ObserverRegistry.addObserver(this);
        // Comes last because initTabs uses viewPager and tabStrip, which are found above.
        initTabs();
    }



    Button downButton;

    @Override
    protected void onDestroy() {
        // Pairs with DownloadListeners.add(this) and the registration in onCreate.
        DownloadListeners.remove(this);
        ObserverRegistry.removeObserver(this);
        super.onDestroy();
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
