// Stand-in for the download manager library (small working replacement): status test.
package com.mozillaonline.providers.downloads;

/**
 * Status tests.
 */
public class Downloads {

    /** true for an error status (400 to 599). */
    public static boolean isStatusError(int status) {
        return status >= 400 && status < 600;
    }
}
