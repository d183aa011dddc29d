/*
 * Holds a single url string, readable only through its getter.
 */
package com.norrinia.app.listening_ee.data.model;

public class ObjectThumnail {
  private String url;

  public String getUrl() {
    return url;
  }
}
