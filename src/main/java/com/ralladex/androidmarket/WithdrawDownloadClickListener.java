/*
 * Handles the download button on the app detail screen, picking an action from the app's existing
 * download task. With a task, its translated state decides. A running task is paused, a paused one
 * resumed and a failed one restarted. A finished one is installed, restarted or opened, depending
 * on the installed version. Without a task, an app whose install state is not 2 or 3 starts
 * downloading at once on Wi-Fi. On other networks, stored preferences choose between two start
 * calls and ChooseDialog; apps at install state 2 or 3 are opened instead.
 */
package com.ralladex.androidmarket;

import android.text.TextUtils;
import android.view.View;

import com.ralladex.androidmarket.common.util.AppVersionUtil;
import com.ralladex.androidmarket.common.util.CommonUtil;
import com.ralladex.androidmarket.common.util.NetworkUtils;
import com.ralladex.androidmarket.dialog.ChooseDialog;
import com.mozillaonline.providers.downloads.DownloadInfo;

import java.io.File;

/**----------------------------------------------
 * 直接下载
 *-----------------------------------------------
 */
class WithdrawDownloadClickListener implements View.OnClickListener {
    final WithdrawActivity activity;

    WithdrawDownloadClickListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any exception from the lookups or calls below is caught and logged, so the click then
        // simply ends.
        try {
            // Tasks are keyed by the app id from gameInfo; a null result sends the click to the
            // no-task branch below.
            DownloadInfo downTask = activity.downloadManager
                    .byId(activity.gameInfo.getId());

            if (downTask != null) {
                // The path stays empty unless a finished task supplies one.
                String path = "";
                // The control value is only written to the log, in the running and paused cases.
                int control = downTask.control;
                int state = com.mozillaonline.providers.DownloadStatus
                        .translate(downTask.status);
                switch (state) {
                    // A waiting task only gets a log line; the click neither cancels nor starts
                    // it.
                    case 1://等待
                        CommonUtil.log("TAG", "等待");
                        break;
                    case 2://下载中
                        CommonUtil.log("STATUS_RUNNING", "control"
                                + control);
                        activity.localProvider.pause(downTask.id);
                        break;
                    case 4://暂停
                        CommonUtil.log("STATUS_PAUSED_BY_APP", "control"
                                + control);
                        // Resume and restart pass -1 with the task's id field, while pause passes
                        // only id.
                        activity.localProvider.resume(-1, downTask.id);
                        break;
                    case 8://成功

                        // The version state for the task's packageName and versionCode fields picks
                        // the action; 2 and 3 open the app, values without a case do nothing.
                        switch (AppVersionUtil
                                .getInstallState(activity.appContext, downTask.packageName, downTask.versionCode)) {
                            // State 0 installs the downloaded file when the path is set and the
                            // file exists; an empty path or a missing file restarts the task so it
                            // downloads again.
                            case 0:
                                path = downTask.path;
                                if (!TextUtils.isEmpty(path)) {
                                    File file = new File(path);
                                    if (file.exists()) {
                                        CommonUtil.installApk(activity.appContext, path);
                                    } else {
                                        activity.localProvider.restart(-1,
                                                downTask.id);
                                    }
                                } else {
                                    activity.localProvider.restart(-1,
                                            downTask.id);
                                }
                                break;
                            // State 1 also requires a non-empty path and an existing file, and
                            // otherwise restarts the task.
                            case 1:
                                path = downTask.path;
                                if (!TextUtils.isEmpty(path)) {
                                    File file = new File(path);
                                    if (file.exists()) {
                                        // The install state is asked again with the version code
                                        // read from the apk at path, not the task's; only a result
                                        // of 1 installs, and any other value restarts the task.
                                        if (AppVersionUtil
                                                .getInstallState(
                                                        activity.appContext,
                                                        downTask.packageName,
                                                        CommonUtil.getApkVersionCode(activity.appContext,
                                                                path)) == 1) {
                                            CommonUtil.installApk(activity.appContext, path);
                                        } else {
                                            activity.localProvider.restart(-1,
                                                    downTask.id);
                                        }
                                    } else {
                                        activity.localProvider.restart(-1,
                                                downTask.id);
                                    }
                                } else {
                                    activity.localProvider.restart(-1,
                                            downTask.id);
                                }
                                break;
                            case 2:
                            case 3:
                                // 打开
                                AppVersionUtil.openApp(activity.appContext,
                                        downTask.packageName);
                                break;
                        }

                        break;

                    // A failed task is restarted, then a fixed message is logged.
                    case 16://失败
                        activity.localProvider.restart(-1,
                                downTask.id);
                        CommonUtil.log("TAG", "请求的目标已经存在");
                        break;

                }
            } else {// 不存在，说明任务有删除，再次下载
                // With no task to read from, the install state is computed from gameInfo's package
                // name and version code.
                int VersionState = AppVersionUtil
                        .getInstallState(activity.appContext, activity.gameInfo.getPackageName(), activity.gameInfo.getVersionCode());
                if (VersionState != 2 && VersionState != 3) {
                    //判断联网状态
                    if (NetworkUtils
                            .getNetworkType(activity.appContext)
                            .equals("WIFI")) {
                        activity.localProvider.start(
                                activity.gameInfo
                                        .getDownloadUrl(), activity.gameInfo
                                        .getId(), activity.gameInfo
                                        .getVersionCode(), activity.gameInfo
                                        .getName(), activity.gameInfo
                                        .getPackageName(), activity.gameInfo
                                        .getIconUrl());
                    } else {

                        // The preference is read once for this log line and read again for the
                        // decision, with the same false default.
                        CommonUtil
                                .log("------helper.getBoolean(isShowPompt, false)  ="
                                        + activity.preferenceHelper
                                        .getBoolean("isShowPompt", new Boolean[]{false}));
                        // isShowPompt defaults to false, so when nothing is stored the dialog is
                        // shown.
                        Boolean ShowPompt = activity.preferenceHelper
                                .getBoolean("isShowPompt",
                                        new Boolean[]{false});
                        if (ShowPompt) {

                            CommonUtil
                                    .log("------helper.getInteger(ChooseType, 0)  ="
                                            + activity.preferenceHelper
                                            .getInteger("ChooseType",
                                                    new Integer[]{0}));
                            // ChooseType 1 starts with an extra leading argument of 2, ChooseType
                            // 2 uses the plain start, and any other value, including the default
                            // 0, shows the dialog; each comparison reads the preference anew.
                            if (activity.preferenceHelper
                                    .getInteger("ChooseType",
                                            new Integer[]{0}) == 1) {
                                activity.localProvider
                                        .start(2,
                                                activity.gameInfo
                                                        .getDownloadUrl(),
                                                activity.gameInfo
                                                        .getId(),
                                                activity.gameInfo
                                                        .getVersionCode(),
                                                activity.gameInfo
                                                        .getName(),
                                                activity.gameInfo
                                                        .getPackageName(),
                                                activity.gameInfo
                                                        .getIconUrl());
                            } else if (activity.preferenceHelper
                                    .getInteger("ChooseType",
                                            new Integer[]{0}) == 2) {
                                activity.localProvider
                                        .start(activity.gameInfo
                                                        .getDownloadUrl(),
                                                activity.gameInfo
                                                        .getId(),
                                                activity.gameInfo
                                                        .getVersionCode(),
                                                activity.gameInfo
                                                        .getName(),
                                                activity.gameInfo
                                                        .getPackageName(),
                                                activity.gameInfo
                                                        .getIconUrl());

                            } else {// 弹窗口
                                // The dialog is built on the application context and given
                                // gameInfo; no download is started on this path.
                                ChooseDialog mDialog = new ChooseDialog(
                                        activity.appContext);
                                mDialog.setGameInfo(activity.gameInfo);
                                mDialog.show();
                            }
                        } else {
                            // The same dialog as in the ChooseType fallback, reached when
                            // isShowPompt is false.
                            ChooseDialog mDialog = new ChooseDialog(
                                    activity.appContext);
                            mDialog.setGameInfo(activity.gameInfo);
                            mDialog.show();
                        }
                    }
                } else {
                    // 打开
                    AppVersionUtil.openApp(activity.appContext,
                            activity.gameInfo.getPackageName());
                }
            }
        } catch (Exception e) {
            // Any action already started before the exception stays in effect.
            e.printStackTrace();
        }
    }
}
