/*
 * Sends a debounced tap on the love button to PlayingActivity.onLoveClicked, passing the tapped
 * view; the binding is stored beside the activity but only the activity is called.
 */
package com.norrinia.app.listening_ee.ui.playing;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoveClickListener extends DebouncingOnClickListener {

    final PlayingActivity_ViewBinding binding;
    final PlayingActivity activity;

    LoveClickListener(PlayingActivity_ViewBinding binding, PlayingActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onLoveClicked(view);
    }

}
