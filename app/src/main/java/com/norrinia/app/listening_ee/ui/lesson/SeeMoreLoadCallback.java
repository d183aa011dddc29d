/*
 * Passes loaded lessons to SeeMoreLessonActivity.showLessons, or shows an error toast and hides
 * the progress indicator on failure.
 */
package com.norrinia.app.listening_ee.ui.lesson;

import app.data.repository.Callback;

import com.norrinia.app.listening_ee.R;
import com.norrinia.app.listening_ee.data.model.Lesson;

import java.util.List;

class SeeMoreLoadCallback implements Callback<List<Lesson>> {
    final SeeMoreLessonActivity activity;

    SeeMoreLoadCallback(SeeMoreLessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<Lesson> data) {
        // The list goes through unchecked, so a null or empty result reaches showLessons as is.
        activity.showLessons(data);
    }

    @Override
    public void error() {
        activity.showShortToast(R.string.message_error);

        activity.hideProgress();
    }
}
