/*
 * ButterKnife view binding for BottomDialog. The constructor finds the timer label, checkbox and
 * slider in the inflated layout and assigns them to the dialog's fields, and unbind clears them.
 * findRequiredViewAsType fails if an id is missing or has the wrong type, naming the quoted field
 * in its message.
 */
package com.norrinia.app.listening_ee.ui.custom.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrinia.app.listening_ee.R;
import com.norrinia.app.listening_ee.ui.custom.widgets.Slider;

public class BottomDialog_ViewBinding implements Unbinder {
    private BottomDialog target;

    public BottomDialog_ViewBinding(BottomDialog target, View source) {
        this.target = target;

        target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", TextView.class);
        target.button_close = Utils.findRequiredViewAsType(source, R.id.button_close, "field 'button_close'", CheckBox.class);
        target.time_line = Utils.findRequiredViewAsType(source, R.id.time_line, "field 'time_line'", Slider.class);
    }

    @Override
    public void unbind() {
        BottomDialog target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.timer = null;
        target.button_close = null;
        target.time_line = null;
    }
}
