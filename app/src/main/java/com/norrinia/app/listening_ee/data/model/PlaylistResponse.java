/*
 * Wraps one PlaylistYoutube, stored under the field name data.
 */
package com.norrinia.app.listening_ee.data.model;

public class PlaylistResponse {
  private PlaylistYoutube data;

  public PlaylistYoutube getData() {
    return data;
  }
}
