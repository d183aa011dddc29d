/*
 * Bridges the banner image's click, set up by OurProductActivity_ViewBinding, to the activity. The
 * debouncing base class calls doClick, which opens the product dialog through
 * onClickBannerProvider.
 */
package com.norrinia.app.listening_ee.cuduapp;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a banner click to onClickBannerProvider.
 */
class BannerClickListener extends DebouncingOnClickListener {
  final OurProductActivity_ViewBinding binding;
  final OurProductActivity activity;

  BannerClickListener(OurProductActivity_ViewBinding binding, OurProductActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onClickBannerProvider();
  }
}
