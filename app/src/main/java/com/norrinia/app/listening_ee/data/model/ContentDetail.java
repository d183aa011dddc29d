/*
 * Read-only holder of an item count and a video id, exposed only through getters.
 */
package com.norrinia.app.listening_ee.data.model;

public class ContentDetail {

  private int itemCount;
  private String videoId;

  public int getItemCount() {
    return itemCount;
  }

  public String getVideoId() {
    return videoId;
  }
}
