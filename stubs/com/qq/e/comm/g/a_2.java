// Stand-in for the splash-ad SDK's ad error (obfuscated name a_2): a code and a message.
package com.qq.e.comm.g;

/**
 * Why no ad was shown: a() the code, b() the message.
 */
public class a_2 {

    private final int code;
    private final String message;

    public a_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int a() {
        return code;
    }

    public String b() {
        return message;
    }
}
