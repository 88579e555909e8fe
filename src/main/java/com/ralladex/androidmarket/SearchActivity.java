/*
 * Drives the search screen. initViews wires the keyword box, search button, hot-label grid and
 * paged result list to listener classes, then onCreate requests recommendations and hot words.
 * search() fetches result pages through ApiRequester, and SearchCallback handles each reply. The
 * activity registers with DownloadListeners and ObserverRegistry in onCreate and removes itself in
 * onDestroy. Install events and download-list changes post SearchInstallRefreshRunnable to the UI
 * thread, while per-task progress is pushed into taskManager keyed by each task's url field.
 */
package com.ralladex.androidmarket;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralladex.androidmarket.adapter.GameListAdapter;
import com.ralladex.androidmarket.adapter.RecommendAdapter;
import com.ralladex.androidmarket.adapter.SearchLabelAdapter;
import com.ralladex.androidmarket.common.callback.ApiRequester;
import com.ralladex.androidmarket.common.callback.HotWordRequester;
import com.ralladex.androidmarket.common.util.BaseHolder;
import com.ralladex.androidmarket.common.util.CommonUtil;
import com.ralladex.androidmarket.common.util.ScollListView;
import com.ralladex.androidmarket.listener.DownloadObserver;
import com.ralladex.androidmarket.listener.ObserverRegistry;
import com.mozillaonline.providers.downloads.DownloadInfo;
import com.mozillaonline.providers.downloads.DownloadListeners;
import com.mozillaonline.providers.downloads.DownloadListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Search screen. Download callbacks arrive through DownloadObserver and DownloadListener, and
 * progress is forwarded to taskManager only once taskManager is set.
 */
public class SearchActivity extends BaseActivity implements DownloadObserver,DownloadListener{
	
	GridView labelGrid;
	ScollListView resultList;
	private ImageView backButton;
	EditText searchEdit;
	
	List hotLabels = new ArrayList();
	LinearLayout recommendLayout,noResultLayout;
	GridView relatedGrid;
	List relatedItems;
	
	SearchLabelAdapter searchAdapter;
	RelativeLayout labelLayout;
	private ImageView releaseLabelButton;
	List resultItems = new ArrayList();
	
	RecommendAdapter recommendAdapter;
	
	Button reloadButton;
	TextView headTip;
	ProgressBar progressBar;
	
	int pageSize=20,pageIndex=1;
	
