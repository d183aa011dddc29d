/*
 * Sends a debounced tap on the seek control to PlayingActivity.onClick, the same handler the
 * control and share listeners use, which then tells them apart by view.
 */
package com.norrinia.app.listening_ee.ui.playing;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SeekClickListener extends DebouncingOnClickListener {

    final PlayingActivity_ViewBinding binding;
    final PlayingActivity activity;

    SeekClickListener(PlayingActivity_ViewBinding binding, PlayingActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }

}
