/*
 * An image button with two looks: the pause icon while playing and the play icon otherwise, and
 * both constructors start it on play. showPlayingState and showPausedState are other names for
 * showPlaying and showIdle and set the same icons.
 */
package com.norrinia.app.listening_ee.ui.custom.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.norrinia.app.listening_ee.R;

/**
 * A button image that shows play or pause. A sub-lesson row shows pause while it is the one
 * playing and play otherwise; the player's main button does the same for the player's state.
 */
public class PlayPauseView extends ImageView {

    public PlayPauseView(Context context) {
        super(context);
        showIdle();
    }

    public PlayPauseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        showIdle();
    }

    public void showPlaying() {
        setImageResource(R.drawable.ic_pause);
    }

    public void showIdle() {
        setImageResource(R.drawable.ic_play);
    }

    public void showPlayingState() {
        showPlaying();
    }

    public void showPausedState() {
        showIdle();
    }
}
