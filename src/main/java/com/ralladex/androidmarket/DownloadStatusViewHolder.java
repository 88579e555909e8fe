/*
 * Sets the text, progress and background of the detail screen's download button from one
 * DownloadInfo record. applyState is the entry point; it casts the data and calls updateStatus,
 * which switches on the translated status. Only the 8 branch queries the install state and the
 * file system; the others read only fields of the record.
 */
package com.ralladex.androidmarket;

import android.view.View;

import com.ralladex.androidmarket.common.util.AppVersionUtil;
import com.ralladex.androidmarket.common.util.BaseHolder;
import com.ralladex.androidmarket.common.util.CommonUtil;
import com.mozillaonline.providers.downloads.DownloadInfo;

import java.io.File;

public class DownloadStatusViewHolder extends BaseHolder {
    final DetailedMainActivity activity;

    public DownloadStatusViewHolder(DetailedMainActivity activity) {
        this.activity = activity;
    }

    protected void updateStatus(View convertView, DownloadInfo info) {
        switch (com.mozillaonline.providers.DownloadStatus.translate(info.status)) {
            case 1:
                activity.downloadButton.setText("等待");
                break;

            // The 2 branch shows the progress text and the percent, both computed from
            // currentBytes and totalBytes with 0 as the third argument.
            case 2:
                activity.downloadButton.setText(CommonUtil.formatProgress(info.currentBytes, info.totalBytes, 0));
                activity.downloadButton.setProgress(CommonUtil.getProgressPercent(info.currentBytes, info.totalBytes, 0));
                break;

            case 4:
                // Under status 4, only status 195 with networkMode 2 and currentBytes at or below 0
                // shows 已预约; every other case shows 继续.
                if (info.status == 195 && info.networkMode == 2 && info.currentBytes <= 0) {
                    activity.downloadButton.setText("已预约");
                } else {
                    activity.downloadButton.setText("继续");
                }
                break;

            // For 8, install states 2 and 3 show 打开; otherwise the button shows 安装 if the file at
            // path exists, and 下载 with the public button background if it does not.
            case 8:
                int status = AppVersionUtil.getInstallState(convertView.getContext(), info.packageName, info.versionCode);

                if (status == 2 || status == 3) {
                    activity.downloadButton.setText("打开");
                } else {
                    // new File throws NullPointerException when path is null, so this branch needs
                    // a non-null path.
                    File f = new File(info.path);

                    if (!f.exists()) {
                        activity.downloadButton.setText("下载");
                        activity.downloadButton.setBackgroundResource(R.drawable.selector_public_btn);
                    } else {
                        activity.downloadButton.setText("安装");
                    }
                }

                break;

            case 16:
                activity.downloadButton.setText("重试");
                break;

            // Any translated value not listed above shows 重新下载.
            default:
                activity.downloadButton.setText("重新下载");
                break;
        }
    }

    @Override
    protected void applyState(View convertView, Object data) {
        // data must be a DownloadInfo; any other type throws ClassCastException.
        updateStatus(convertView, (DownloadInfo) data);
    }
}
