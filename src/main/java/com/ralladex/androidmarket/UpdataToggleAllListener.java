/*
 * Toggles between updating and pausing every app in the update list. Each click flips allChecked
 * and relabels the main button. When switching on, each app's download task is looked up by app id
 * and resumed, restarted or started according to its translated state. When switching off, only
 * tasks in the running state are paused.
 */
package com.ralladex.androidmarket;

import android.view.View;

import com.mozillaonline.providers.downloads.DownloadInfo;

import java.io.File;

/**----------------------------------------------
 * 全部更新、全部暂停
 *-----------------------------------------------
 */
class UpdataToggleAllListener implements View.OnClickListener {
    final UpdataListActivity activity;

    UpdataToggleAllListener(UpdataListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag flips first, so its new value picks the branch; starting from false, the first
        // click takes the resume-all branch.
        activity.allChecked = !activity.allChecked;
        if (activity.allChecked) {
            activity.mainDownButton.setText("全部暂停");

            for (int i = 0; i < activity.updateList.size(); i++) {

                DownloadInfo downTask = activity.downloadManager
                        .byId(activity.updateList.get(i)
                                .getId());

                if (downTask != null) {
                    int state = com.mozillaonline.providers.DownloadStatus.translate(downTask.status);
                    // States without a case, such as 2 (marked as downloading), are left as they
                    // are.
                    switch (state) {
                        case 4://暂停
                            activity.localProvider.resume(-1, downTask.id);
                            break;
                        case 8://成功
                            // A finished download is restarted only when its file is gone; if the
                            // file still exists, nothing happens.
                            File file = new File(downTask.path);

                            if (!file.exists()) {
                                activity.localProvider.restart(-1,
                                        downTask.id);
                            }
                            break;
                        case 16://失败
                            activity.localProvider.restart(-1, downTask.id);
                            break;

                    }

                } else { // 不存在，说明任务有删除，再次下载

                    // A new download is started from the app's own download url, id, version code,
                    // name, package name and icon url.
                    activity.localProvider.start(
                            activity.updateList.get(i)
                                    .getDownloadUrl(),
                            activity.updateList.get(i)
                                    .getId(), activity.updateList.get(i)
                                    .getVersionCode(), activity.updateList.get(i)
                                    .getName(), activity.updateList.get(i)
                                    .getPackageName(),
                            activity.updateList.get(i).getIconUrl());

                }
            }

        } else {
            activity.mainDownButton.setText("全部更新");
            for (int i = 0; i < activity.updateList.size(); i++) {


                DownloadInfo downTask = activity.downloadManager
                        .byId(activity.updateList.get(i)
                                .getId());

                // The state stays 0 when no task exists, which matches no case, so apps without a
                // task are skipped.
                int state = 0;
                if (downTask != null) {
                    state = com.mozillaonline.providers.DownloadStatus.translate(downTask.status);

                }

                switch (state) {
                    case 2://下载中
                        // Pausing goes by app id, while resume and restart above pass -1 and the
                        // task's id field.
                        activity.localProvider.pause(
                                activity.updateList.get(i)
                                        .getId());
                        break;

                }

            }

        }

    }
}
