/*
 * Decides what one press of the detail screen's download button does. It first looks up an
 * existing download record by the game's download URL; when one exists, the translated status
 * picks pause, resume, restart, install or open for that record. When none exists, the install
 * state of the game's package decides between opening the app and downloading, and then the
 * network type and two stored settings pick between starting the download, starting it with a
 * leading 2, or showing a ChooseDialog. Every step reads shared state from the activity:
 * downloadManager, downloadProvider, gameInfo, settings and context.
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

class DownloadButtonClickListener implements View.OnClickListener
{
    /**
     * Activity whose fields supply every collaborator this listener uses; it is set once at
     * construction and never reassigned.
     */
    final DetailedMainActivity activity;

    DownloadButtonClickListener(DetailedMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Any exception thrown below is caught and logged, so a failing step just ends the click.
        try
        {
            // A null result means no record exists for this URL and sends control to the outer
            // else branch, which either opens the app or starts a new download.
            DownloadInfo downinfo = activity.downloadManager.byUrl(activity.gameInfo.getDownloadUrl());

            if (null != downinfo)
            {
                //下载已经存在
                int control = downinfo.control;
                // translate maps the raw status to one of the values handled below; a value
                // matched by no case ends the click with no effect.
                int downloadStatus = com.mozillaonline.providers.DownloadStatus.translate(downinfo.status);

                switch (downloadStatus)
                {
                    case 1:
                        CommonUtil.log("TAG", "等待");
                        break;

                    // For the value logged as STATUS_RUNNING, a press pauses the record by its id.
                    case 2:
                        CommonUtil.log("STATUS_RUNNING", "control" + control);
                        activity.downloadProvider.pause(downinfo.id);
                        break;

                    case 4:
                        CommonUtil.log("STATUS_PAUSED_BY_APP", "control" + control);
                        // Pause and resume both act on downinfo.id. Resume, like every
                        // restart here, passes -1 as its first argument.
                        activity.downloadProvider.resume(-1, downinfo.id);
                        break;
                    case 8:
                        // The comparison uses the record's own packageName and versionCode, not
                        // activity.gameInfo.
                        int status = AppVersionUtil.getInstallState(activity.context, downinfo.packageName, downinfo.versionCode);

                        // The result picks one of the branches below, each acting on this record's
                        // id or packageName.
                        switch (status)
                        {
                            // Result 0 installs the file at path if it exists. An empty path or a
                            // missing file restarts the download from the start.
                            case 0:

                                String filePath = downinfo.path;

                                if (!TextUtils.isEmpty(filePath))
                                {
                                    File f = new File(filePath);

                                    if (f.exists())
                                    {
                                        CommonUtil.installApk(activity.context, filePath);
                                    }
                                    else
                                    {
                                        //没有包
                                        activity.downloadProvider.restart(-1, downinfo.id);
                                    }
                                }
                                else
                                {
                                    //文件名都不存在
                                    activity.downloadProvider.restart(-1, downinfo.id);
                                }

                                break;
                            // Result 1: the file at path is installed only if the version code
                            // read from the file itself also yields install state 1. Otherwise, or
                            // if the path is empty or the file is missing, the download restarts.
                            case 1:

                                String updateFilePath = downinfo.path;

                                if (!TextUtils.isEmpty(updateFilePath))
                                {
                                    File f = new File(updateFilePath);

                                    if (f.exists())
                                    {
                                        // This second check swaps the record's versionCode for the
                                        // one read from the downloaded file, so a file whose own
                                        // version gives any state other than 1 is downloaded again
                                        // instead of installed.
                                        int fileInstallState = AppVersionUtil.getInstallState(activity.context, downinfo.packageName, CommonUtil.getApkVersionCode(activity.context, updateFilePath));

                                        if (fileInstallState == 1)
                                        {
                                            CommonUtil.installApk(activity.context, updateFilePath);
                                        }
                                        else
                                        {
                                            activity.downloadProvider.restart(-1, downinfo.id);
                                        }
                                    }
                                    else
                                    {
                                        //没有包
                                        activity.downloadProvider.restart(-1, downinfo.id);
                                    }
                                }
                                else
                                {
                                    //文件名都不存在
                                    activity.downloadProvider.restart(-1, downinfo.id);
                                }

                                break;
                            // Results 2 and 3 share one branch that opens the app by packageName;
                            // any other result does nothing.
                            case 2:
                            case 3:

                                AppVersionUtil.openApp(activity.context, downinfo.packageName);

                                break;
                        }


                        break;

                    // For value 16 a press restarts the record with the same -1 first argument
                    // used in the other restarts.
                    case 16:
                        activity.downloadProvider.restart(-1, downinfo.id);

                        CommonUtil.log("TAG", "请求的目标已经存在");
                        break;

                }
            }
            else
            {
                //进行对比 如果安装则点击下载按钮为打开，否则为下载
                int status = AppVersionUtil.getInstallState(activity.context, activity.gameInfo.getPackageName(), activity.gameInfo.getVersionCode());

                // States 2 and 3 open the installed app, matching the record branch above; any
                // other state falls through to downloading.
                if (status == 2 || status == 3)
                {
                    AppVersionUtil.openApp(activity.context, activity.gameInfo.getPackageName());
                }
                else
                {
                    // equals is called on the returned network type, so a null return throws; the
                    // catch below then ends the click without starting anything.
                    if (NetworkUtils.getNetworkType(activity.context).equals("WIFI"))
                    {
                        //wifi下直接下载

                        activity.downloadButton.setStop(false);
                        // On WIFI the button is set not stopped just before the six-argument
                        // start; neither start in the settings branch below touches
                        // downloadButton.
                        activity.downloadProvider.start(activity.gameInfo.getDownloadUrl(), activity.gameInfo.getId(), activity.gameInfo.getVersionCode(), activity.gameInfo.getName(), activity.gameInfo.getPackageName(), activity.gameInfo.getIconUrl());
                    }
                    else
                    {
                        //是否选择wifi下载
                        CommonUtil.log("------helper.getBoolean(isShowPompt, false)  =" + activity.settings.getBoolean("isShowPompt", false));

                        // When isShowPompt is false or unset, the ChooseDialog is shown; when
                        // true, the stored ChooseType picks an action without a dialog, unless it
                        // is neither 1 nor 2.
                        if (activity.settings.getBoolean("isShowPompt", false))
                        {
                            CommonUtil.log("------helper.getInteger(ChooseType, 0)  =" + activity.settings.getInteger("ChooseType", 0));

                            if (activity.settings.getInteger("ChooseType", 0) == 1)
                            {
                                // ChooseType 1 calls the start overload with an extra leading 2;
                                // ChooseType 2 calls the plain overload, the same one used on
                                // WIFI.
                                activity.downloadProvider.start(2, activity.gameInfo.getDownloadUrl(), activity.gameInfo.getId(), activity.gameInfo.getVersionCode(), activity.gameInfo.getName(), activity.gameInfo.getPackageName(), activity.gameInfo.getIconUrl());
                            }
                            else if (activity.settings.getInteger("ChooseType", 0) == 2)
                            {
                                //直接下载不提示
                                activity.downloadProvider.start(activity.gameInfo.getDownloadUrl(), activity.gameInfo.getId(), activity.gameInfo.getVersionCode(), activity.gameInfo.getName(), activity.gameInfo.getPackageName(), activity.gameInfo.getIconUrl());
                            }
                            else
                            {
                                //弹出选择对话框
                                ChooseDialog dialog = new ChooseDialog(activity.context);
                                // ChooseType 0, which is also the default when unset, or any value
                                // other than 1 and 2 ends here, the same as when the prompt flag
                                // is off.
                                dialog.setGameInfo(activity.gameInfo);
                                dialog.show();
                            }
                        }
                        else
                        {
                            ChooseDialog dialog = new ChooseDialog(activity.context);
                            dialog.setGameInfo(activity.gameInfo);
                            dialog.show();
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Exceptions from any lookup, provider call or settings read end here; the stack trace
            // is printed and steps already taken are not undone.
            e.printStackTrace();
        }
    }
}
