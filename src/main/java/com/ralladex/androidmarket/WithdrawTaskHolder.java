/*
 * Maps one download record onto WithdrawActivity's single download button and its progress bar.
 * applyState, the BaseHolder hook, casts the data to DownloadInfo and calls updateStatus.
 * updateStatus picks a label from the translated status. convertView is used only in the finished
 * case, for a Context to check the install state.
 */
package com.ralladex.androidmarket;

import android.view.View;

import com.ralladex.androidmarket.common.util.AppVersionUtil;
import com.ralladex.androidmarket.common.util.BaseHolder;
import com.ralladex.androidmarket.common.util.CommonUtil;
import com.mozillaonline.providers.downloads.DownloadInfo;

import java.io.File;

/**
 * Sets WithdrawActivity's download button label (and its progress bar) from a download record's
 * status, as DownloadStatusViewHolder does for the detail page.
 */
public class WithdrawTaskHolder extends BaseHolder {
    final WithdrawActivity activity;

    public WithdrawTaskHolder(WithdrawActivity activity) {
        this.activity = activity;
    }

    protected void updateStatus(View convertView, DownloadInfo info) {
        // The translated status chooses the branch. Values other than 1, 2, 4, 8 and 16 show 重新下载.
        switch (com.mozillaonline.providers.DownloadStatus.translate(info.status)) {
            case 1:
                activity.downButton.setText("等待");
                break;

            case 2:
                activity.downButton.setText(CommonUtil.formatProgress(info.currentBytes, info.totalBytes, 0));
                activity.progressBar.setProgress(CommonUtil.getProgressPercent(info.currentBytes, info.totalBytes, 0));
                break;

            case 4:
                // Only raw status 195 with networkMode 2 and no bytes yet shows 已预约. A paused
                // record that already has bytes, or one in another mode, shows 继续.
                if (info.status == 195 && info.networkMode == 2 && info.currentBytes <= 0) {
                    activity.downButton.setText("已预约");
                } else {
                    activity.downButton.setText("继续");
                }
                break;

            case 8:
                // Install state 2 or 3 shows 打开 even if the file is gone. Otherwise, whether the
                // file at info.path exists decides between 下载 and 安装.
                int status = AppVersionUtil.getInstallState(convertView.getContext(), info.packageName, info.versionCode);

                if (status == 2 || status == 3) {
                    activity.downButton.setText("打开");
                } else if (!new File(info.path).exists()) {
                    activity.downButton.setText("下载");
                    // This is the only branch that sets the button's background.
                    activity.downButton.setBackgroundResource(R.drawable.selector_public_btn);
                } else {
                    activity.downButton.setText("安装");
                }
                break;

            case 16:
                activity.downButton.setText("重试");
                break;

            default:
                activity.downButton.setText("重新下载");
                break;
        }
    }

    @Override
    protected void applyState(View convertView, Object data) {
        updateStatus(convertView, (DownloadInfo) data);
    }
}