	private com.mozillaonline.providers.downloads.DownloadManager downloadManager;
	BaseHolder taskManager;
	GameListAdapter resultAdapter;
	private TextView searchButton;
	Context activityContext;
	/**
	 * Number of the last result page loaded. search() reads it to ask for the following page and
	 * does not change it itself.
	 */
	int lastPage;
	String searchKey;
	Handler handler = new SearchHandler(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.search_layout);
        activityContext = this;
        initViews();
        DownloadListeners.add(this);
		ObserverRegistry.addObserver(this);
		// onStatusChanged and onDownloadsUpdated dereference downloadManager without a null check,
		// so it must be set before any of those callbacks run.
		downloadManager = new com.mozillaonline.providers.downloads.DownloadManager(getApplicationContext());
		loadRecommendations();
		loadHotWords();
	}
	
	
	private void loadHotWords() {
		HotWordRequester.requestHotWords(true, new SearchResponseListener(this));
	}

	// type 0 starts a new search from the first page, any other type loads the next page
	public void search(final int type, final String keword, final boolean cancel)
	{
		// Page choice: type 0 asks for page 1, and with lastPage at 3 any other type asks for page
		// 4. The keyword, type and cancel flag go to SearchCallback together with this activity.
		ApiRequester.searchGames(type == 0 ? 1 : lastPage+1,keword,true,new SearchCallback(this, keword, type, cancel));
	}

	public void loadRecommendations()
	{
		ApiRequester.requestRecommend(true,new RecommendCallback(this));
	}
	
	@Override
	public void onPackageInstalled(String packageName) {
		// packageName is not read, so any install triggers the full refresh. runOnUiThread runs
		// the task at once when already on the UI thread and otherwise queues it there.
		runOnUiThread(new SearchInstallRefreshRunnable(this));
	}

	@Override
	public void onStatusChanged(String id, int status) {
		// byKey looks the task up by both id and status. If no task is found, the callback ends
		// with nothing changed.
		DownloadInfo info = downloadManager.byKey(id,status);
		if(info == null)
			return;
		if(taskManager != null)
		{
			CommonUtil.log("doneInstall", info.title+"");
			// The task's url field is the key given to both taskManager calls.
			String packName= info.url;
			taskManager.updateInfo(packName,info);
			taskManager.refresh(packName);
		}
	}

	@Override
	public void onDownloadsUpdated(Collection changed) {
		// The changed collection is not read. Every call rescans the whole list from
		// downloadManager.all(true) and pushes each task with a non-empty url into taskManager, so
		// the work grows with the number of tasks.
		List dataTaskList = downloadManager.all(true);
		// An empty list returns early, and taskManager is not touched.
		if(dataTaskList.isEmpty())
			return;
		for(int i=0;i<dataTaskList.size();i++)
		{
			DownloadInfo info = (DownloadInfo)dataTaskList.get(i);
			if(info == null)
				continue;
			String packName= info.url;
			// The package name keys updateInfo and refresh, so tasks without one are skipped.
			if(TextUtils.isEmpty(packName) ||  taskManager == null )
				continue;
				taskManager.updateInfo(packName,info);
				taskManager.refresh(packName);
		}
	}


	@Override
	public void onDownloadsChanged(DownloadInfo[] newDownloads) {
		// The array is not read, so any change triggers the same UI-thread refresh as an install.
		runOnUiThread(new SearchInstallRefreshRunnable(this));
	}
	
	/**
	 * Looks up views in search_layout, so it must run after setContentView. Each listener is built
	 * with this activity rather than with the view it is attached to.
	 */
	public void initViews()
	{
		progressBar = (ProgressBar)findViewById(R.id.progress_wv);
		noResultLayout = (LinearLayout)findViewById(R.id.get_data_no_result);
		reloadButton = (Button)findViewById(R.id.get_data_reload);
		headTip = (TextView)findViewById(R.id.get_data_head_tip);
		
		labelLayout = (RelativeLayout)findViewById(R.id.lable_gv);
		relatedGrid = (GridView)findViewById(R.id.relevant_gv);
		relatedItems = new ArrayList();
		recommendLayout = (LinearLayout)findViewById(R.id.recommend_gv);
		releaseLabelButton = (ImageView)findViewById(R.id.release_lable);
		releaseLabelButton.setOnClickListener(new SearchReleaseLabelListener(this));
	    reloadButton.setOnClickListener(new SearchReloadListener(this));
		
	    searchButton = (TextView)findViewById(R.id.search_btn);
		backButton = (ImageView)findViewById(R.id.search_back);
		searchEdit = (EditText)findViewById(R.id.search_edt);
		searchEdit.setOnKeyListener(new SearchKeyListener(this));
		labelGrid = (GridView)findViewById(R.id.search_label_gv);
		resultList = (ScollListView)findViewById(R.id.search_result_lv);
		backButton = (ImageView)findViewById(R.id.search_back);
		backButton.setOnClickListener(new SearchBackListener(this));
		
		searchButton.setOnClickListener(new SearchButtonListener(this));
		labelGrid.setOnItemClickListener(new SearchLabelItemClickListener(this));
		
		resultList.setOnLoadMoreListener(new SearchRetryListener(this));
	}


	@Override
	protected void onDestroy() {
		// Pairs with DownloadListeners.add(this) and ObserverRegistry.addObserver in onCreate.
		DownloadListeners.remove(this);
		ObserverRegistry.removeObserver(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
    {   
		// Back always finishes the screen and returns true, so the key counts as handled. Other
		// keys get whatever super returns.
		boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) 
        {  
        	SearchActivity.this.finish();
        	flag = true;
        } else 
        {   
        	flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

}
