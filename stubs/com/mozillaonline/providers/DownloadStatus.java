// Stand-in for the download manager library (small working replacement): status mapping.
package com.mozillaonline.providers;

/**
 * Maps a record's raw status to the public codes 1 pending, 2 running, 4 paused, 8 successful,
 * 16 failed.
 */
public class DownloadStatus {

    public static int translate(int status) {
        switch (status) {
            case 190:
                return 1;
            case 192:
                return 2;
            case 193:
            case 195:
                return 4;
            case 200:
                return 8;
            default:
                return 16;
        }
    }
}
