/*
 * Home screen of featured apps: a paged list whose header holds five menu shortcuts, plus a banner
 * ViewPager with dot indicators. onCreate builds the views before requesting the banners and page
 * 1 of the list, because loadBoutique reads boutiqueList and noResultView. A single-thread
 * scheduler advances the banners every 8 seconds; it starts in onResume and stops in onPause. The
 * download listener and observer are registered in onResume and removed in onDestroy.
 * onDownloadsUpdated pushes each download into cacheHelper, keyed by its url, so list rows can
 * refresh their state.
 */
package com.ralladex.androidmarket;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralladex.androidmarket.adapter.BoutiqueAdapter;
import com.ralladex.androidmarket.common.callback.BoutiqueRequester;
import com.ralladex.androidmarket.common.util.BaseHolder;
import com.ralladex.androidmarket.common.util.CommonUtil;
import com.ralladex.androidmarket.common.util.ScollListView;
import com.ralladex.androidmarket.common.util.ShareUtils;
import com.ralladex.androidmarket.listener.DownloadObserver;
import com.ralladex.androidmarket.listener.ObserverRegistry;
import com.mozillaonline.providers.downloads.DownloadInfo;
import com.mozillaonline.providers.downloads.DownloadListeners;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 精品Activity
 */
public class MainBoutiqueActivity extends BaseActivity implements DownloadObserver,
        com.mozillaonline.providers.downloads.DownloadListener {
    // Banner列表
    List bannerList;
    List boutiqueList;

    private View reloadView;
    View noResultView;
    ScollListView boutiqueListView;
    LinearLayout dotLayout;

    private TextView searchText;
    // 精品适配器
    BoutiqueAdapter boutiqueAdapter;
    // Banner适配器
    BannerPagerAdapter bannerAdapter;

    Context context;

    // 下载管理
    private com.mozillaonline.providers.downloads.DownloadManager downloadManager;

    // 存放显示状态的容器
    private BaseHolder cacheHelper;

    private ImageView downloadIcon;
    private ProgressBar progressBar;

    // 图片加载配置
    com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;

    ViewPager bannerPager;

    /**
     * startBannerTimer sets this false and stopBannerTimer sets it true. volatile makes each write
     * visible to reads from other threads.
     */
    volatile boolean paused = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boutique_layout);
        // Built on the application context rather than this activity.
        downloadManager = new com.mozillaonline.providers.downloads.DownloadManager(getApplicationContext());
        context = this;

        // 图片加载配置
        imageLoader = ShareUtils.getImageLoader(context);
        imageOptions = ShareUtils.getDisplayOptions(R.drawable.ic_launcher,
                R.drawable.image_loading_default_bg);

        initViews();

        loadBanners();

        // pageNumber starts at 0 at field initialisation and is set to 1 just before the first
        // page is requested.
        pageNumber.set(1);
        loadBoutique(pageNumber.get(), false, false);
    }

    @Override
    protected void onDestroy() {
        // 解除注册
        DownloadListeners.remove(this);
        ObserverRegistry.removeObserver(this);
        super.onDestroy();
    }


    /**
     * Reset to 0 in initViews, which also shows item 0 in the pager.
     */
    AtomicInteger bannerIndex = new AtomicInteger(0);

    /**
     * 分页信息
     */
    AtomicInteger pageNumber = new AtomicInteger(0);

    /**
     * 初始化各控件
     */
    private void initViews() {

        downloadIcon = (ImageView) findViewById(R.id.down_icon);
        downloadIcon.setOnClickListener(new DownloadManagerClickListener(this));
        progressBar = (ProgressBar) findViewById(R.id.progress_wv);
        noResultView = findViewById(R.id.get_data_no_result);
        reloadView = findViewById(R.id.get_data_reload);
        reloadView.setOnClickListener(new ReloadClickListener(this));
        boutiqueListView = ((ScollListView) findViewById(R.id.boutique_list));
        boutiqueListView.setonRefreshListener(new ReloadCallback(this));
        boutiqueListView.setOnLoadMoreListener(new LoadMoreCallback(this));
        searchText = ((TextView) findViewById(R.id.serch_tv_bar));
        searchText.setOnClickListener(new SearchClickListener(this));

        // Inflating with the list as parent but not attaching it gives the header list-compatible
        // layout params. It is then added with addHeaderView.
        View head = LayoutInflater.from(this).inflate(R.layout.boutique_header,
                boutiqueListView, false);

        dotLayout = (LinearLayout) head.findViewById(R.id.dot_layout);

        /**
         * 精品Activity中的精品列表
         */
        bannerList = new ArrayList();
        setupMenuItem(head.findViewById(R.id.menu1), "必备",
                R.drawable.main_type_menu_1,
                new MustHaveClickListener(this));
        setupMenuItem(head.findViewById(R.id.menu2), "必玩",
                R.drawable.main_type_menu_2,
                new MustPlayClickListener(this));
        setupMenuItem(head.findViewById(R.id.menu3), "热门",
                R.drawable.main_type_menu_3,
                new HotClickListener(this));
        setupMenuItem(head.findViewById(R.id.menu4), "精选",
                R.drawable.main_type_menu_4,
                new FeaturedClickListener(this));
        setupMenuItem(head.findViewById(R.id.menu5), "福利",
                R.drawable.main_type_menu_5,
                new MessageClickListener(this));

        // The header is added before setAdapter, which older platform versions require.
        boutiqueListView.addHeaderView(head);
        boutiqueList = new ArrayList();
        boutiqueAdapter = new BoutiqueAdapter(this, boutiqueList);
        // onDownloadsUpdated uses this helper and skips all entries while it is null.
        cacheHelper = boutiqueAdapter.getStateUpdater();
        boutiqueListView.setAdapter(boutiqueAdapter);

        /**
         * 精品Activity中的banner轮播图
         */
        bannerPager = (ViewPager) findViewById(R.id.vp);
        bannerAdapter = new BannerPagerAdapter(this);
        bannerPager.setAdapter(bannerAdapter);

        bannerIndex.set(0);
        bannerPager.setCurrentItem(bannerIndex.get());
        bannerPager.setOnTouchListener(new BannerTouchListener(this));
        bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));
    }

    final void loadBoutique(int loadPage, final boolean isLoadMore, final boolean isRefresh) {
        // The spinner shows only for an empty list, so a load-more or refresh over existing rows
        // does not show it.
        if (boutiqueList.isEmpty()) {
            showProgress();
        }

        // 没有数据时显示
        if (noResultView.getVisibility() == View.VISIBLE) {
            noResultView.setVisibility(View.GONE);
        }

        // loadPage goes to the request, while isLoadMore and isRefresh go to RefreshCallback to
        // decide how the result is applied.
        BoutiqueRequester.requestBoutique(loadPage, true,
                new RefreshCallback(this, isLoadMore, isRefresh));
    }

    /**
     * 初始化精品列表
     *
     * @param view
     * @param text
     * @param drawable
     * @param onClickListener
     */
    private void setupMenuItem(View view, String text, int drawable,
                               View.OnClickListener onClickListener) {
        view.setOnClickListener(onClickListener);
        ImageView icon = ((ImageView) view.findViewById(R.id.img_head));
        icon.setBackgroundResource(drawable);
        TextView title = ((TextView) view.findViewById(R.id.type_title));
        title.setText(text);
    }

    private ScheduledExecutorService scheduler;

    /**
     * 启动轮播图计时器
     */
    final void startBannerTimer() {
        // Any running scheduler is stopped first, so at most one banner timer exists at a time.
        if (scheduler != null && !scheduler.isShutdown()) {
            stopBannerTimer();
        }
        scheduler = Executors.newSingleThreadScheduledExecutor();
        // The first run comes 8 seconds after start, then one every 8 seconds at a fixed rate.
        scheduler.scheduleAtFixedRate(new BannerAutoScrollTask(this), 8, 8, TimeUnit.SECONDS);
        paused = false;
    }

    /**
     * 停止轮播图计时器
     */
    final void stopBannerTimer() {
        if (scheduler != null && !scheduler.isShutdown()) {
            try {
                // shutdownNow drops pending runs and interrupts a run already in progress.
                scheduler.shutdownNow();
                scheduler.shutdown();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Set even when no scheduler existed.
        paused = true;
    }

    /**
     * 设置Dot
     *
     * @param pages
     */
    void updateDots(int pages) {
        // Adds or removes dots until the count matches pages. For example, 5 pages with 3 dots
        // gives delta 2, so two dots are added. 2 pages with 5 dots gives delta -3, so the dots at
        // indexes 4, 3 and 2 are removed.
        int dotsInViewGroup = dotLayout.getChildCount();
        int delta = pages - dotsInViewGroup;
        if (delta > 0) {
            while (delta-- > 0) {
                ImageView imageView = new ImageView(this);
                imageView.setImageResource(R.drawable.banner_normal);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // setMargins takes pixels, so the spacing does not scale with screen density.
                params.setMargins(5, 5, 5, 5);

                dotLayout.addView(imageView, params);
            }
        } else if (delta < 0 && dotsInViewGroup > 0) {
            // Removing from the last index keeps the leading dots in place.
            int index = dotsInViewGroup - 1;
            while (delta++ < 0) {
                dotLayout.removeViewAt(index--);
            }
        }
    }

    /**
     * 加载Banner
     */
    final void loadBanners() {
        // The response listener holds this activity and receives the banner list.
        BoutiqueRequester.requestBanners(true, new ListResponseListener(this));
    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    final void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPackageInstalled(String packageName) {
        runOnUiThread(new BoutiqueInstallRefreshRunnable(this));
    }

    @Override
    public void onStatusChanged(String packageName, int status) {
        runOnUiThread(new NotifyAdapterRunnable(this));
    }

    @Override
    public void onDownloadsUpdated(Collection changed) {

        // Nothing is done for an empty list; null entries, an empty url and a missing cacheHelper
        // are skipped per entry.
        List list = downloadManager.all(true);
        if (list.isEmpty()) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            DownloadInfo download = (DownloadInfo) list.get(i);
            if (download == null) {
                continue;
            }
            String packageName = download.url;
            if (TextUtils.isEmpty(packageName)) {
                continue;
            }
            if (cacheHelper == null) {
                continue;
            }
            cacheHelper.updateInfo(packageName, download);
            cacheHelper.refresh(packageName);
        }
    }

    @Override
    public void onDownloadsChanged(DownloadInfo[] localDownloads) {
        runOnUiThread(new BoutiqueDownloadsRefreshRunnable(this));
    }

    /**
     * 是否原生返回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back exits the whole app instead of finishing only this activity, and returning true
            // consumes the key.
            CommonUtil.exitApp(this);
            return true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;

    }

    @Override
    public void onPause() {
        // The timer stops whenever the screen leaves the foreground, so the banners do not advance
        // while hidden.
        stopBannerTimer();
        super.onPause();
    }

    @Override
    public void onResume() {
        // 注册，需实现g
        DownloadListeners.add(this);
        ObserverRegistry.addObserver(this);
        // Restarts banner rotation, which onPause stopped.
        startBannerTimer();
        super.onResume();
    }
}
