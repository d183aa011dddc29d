/*
 * Handles the voice gender dialog for one lesson: closing it without a choice shows a toast about
 * the default voice and finishes PlayingActivity, while a changed choice reloads the lesson
 * captured when the listener was built.
 */
package com.norrinia.app.listening_ee.ui.playing;

import com.norrinia.app.listening_ee.R;
import com.norrinia.app.listening_ee.data.model.Lesson;
import com.norrinia.app.listening_ee.ui.custom.dialog.SettingGenderDialog;

class VoiceDialogListener implements SettingGenderDialog.GenderSelectionListener {

    final PlayingActivity activity;
    final Lesson lesson;

    VoiceDialogListener(PlayingActivity activity, Lesson lesson) {
        this.activity = activity;
        this.lesson = lesson;
    }

    @Override
    public void onNoSelection() {
        this.activity.showShortToast(R.string.message_choose_voice_default);
        this.activity.finish();
    }

    @Override
    public void onGenderChanged() {
        this.activity.reloadLesson(lesson);
    }

}
