/*
 * Decides whether OurProductActivity shows its promoted-product area, using one entry picked at
 * random from the loaded news list. The area is hidden on error, on a null or empty list, or for
 * an entry with no English name or an empty package name. It is also hidden when that package is
 * already installed. Otherwise it shows either a banner image, when the entry has a banner URL, or
 * an icon with the name. The chosen entry is stored in activity.product for the banner click.
 */
package com.norrinia.app.listening_ee.cuduapp;

import android.text.TextUtils;
import android.view.View;

import app.data.repository.Callback;
import app.util2.AppUtils;

import com.norrinia.app.listening_ee.data.model.News;
import com.squareup.picasso.Picasso;

import java.util.List;

class OurProductLoadCallback implements Callback<List<News>> {
  final OurProductActivity activity;

  OurProductLoadCallback(OurProductActivity activity) {
    this.activity = activity;
  }

  @Override
  public void error() {
    activity.viewProductProvider.setVisibility(View.GONE);
  }

  @Override
  public void onSuccess(List<News> items) {
    if (items != null && items.size() > 0) {
      // With five items the bounds passed are 0 and 4.
      int pos = AppUtils.randomInt(0, items.size() - 1);
      activity.product = items.get(pos);

      if (activity.product == null || TextUtils.isEmpty(activity.product.getName_english())) {
        activity.viewProductProvider.setVisibility(View.GONE);
      } else {
        // An empty package name hides the area, since the dialog opened from the banner passes
        // this name to openPlayStore.
        if (activity.product.getPackage_name().isEmpty()) {
          activity.viewProductProvider.setVisibility(View.GONE);
        } else {
          // A product that is already installed on the device is not promoted.
          if (AppUtils.isAppInstalled(activity, activity.product.getPackage_name())) {
            activity.viewProductProvider.setVisibility(View.GONE);

          } else {
            activity.viewProductProvider.setVisibility(View.VISIBLE);
            // The banner and plain layouts are toggled as a pair, so exactly one of them is
            // visible.
            if (!TextUtils.isEmpty(activity.product.getBanner())) {
              activity.viewBanner.setVisibility(View.VISIBLE);
              activity.viewNotBanner.setVisibility(View.GONE);

              Picasso
                  .get()
                  .load(activity.product.getBanner())
                  .into(activity.imgOurProduct);
            } else {
              activity.viewBanner.setVisibility(View.GONE);
              activity.viewNotBanner.setVisibility(View.VISIBLE);

              // The plain form sets the title text as well as the icon; the banner form shows only
              // the image.
              Picasso
                  .get()
                  .load(activity.product.getIcon())
                  .into(activity.icon);
              activity.title.setText(activity.product.getName_english());
            }
          }
        }
      }
    } else {
      activity.viewProductProvider.setVisibility(View.GONE);
    }
  }
}
