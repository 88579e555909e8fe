/*
 * Compares the server's advertised version with the installed app on the UI thread and offers an
 * update when it is newer. A non-empty 200 body is parsed into VersionInfo, its versionCode string
 * is parsed as an integer and compared with the installed version code, and only a strictly
 * greater value calls showUpdateDialog with the description and download URL; e.g. server 12
 * against installed 11 shows the dialog, while 11 against 11 does nothing.
 */
package com.ralladex.androidmarket;

import android.text.TextUtils;

import com.ralladex.androidmarket.common.parser.JsonParser;
import com.ralladex.androidmarket.common.util.AppVersionUtil;
import com.ralladex.androidmarket.model.HttpResponse;
import com.ralladex.androidmarket.model.VersionInfo;

class VersionCheckTask implements Runnable {
    final MainPageUpdateListener parent;
    private final HttpResponse response;

    VersionCheckTask(MainPageUpdateListener mainPageUpdateListener, HttpResponse httpResponse) {
        this.parent = mainPageUpdateListener;
        this.response = httpResponse;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(this.response.getContent()) && this.response.getStatus() == 200) {
            VersionInfo versionInfo = JsonParser.parseVersionInfo(this.response.getContent());
            if (Integer.parseInt(versionInfo.getVersionCode()) > AppVersionUtil.getVersionCode(this.parent.activity.context)) {
                this.parent.activity.showUpdateDialog(versionInfo.getDescription(), versionInfo.getDownloadUrl());
            }
        }
    }
}
