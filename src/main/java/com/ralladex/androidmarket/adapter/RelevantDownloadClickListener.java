/*
 * Handles a tap on a related game's download button. When a download record is found by game id,
 * the translated status decides the action. Status 1 only logs and 2 pauses; 4 resumes and 16
 * restarts. Status 8 installs, opens the app or restarts, depending on install state and the file.
 * With no record, the app is opened when the install state is 2 or 3. Otherwise the download
 * manager screen is opened and a new download starts.
 */
package com.ralladex.androidmarket.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ralladex.androidmarket.DownloadManagerActivity;
import com.ralladex.androidmarket.common.util.AppVersionUtil;
import com.ralladex.androidmarket.common.util.CommonUtil;
import com.ralladex.androidmarket.model.GameInfo;

import java.io.File;

class RelevantDownloadClickListener implements View.OnClickListener {
    /**
     * Gives access to the adapter's context, downloader and downloadProvider.
     */
    final RelevantAdapter adapter;
    /**
     * The game this row showed when the listener was made.
     */
    private final GameInfo info;

    RelevantDownloadClickListener(RelevantAdapter adapter, GameInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        // Any exception thrown while handling the tap is caught and logged here and the tap ends.
        try {
            // The record is read at tap time, so the action follows the current state, not the
            // state when the row was drawn.
            com.mozillaonline.providers.downloads.DownloadInfo downloadInfo = adapter.downloader.byId(info.getId());
            if (downloadInfo != null) {
                // control is read only for the log lines.
                int control = downloadInfo.control;
                int status = com.mozillaonline.providers.DownloadStatus.translate(downloadInfo.status);
                switch (status) {
                    case 1:
                        CommonUtil.log("TAG", "等待");
                        break;
                    case 2:
                        CommonUtil.showToast(adapter.context, "暂停下载", false);
                        CommonUtil.log("STATUS_RUNNING", "control" + control);
                        // Status 2 shows the pause toast and calls pause with downloadInfo.id;
                        // status 4 shows the start toast and passes -1 with it.
                        adapter.downloadProvider.pause(downloadInfo.id);
                        break;
                    case 4:
                        CommonUtil.log("STATUS_PAUSED_BY_APP", "control" + control);
                        CommonUtil.showToast(adapter.context, "开始下载", false);
                        adapter.downloadProvider.resume(-1, downloadInfo.id);
                        break;
                    case 8:
                        // For a finished download, install state 0 leads to install or
                        // re-download. States 1 to 3 open the app by package name, and any other
                        // value does nothing.
                        int appstatus = AppVersionUtil.getInstallState(adapter.context, downloadInfo.packageName, downloadInfo.versionCode);
                        switch (appstatus) {
                            case 0:
                                // An empty path, or a file that no longer exists, goes through
                                // downloadProvider.restart instead of installing.
                                String filePath = downloadInfo.path;
                                if (TextUtils.isEmpty(filePath)) {
                                    CommonUtil.showToast(adapter.context, "开始下载", false);
                                    adapter.downloadProvider.restart(-1, downloadInfo.id);
                                } else {
                                    File file = new File(filePath);
                                    if (file.exists()) {
                                        // The file exists and the install state is 0, so the APK
                                        // at that path goes to CommonUtil.installApk.
                                        CommonUtil.installApk(adapter.context, filePath);
                                    } else {
                                        CommonUtil.showToast(adapter.context, "开始下载", false);
                                        adapter.downloadProvider.restart(-1, downloadInfo.id);
                                    }
                                }
                                break;
                            case 1:
                                AppVersionUtil.openApp(adapter.context, downloadInfo.packageName);
                                break;
                            case 2:
                                AppVersionUtil.openApp(adapter.context, downloadInfo.packageName);
                                break;
                            case 3:
                                AppVersionUtil.openApp(adapter.context, downloadInfo.packageName);
                                break;
                            default:
                                break;
                        }
                        break;
                    case 16:
                        // Same restart(-1, id) call as the missing-file case, but with no toast.
                        adapter.downloadProvider.restart(-1, downloadInfo.id);
                        CommonUtil.log("TAG", "请求的目标已经存在");
                        break;
                    default:
                        break;

                }
            } else {
                int appStatus = AppVersionUtil.getInstallState(adapter.context, info.getPackageName(),
                        info.getVersionCode());
                // This is the same 2-or-3 test RelevantAdapter.getView uses to show the 打开 label,
                // so the tap matches the button text.
                if (appStatus == 2 || appStatus == 3) {
                    AppVersionUtil.openApp(adapter.context, info.getPackageName());
                } else {
                    CommonUtil.showToast(adapter.context, "开始下载", false);
                    // The download manager screen is started before the download is queued with
                    // the game's URL, id, version code, name, package and icon URL.
                    adapter.context.startActivity(new Intent(adapter.context, DownloadManagerActivity.class));
                    adapter.downloadProvider.start(info.getDownloadUrl(), info.getId(), info.getVersionCode(),
                            info.getName(), info.getPackageName(), info.getIconUrl());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
