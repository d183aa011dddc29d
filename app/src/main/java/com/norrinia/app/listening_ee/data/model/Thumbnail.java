/*
 * Wraps one ObjectThumnail under the field high, exposed read-only through getHigh.
 */
package com.norrinia.app.listening_ee.data.model;

public class Thumbnail {
    private ObjectThumnail high;

    public Thumbnail() {

    }

    public ObjectThumnail getHigh() {
        return high;
    }
}
