// Stand-in for the download manager library (small working replacement): one download record.
package com.mozillaonline.providers.downloads;

import java.io.Serializable;

/**
 * One download, with the public fields the app reads. Serializable so that ActionService can take
 * deleted records in an Intent extra.
 */
public class b implements Serializable {

    /** download id (the app id given to the start call) */
    public int c;
    /** title (app name) */
    public String d;
    /** icon URL */
    public String e;
    /** package name */
    public String f;
    /** key: the download URL */
    public String g;
    /** raw status (190 pending, 192 running, 193 paused, 195 waiting for network, 200 done, 4xx/5xx failed) */
    public int h;
    /** local file path */
    public String j;
    /** bytes received so far */
    public long k;
    /** total bytes (0 while unknown) */
    public long l;
    /** control (0 run, 1 paused by the app) */
    public int m;
    /** versionCode of the downloaded app */
    public int n;
    /** network mode: 2 Wi-Fi only, -1 any */
    public int o;
}
