// Stand-in for the splash-ad SDK's ad error: a code and a message.
package com.qq.e.comm.util;

/**
 * Why no ad was shown.
 */
public class AdError {

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMsg() {
        return message;
    }
}
