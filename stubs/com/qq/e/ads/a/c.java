// Stand-in for the splash-ad SDK's splash listener (obfuscated name c): only the no-ad callback
// that the app overrides.
package com.qq.e.ads.a;

/**
 * Told when no splash ad can be shown.
 */
public interface c {

    void a(com.qq.e.comm.g.a_2 error);
}
