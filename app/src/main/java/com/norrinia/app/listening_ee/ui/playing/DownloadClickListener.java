/*
 * Sends a debounced tap on the download button to PlayingActivity.onDownloadClicked; unlike the
 * shared control listeners it ignores the tapped view and calls a dedicated handler.
 */
package com.norrinia.app.listening_ee.ui.playing;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DownloadClickListener extends DebouncingOnClickListener {

    final PlayingActivity_ViewBinding binding;
    final PlayingActivity activity;

    DownloadClickListener(PlayingActivity_ViewBinding binding, PlayingActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onDownloadClicked();
    }

}
