/*
 * Takes the loaded favorites for FavoriteActivity and switches between the lesson grid and the
 * empty-state view, hiding progress on success and on error.
 */
package com.norrinia.app.listening_ee.ui.favorite;

import android.view.View;

import app.data.repository.Callback;

import com.norrinia.app.listening_ee.R;
import com.norrinia.app.listening_ee.data.model.Lesson;

import java.util.List;

class FavoriteLoadCallback implements Callback<List<Lesson>> {
    final FavoriteActivity activity;

    FavoriteLoadCallback(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<Lesson> data) {
        // A null or empty list shows the empty-state view and adds no lessons.
        if (data != null && !data.isEmpty()) {
            activity.noResources.setVisibility(View.GONE);
            activity.showLessons(data);
        } else {
            activity.noResources.setVisibility(View.VISIBLE);
        }

        // showLessons only starts an asynchronous stream, so this call runs before the staggered
        // insertion has finished.
        activity.hideProgress();
    }

    @Override
    public void error() {
        activity.showShortToast(R.string.message_error);

        activity.hideProgress();
    }
}
