/*
 * Read-only holder of a channel id, a title, a description and a Thumbnail object; there are no
 * setters, only getters.
 */
package com.norrinia.app.listening_ee.data.model;

public class Snippet {
  private String channelId;
  private String title;
  private String description;
  private Thumbnail thumbnails;

  public String getChannelId() {
    return channelId;
  }

  public String getDescription() {
    return description;
  }

  public Thumbnail getThumbnails() {
    return thumbnails;
  }

  public String getTitle() {
    return title;
  }
}
