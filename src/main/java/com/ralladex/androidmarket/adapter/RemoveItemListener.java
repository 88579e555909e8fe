/*
 * Removes a single download when its clean text is tapped. The task is dropped from the
 * DownloadController, taken out of the adapter's completed or downloading list, and reported to
 * ActionService, and then its file is deleted.
 */
package com.ralladex.androidmarket.adapter;

import android.text.TextUtils;
import android.view.View;

import com.ralladex.androidmarket.ActionService;
import com.ralladex.androidmarket.common.util.CommonUtil;

import java.io.File;

class RemoveItemListener implements View.OnClickListener {

	final DownloadAdapter adapter;

	RemoveItemListener(DownloadAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if ((v.getTag() instanceof com.mozillaonline.providers.downloads.DownloadInfo)) {
			com.mozillaonline.providers.downloads.DownloadInfo tag = (com.mozillaonline.providers.downloads.DownloadInfo) v.getTag();
			// The task is looked up again by its id; if the store no longer has it, nothing
			// happens.
			com.mozillaonline.providers.downloads.DownloadInfo task = this.adapter.downloadStore.byId(tag.id);
			if (task != null) {
				this.adapter.downloadController.remove(task.id);
				// List.remove returns false when the tag isn't in completedList, so
				// downloadingList is tried next.
				if (!this.adapter.completedList.remove(tag)) {
					this.adapter.downloadingList.remove(tag);
				}
				ActionService.notifyDownloadsDeleted(v.getContext(), new com.mozillaonline.providers.downloads.DownloadInfo[] { task });
				// 要删除的apk地址
				String path = task.path;
				CommonUtil.log("" + path);
				if (!TextUtils.isEmpty(path)) {
					// Doubled slashes are collapsed before deleting, and a failed delete is not
					// reported.
					File file = new File(path.replace("//", "/"));
					file.delete();
				}
			}
		}
	}
}
