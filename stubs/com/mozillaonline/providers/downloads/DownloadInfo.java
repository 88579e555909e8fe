// Stand-in for the download manager library (small working replacement): one download record.
package com.mozillaonline.providers.downloads;

import java.io.Serializable;

/**
 * One download, with the public fields the app reads. Serializable so that ActionService can take
 * deleted records in an Intent extra.
 */
public class DownloadInfo implements Serializable {

    /** download id (the app id given to the start call) */
    public int id;
    /** title (app name) */
    public String title;
    /** icon URL */
    public String iconUrl;
    /** package name */
    public String packageName;
    /** key: the download URL */
    public String url;
    /** raw status (190 pending, 192 running, 193 paused, 195 waiting for network, 200 done, 4xx/5xx failed) */
    public int status;
    /** local file path */
    public String path;
    /** bytes received so far */
    public long currentBytes;
    /** total bytes (0 while unknown) */
    public long totalBytes;
    /** control (0 run, 1 paused by the app) */
    public int control;
    /** versionCode of the downloaded app */
    public int versionCode;
    /** network mode: 2 Wi-Fi only, -1 any */
    public int networkMode;
}
