/*
 * Shows apps that have updates. onCreate reads the list passed under "UpdataLis", wires the
 * ignore, close and select-all controls, and registers for download and install events. Each
 * onResume sends the ignored list through submitUpdateList to ApiRequester.checkUpdate, with
 * UpdataListResponseListener handling the reply, and shows ignoreLayout only while that list is
 * non-empty. Download status changes are pushed into taskManager keyed by each task's url field.
 * Install events and download-list changes post redraw or refresh runnables to the UI thread.
 */
package com.ralladex.androidmarket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ralladex.androidmarket.adapter.UpdateListAdapter;
import com.ralladex.androidmarket.common.callback.ApiRequester;
import com.ralladex.androidmarket.common.util.BaseHolder;
import com.ralladex.androidmarket.common.util.CommonUtil;
import com.ralladex.androidmarket.common.util.PackageUtils;
import com.ralladex.androidmarket.cache.DataCache;
import com.ralladex.androidmarket.listener.DownloadObserver;
import com.ralladex.androidmarket.listener.ObserverRegistry;
import com.ralladex.androidmarket.model.GameInfo;
import com.mozillaonline.providers.downloads.DownloadInfo;
import com.mozillaonline.providers.downloads.DownloadListeners;
import com.mozillaonline.providers.downloads.DownloadListener;

import java.util.Collection;
import java.util.List;

public class UpdataListActivity extends BaseActivity implements DownloadObserver,DownloadListener{

	com.mozillaonline.providers.downloads.DownloadManager downloadManager;
	com.mozillaonline.providers.DownloadController localProvider;
	BaseHolder taskManager;
	
	/**
	 * Read from the intent extra. It stays null when the intent or its extras are missing, or when
	 * reading them throws.
	 */
	List<GameInfo> updateList;
	ListView updateListView;
	Context activityContext;
	
	Button mainDownButton;
	RelativeLayout downRelativeLayout;
	LinearLayout noResultLayout;
	UpdateListAdapter updateAdapter;
	LinearLayout ignoreLayout;
	private RelativeLayout headLayout;
	boolean allChecked;
	Handler handler = new UpdataListHandler(this);
	
	/**
	 * A missing intent or missing extras leaves updateList null and sends no request. A null or
	 * empty list sends the ignored list right away. Any exception, such as a failed cast, is
	 * printed and swallowed.
	 */
	protected void readUpdateList() {
		try{
			Intent intent = getIntent();
			if (intent != null) {
				Bundle bundle = intent.getExtras();
				if (bundle != null) {
					updateList = (List)bundle.getSerializable("UpdataLis");
					
					if (updateList== null || updateList.size()==0) {
						submitUpdateList(DataCache.getInstance().getIgnoredList());
					}
				}
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * The parameter shadows the updateList field, so the field is not read here. The list goes
	 * through PackageUtils.toJson and needs activityContext to be set. UpdataListResponseListener
	 * handles the reply.
	 */
	public void submitUpdateList(List updateList)
	{
		ApiRequester.checkUpdate(PackageUtils.toJson(activityContext,updateList).toString(), true,
				new UpdataListResponseListener(this));
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.updata_list_layout);
        // Assigned before readUpdateList, which can reach submitUpdateList and its use of
        // activityContext.
        activityContext = this;
        readUpdateList();
        // Runs after readUpdateList and finds every view before onResume sets ignoreLayout's
        // visibility.
        initViews();
        DownloadListeners.add(this);
		ObserverRegistry.addObserver(this);
		localProvider = new com.mozillaonline.providers.DownloadController(activityContext.getApplicationContext());
		// Both download callbacks dereference downloadManager, so they depend on this assignment.
		downloadManager = new com.mozillaonline.providers.downloads.DownloadManager(getApplicationContext());
	}
	@Override
	protected void onDestroy() {
		// Pairs with DownloadListeners.add(this) in onCreate. Keep both calls matched.
		DownloadListeners.remove(this);
		ObserverRegistry.removeObserver(this);
			super.onDestroy();
	}
	
	public void initViews()
	{
		noResultLayout = (LinearLayout)findViewById(R.id.get_data_no_result);
        downRelativeLayout=(RelativeLayout) findViewById(R.id.updata_down_rl);
        mainDownButton=(Button) findViewById(R.id.updata_main_down);
        ignoreLayout=(LinearLayout) findViewById(R.id.ignore_rl);
        // Shown here only when ignored items exist. onResume repeats the check and can also hide
        // it.
        ignoreLayout.setOnClickListener(new UpdataIgnoreListListener(this));
        if(DataCache.getInstance().getIgnoredList().size()>0)
        {
        	ignoreLayout.setVisibility(View.VISIBLE);
        }
        headLayout = (RelativeLayout)findViewById(R.id.updata_head);
        headLayout.setOnClickListener(new UpdataCloseListener(this));
        mainDownButton.setOnClickListener(new UpdataToggleAllListener(this));
        updateListView = (ListView)findViewById(R.id.recommend_lv);
	}

	@Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
    	// Runs on every resume, including the first one after onCreate. When the extra list is
    	// empty, startup therefore sends two checkUpdate requests.
    	submitUpdateList(DataCache.getInstance().getIgnoredList());
    	if(DataCache.getInstance().getIgnoredList().size()>0)
        {
    		ignoreLayout.setVisibility(View.VISIBLE);
        }
    	else
    	{
    		ignoreLayout.setVisibility(View.GONE);
    	}
    	super.onResume();
    }

	

	@Override
	public void onPackageInstalled(String packageName) {
		// packageName is not read, so every install redraws the list on the UI thread.
		runOnUiThread(new UpdataListRedrawRunnable(this));	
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
			String packName= info.url;
			taskManager.updateInfo(packName,info);
			taskManager.refresh(packName);
		}
	}
	@Override
	public void onDownloadsUpdated(Collection changed) {
		// Rescans every task from downloadManager.all(true) instead of reading the changed
		// collection.
		List dataTaskList = downloadManager.all(true);
		if(dataTaskList.isEmpty())
			return;
		for(int i=0;i<dataTaskList.size();i++)
		{
			DownloadInfo info = (DownloadInfo)dataTaskList.get(i);
			// While taskManager is null, every task is skipped and nothing is forwarded.
			if(info == null || taskManager == null)
				continue;
			String packName= info.url;
			// The package name keys updateInfo and refresh, so empty names are skipped.
			if(TextUtils.isEmpty(packName))
				continue;
			
				taskManager.updateInfo(packName,info);
			taskManager.refresh(packName);
		}
	}

	@Override
	public void onDownloadsChanged(DownloadInfo[] newDownloads) {
		// The array is not read. UpdataListRefreshRunnable receives only this activity.
		runOnUiThread(new UpdataListRefreshRunnable(this));	
	}

}
