/*
 * Passes loaded lessons to LessonActivity.showCategories, or shows an error toast and hides the
 * progress indicator when loading fails.
 */
package com.norrinia.app.listening_ee.ui.lesson;

import app.data.repository.Callback;

import com.norrinia.app.listening_ee.R;
import com.norrinia.app.listening_ee.data.model.Lesson;

import java.util.List;

class LessonLoadCallback implements Callback<List<Lesson>> {
    final LessonActivity activity;

    LessonLoadCallback(LessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<Lesson> data) {
        // This success path does not call hideProgress itself, unlike error below.
        activity.showCategories(data);
    }

    @Override
    public void error() {
        activity.showShortToast(R.string.message_error);

        activity.hideProgress();
    }
}
