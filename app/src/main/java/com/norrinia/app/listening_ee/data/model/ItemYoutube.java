/*
 * Groups an id with a Snippet and a ContentDetail, all read through getters; no setters exist.
 */
package com.norrinia.app.listening_ee.data.model;

public class ItemYoutube {
  private String id;
  private Snippet snippet;
  private ContentDetail contentDetails;

  public ContentDetail getContentDetails() {
    return contentDetails;
  }

  public String getId() {
    return id;
  }

  public Snippet getSnippet() {
    return snippet;
  }
}
