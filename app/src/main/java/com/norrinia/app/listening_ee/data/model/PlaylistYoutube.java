/*
 * Holds a list of ItemYoutube entries, returned as-is by getItems.
 */
package com.norrinia.app.listening_ee.data.model;

import java.util.List;

public class PlaylistYoutube {
  private List<ItemYoutube> items;

  public List<ItemYoutube> getItems() {
    return items;
  }
}
