/*
 * Handles the result of toggling a favorite from the favorites screen. A lesson that is no longer
 * a favorite is dropped from the activity's list and grid, and either outcome is confirmed with a
 * toast.
 */
package com.norrinia.app.listening_ee.ui.favorite;

import app.data.repository.Callback;

import com.norrinia.app.listening_ee.R;
import com.norrinia.app.listening_ee.data.model.Lesson;
import com.norrinia.app.listening_ee.ui.lesson.list.LessonListAdapter;

class FavoriteLessonCallback implements Callback<Lesson> {
    final LessonListAdapter adapter;
    final FavoriteActivity activity;

    FavoriteLessonCallback(FavoriteActivity activity, LessonListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Lesson data) {
        // Only 0 removes a lesson. The first lesson with an equal id is removed, and its list
        // index is passed to the adapter, so list indexes and adapter positions must match. If no
        // id matches, nothing is removed, but the toast still shows.
        if (data.getIs_favorite() == 0) {
            for (int i = 0; i < activity.lessons.size(); i++) {
                if (data.getId().equals(activity.lessons.get(i).getId())) {
                    activity.lessons.remove(i);
                    adapter.notifyItemRemoved(i);
                    break;
                }
            }
        }
        // Any value other than 1 shows the removed message.
        activity.showShortToast((data.getIs_favorite() == 1) ? R.string.toast_favorite_added : R.string.toast_favorite_removed);
    }

    @Override
    public void error() {
        activity.showShortToast(R.string.message_error);
    }
}
