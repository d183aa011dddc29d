/*
 * Reports the outcome of a favorite toggle on the see-more screen. The vertical adapter updates
 * the lesson's favorite state in place, and a toast confirms whether it was added or removed.
 */
package com.norrinia.app.listening_ee.ui.lesson;

import app.data.repository.Callback;

import com.norrinia.app.listening_ee.R;
import com.norrinia.app.listening_ee.data.model.Lesson;
import com.norrinia.app.listening_ee.ui.lesson.list.VerticalLessonAdapter;

class SeeMoreFavoriteCallback implements Callback<Lesson> {
    final SeeMoreLessonActivity activity;
    final VerticalLessonAdapter adapter;

    SeeMoreFavoriteCallback(SeeMoreLessonActivity activity, VerticalLessonAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Lesson data) {
        // The row stays in the list whatever the new state. A value of 1 shows the added message,
        // and any other value, including 0, shows the removed one.
        adapter.updateFavorite(data);
        activity.showShortToast((data.getIs_favorite() == 1) ? R.string.toast_favorite_added : R.string.toast_favorite_removed);
    }

    @Override
    public void error() {
        activity.showShortToast(R.string.message_error);
    }
}
