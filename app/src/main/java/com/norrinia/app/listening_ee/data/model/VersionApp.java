/*
 * Compares the content server's version_code with this build's VERSION_CODE.
 */
package com.norrinia.app.listening_ee.data.model;

/**
 * The version file of the content server, read by Gson: {"version_code": 1}.
 */
public class VersionApp {
    /**
     * This build's version; it must equal android:versionCode in AndroidManifest.xml.
     */
    static final int VERSION_CODE = 1;

    /**
     * Gson fills this field by matching its name to the JSON key. If the key is absent the value
     * stays 0, so no update is reported; a server value of 2 against 1 gives true, and an equal
     * value gives false.
     */
    private int version_code;

    /**
     * True when the server names a later version than this build.
     */
    public boolean hasNewVersion() {
        return version_code > VERSION_CODE;
    }
}
