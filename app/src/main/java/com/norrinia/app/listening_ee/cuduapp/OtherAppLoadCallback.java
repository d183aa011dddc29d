/*
 * Receives the news list for OtherAppActivity, picks one entry at random and shows it. The
 * activity finishes when loading fails or nothing usable comes back.
 */
package com.norrinia.app.listening_ee.cuduapp;

import android.text.TextUtils;
import android.util.Log;

import app.data.repository.Callback;
import app.util2.AppUtils;

import com.norrinia.app.listening_ee.data.model.News;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.List;

class OtherAppLoadCallback implements Callback<List<News>> {
  final OtherAppActivity activity;

  OtherAppLoadCallback(OtherAppActivity activity) {
    this.activity = activity;
  }

  @Override
  public void error() {
    activity.finish();
  }

  @Override
  public void onSuccess(List<News> items) {
    // The whole list is serialized with Gson only for the debug log.
    Log.d("debug", new Gson().toJson(items));
    if (items != null && items.size() > 0) {
      Log.d("debug", items.size() + " size");
      // The bounds passed are 0 and size - 1, so with three items they are 0 and 2.
      OtherAppActivity.index = AppUtils.randomInt(0, items.size() - 1);
      Log.d("debug", OtherAppActivity.index + " index");
      activity.currentApp = items.get(OtherAppActivity.index);
      // An entry with no English name counts as unusable, and the activity closes rather than
      // showing empty text.
      if (activity.currentApp == null || TextUtils.isEmpty(activity.currentApp.getName_english())) {
        activity.finish();
      } else {
        Picasso
            .get()
            .load(activity.currentApp.getIcon())
            .into(activity.imgIconApp);
        activity.tvName.setText(activity.currentApp.getName_english());
        activity.tvDesc.setText(activity.currentApp.getDesc_english());
      }
    } else {
      activity.finish();
    }
  }
}
