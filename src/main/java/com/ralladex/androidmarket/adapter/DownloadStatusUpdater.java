/*
 * Restyles the download button of a row in the related-games list to match its download record.
 * applyState casts the entity to DownloadInfo and passes it to updateButton. updateButton reads
 * the RelevantViewHolder from the row's tag and picks a label and background through
 * RelevantAdapter.setButtonStyle. The tag must be the holder that RelevantAdapter.getView stored,
 * or the cast fails.
 */
package com.ralladex.androidmarket.adapter;

import android.view.View;

import com.ralladex.androidmarket.R;
import com.ralladex.androidmarket.common.util.AppVersionUtil;
import com.ralladex.androidmarket.common.util.BaseHolder;

import java.io.File;

public class DownloadStatusUpdater extends BaseHolder {
    /**
     * Supplies the button styling, whose width depends on the screen width.
     */
    final RelevantAdapter adapter;

    public DownloadStatusUpdater(RelevantAdapter adapter) {
        this.adapter = adapter;
    }

    protected void updateButton(View view, com.mozillaonline.providers.downloads.DownloadInfo downloadInfo) {
        RelevantViewHolder holder = (RelevantViewHolder) view.getTag();

        // Only the translated values 1, 2, 4, 8 and 16 have cases; any other value falls to
        // default and shows the same 重试 label as 16.
        int downloadStatus = com.mozillaonline.providers.DownloadStatus.translate(downloadInfo.status);
        switch (downloadStatus) {
            case 1:
                // 等待
                adapter.setButtonStyle(holder.downloadButton, android.graphics.Color.WHITE, "等待", R.drawable.selector_install_button_bg, holder.name);
                break;
            // Status 2 sets nothing, so the button keeps its earlier label and style.
            case 2:

                break;
            case 4:
                // 暂停下载
                adapter.setButtonStyle(holder.downloadButton, android.graphics.Color.WHITE, "继续", R.drawable.selector_down_button_bg, holder.name);
                break;
            case 8:
                // A non-zero install state wins and gives 打开. Otherwise a missing file at
                // downloadInfo.path gives 下载, and an existing file gives 安装.
                if (AppVersionUtil.getInstallState(view.getContext(), downloadInfo.packageName, downloadInfo.versionCode) != 0) {
                    adapter.setButtonStyle(holder.downloadButton, android.graphics.Color.WHITE, "打开", R.drawable.selector_open_button_bg, holder.name);
                } else if (!new File(downloadInfo.path).exists()) {
                    adapter.setButtonStyle(holder.downloadButton, android.graphics.Color.WHITE, "下载", R.drawable.selector_down_button_bg, holder.name);
                } else {
                    adapter.setButtonStyle(holder.downloadButton, android.graphics.Color.WHITE, "安装", R.drawable.selector_install_button_bg, holder.name);
                }
                break;
            case 16:
                adapter.setButtonStyle(holder.downloadButton, android.graphics.Color.WHITE, "重试", R.drawable.selector_install_button_bg, holder.name);
                break;
            default:
                adapter.setButtonStyle(holder.downloadButton, android.graphics.Color.WHITE, "重试", R.drawable.selector_install_button_bg, holder.name);
                break;
        }
    }

    @Override
    protected void applyState(View view, Object entity) {
        updateButton(view, (com.mozillaonline.providers.downloads.DownloadInfo) entity);
    }
}
