/*
 * Keeps its own min and max and gives SeekBar only the span max minus min as its range, so
 * progress 0 stands for min. getValue, setValue and the listener all convert between value and
 * progress by adding or subtracting min.
 */
package com.norrinia.app.listening_ee.ui.custom.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A SeekBar whose value runs from min to max (android:min and android:max in a layout). The
 * listener hears only changes the user makes by dragging, not setValue.
 */
public class Slider extends SeekBar {

    public interface OnValueChangedListener {
        void onValueChanged(int newValue);
    }

    // No initializers: SeekBar's constructor already calls setMin and setMax, which set these.
    private int min;
    private int max;
    private OnValueChangedListener listener;

    public Slider(Context context) {
        super(context);
        init();
    }

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && listener != null) {
                    // With min 5 and max 15 the SeekBar runs from 0 to 10, so dragging to progress
                    // 3 reports 8.
                    listener.onValueChanged(min + progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.listener = listener;
    }

    public int getValue() {
        return min + getProgress();
    }

    public void setValue(int value) {
        // setValue(8) with min 5 sets progress 3; SeekBar clamps a value outside min..max to the
        // nearest end.
        setProgress(value - min);
    }

    /**
     * Kept here rather than in SeekBar, whose own minimum needs API 26.
     */
    @Override
    public void setMin(int min) {
        this.min = min;
        // Math.max keeps the range from going negative when min is set above the current max: min
        // 10 with max 5 gives a range of 0.
        super.setMax(Math.max(0, max - min));
    }

    @Override
    public void setMax(int max) {
        this.max = max;
        // Each setter recomputes the span from both stored values, so min and max may be set in
        // either order.
        super.setMax(Math.max(0, max - min));
    }
}
