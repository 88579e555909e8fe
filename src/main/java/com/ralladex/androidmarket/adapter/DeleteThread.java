/*
 * Removes every download task of one group off the UI thread; GroupClickListener starts it. Each
 * task is removed from the download controller and its file is deleted. Tasks that went through
 * without an exception are gathered and reported together to ActionService.notifyDownloadsDeleted.
 */
package com.ralladex.androidmarket.adapter;

import android.text.TextUtils;
import android.view.View;

import com.ralladex.androidmarket.ActionService;
import com.ralladex.androidmarket.common.util.CommonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 删除下载完成的数据线程 *
 */
class DeleteThread extends Thread {

	private final int groupPosition;

	final GroupClickListener listener;

	private final View view;

	/**
	 * 构造方法
	 * 
	 * @param listener
	 *            GroupClickListener
	 * @param groupPosition
	 *            该group在ExpandableListView中位置
	 * @param view
	 *            视图View
	 */
	DeleteThread(GroupClickListener listener, int groupPosition, View view) {
		super();
		this.listener = listener;
		this.groupPosition = groupPosition;
		this.view = view;
	}

	@Override
	public void run() {
		// Locking on the adapter's shared downloadStore keeps two DeleteThreads from running these
		// removals at the same time.
		synchronized (listener.adapter.downloadStore) {
			// 待删除的group在listener.adapter.childLists中对应的List
			List list = (List) listener.adapter.childLists.get(groupPosition);
			if (!list.isEmpty()) {
				List deleteTaskInfos = new ArrayList();
				for (int i = 0; i < list.size(); i++) {
					boolean success = false;
					com.mozillaonline.providers.downloads.DownloadInfo task = (com.mozillaonline.providers.downloads.DownloadInfo) list
							.get(i);
					// Null entries are skipped and never reported.
					if (task != null) {
						try {
							listener.adapter.downloadController.remove(task.id);
							// 要删除的apk地址
							String path = task.path;
							CommonUtil.log("" + path);
							if (!TextUtils.isEmpty(path)) {
								// Doubled slashes are collapsed first, so "/sdcard//app.apk"
								// becomes "/sdcard/app.apk". The boolean from delete is not
								// checked, so a file that stays is still counted as success.
								File file = new File(path.replace("//", "/"));
								file.delete();
							}
							success = true;
						} catch (Exception ex) {
							ex.printStackTrace();
						}
						if (success) {
							deleteTaskInfos.add(task);
						}
					}
				}
				// The notification is sent once with all removed tasks, and not at all when none
				// succeeded.
				if (!deleteTaskInfos.isEmpty()) {
					ActionService.notifyDownloadsDeleted(view.getContext(), (com.mozillaonline.providers.downloads.DownloadInfo[]) deleteTaskInfos
							.toArray(new com.mozillaonline.providers.downloads.DownloadInfo[deleteTaskInfos.size()]));

				}
			}
		}
	}
}
