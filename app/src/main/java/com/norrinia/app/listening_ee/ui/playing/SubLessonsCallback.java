/*
 * Handles the sub-lesson fetch for one lesson. On success it builds the activity's media list from
 * the lesson and its sub-lessons, hides the progress indicator and only then loads the lesson, so
 * loading sees the new list; on error it just hides the progress indicator.
 */
package com.norrinia.app.listening_ee.ui.playing;

import app.data.repository.Callback;

import com.norrinia.app.listening_ee.data.model.Lesson;
import com.norrinia.app.listening_ee.data.model.SubLesson;

import java.util.List;

class SubLessonsCallback implements Callback<List<SubLesson>> {

    final PlayingActivity activity;
    final Lesson lesson;

    SubLessonsCallback(PlayingActivity activity, Lesson lesson) {
        this.activity = activity;
        this.lesson = lesson;
    }

    @Override
    public void error() {
        this.activity.hideProgress();
    }

    @Override
    public void onSuccess(List<SubLesson> subLessons) {
        this.activity.setMediaList(lesson, subLessons);
        this.activity.hideProgress();
        this.activity.loadLesson(lesson);
    }

}
