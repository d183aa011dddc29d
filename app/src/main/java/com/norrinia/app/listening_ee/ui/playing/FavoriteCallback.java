/*
 * Shows the result of a favorite toggle: a status of 1 sets the filled heart and an added toast,
 * any other value the plain heart and a removed toast; errors show a generic message.
 */
package com.norrinia.app.listening_ee.ui.playing;

import app.data.repository.Callback;

import com.norrinia.app.listening_ee.R;

class FavoriteCallback implements Callback<Integer> {

    final PlayingActivity activity;

    FavoriteCallback(PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void error() {
        this.activity.showShortToast(R.string.message_error);
    }

    @Override
    public void onSuccess(Integer status) {
        this.activity.loveButton.setImageResource(status == 1 ? R.drawable.ic_love_filled : R.drawable.ic_love_normal);
        this.activity.showShortToast(status == 1 ? R.string.toast_favorite_added : R.string.toast_favorite_removed);
    }

}
