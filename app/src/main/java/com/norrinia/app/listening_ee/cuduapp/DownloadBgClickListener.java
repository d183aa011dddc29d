/*
 * Forwards debounced clicks from a bound view to DownloadOurProductFragment.ClickDown, which opens
 * the store page and closes the dialog.
 */
package com.norrinia.app.listening_ee.cuduapp;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DownloadBgClickListener extends DebouncingOnClickListener {
  final DownloadOurProductFragment_ViewBinding binding;
  final DownloadOurProductFragment fragment;

  DownloadBgClickListener(DownloadOurProductFragment_ViewBinding binding,
      DownloadOurProductFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
    fragment.ClickDown();
  }
}
