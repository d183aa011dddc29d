/*
 * Declares string-returning native methods backed by the "cipher" library, which the static block
 * loads when the class is first initialised.
 */
package com.norrinia.app.listening_ee.nav;

public class Nav {

    public native String k3y();

    public native String news();

    public native String dmig(int index);

    public native String dmad(String orig);

    public native String dmau(String orig);

    public native String versions(String versionName);

    static {
        System.loadLibrary("cipher");
    }
}
