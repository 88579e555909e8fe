/*
 * Lists installed apps for removal. onCreate binds UninstallListAdapter to installedApps, then
 * loadInstalledApps starts a PackageLoadThread while a progress bar replaces the list, and
 * showList swaps them back. When ObserverRegistry reports a package, UninstallRemoveTask is posted
 * to the UI thread with that name. onDestroy interrupts a load that is still running and
 * unregisters the observer.
 */
package com.ralladex.androidmarket;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.ralladex.androidmarket.adapter.UninstallListAdapter;
import com.ralladex.androidmarket.listener.DownloadObserver;
import com.ralladex.androidmarket.listener.ObserverRegistry;
import com.ralladex.androidmarket.model.AppInfo;
import com.mozillaonline.providers.downloads.DownloadInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UninstallActivity extends Activity implements DownloadObserver{
	private ProgressBar progressBar;
	private ListView listView;
	
	List<AppInfo> installedApps;
	Map installedMap;
	
	
	UninstallListAdapter installedAdapter;
	
	private PackageLoadThread loadThread;
	
	private void loadInstalledApps()
	{
		// Starts a load only when none is running, so calls made while a thread is working do
		// nothing. A finished thread is replaced by a new one because a Thread can be started only
		// once.
		if(loadThread == null || loadThread.isFinished())
		{
			this.showLoading();
			loadThread = new PackageLoadThread(this);
			loadThread.start();
		}
	}
	
	private void stopLoading()
	{
		if(loadThread!=null && !loadThread.isFinished())
		{
			try{
				// interrupt only asks the thread to stop. The catch covers exceptions such as
				// SecurityException that the call may throw.
				loadThread.interrupt();
			}catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	private void showLoading()
	{
		progressBar.setVisibility(ProgressBar.VISIBLE);
		listView.setVisibility(ListView.GONE);
	}
	
	final void showList()
	{
		progressBar.setVisibility(ProgressBar.GONE);
		listView.setVisibility(ListView.VISIBLE);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.uninstall_layout);
		progressBar = (ProgressBar)findViewById(R.id.progress_wv);
		installedApps = new ArrayList();
		installedMap = new HashMap();
		listView =(ListView)findViewById(R.id.uninstall_list);
		
		// The adapter gets the installedApps list created above, so that list must exist before
		// this line.
		installedAdapter = new UninstallListAdapter(installedApps);
		listView.setAdapter(installedAdapter);
		
		findViewById(R.id.about_back).setOnClickListener(new UninstallCloseListener(this));
	    
		loadInstalledApps();
		ObserverRegistry.addObserver(this);
	}



	@Override
	protected void onDestroy() {
		stopLoading();
		ObserverRegistry.removeObserver(this);
		super.onDestroy();
	}


	@Override
	public void onPackageInstalled(String packageName) {
		if(TextUtils.isEmpty(packageName))
			return;
		runOnUiThread(new UninstallRemoveTask(this, packageName));
	}

	
	@Override
	public void onStatusChanged(String packageName, int status) {
		
	}

	@Override
	public void onDownloadsChanged(DownloadInfo[] downloads) {
	}
}
