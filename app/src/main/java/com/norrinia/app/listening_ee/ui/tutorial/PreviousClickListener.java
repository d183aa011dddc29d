/*
 * Sends debounced taps on the tutorial's previous button to the shared
 * TutorialActivity.onButtonClicked, which steps the pager back one page after checking the view
 * id.
 */
package com.norrinia.app.listening_ee.ui.tutorial;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PreviousClickListener extends DebouncingOnClickListener {

    final TutorialActivity_ViewBinding binding;
    final TutorialActivity activity;

    PreviousClickListener(TutorialActivity_ViewBinding binding, TutorialActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onButtonClicked(view);
    }

}
