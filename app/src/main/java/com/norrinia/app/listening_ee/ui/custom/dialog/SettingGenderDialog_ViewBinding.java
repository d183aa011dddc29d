/*
 * ButterKnife view binding for SettingGenderDialog. The constructor assigns the two radio buttons
 * and the confirm label from the inflated layout, and unbind clears them. findRequiredViewAsType
 * fails if an id is missing or has the wrong type, naming the quoted field in its message.
 */
package com.norrinia.app.listening_ee.ui.custom.dialog;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrinia.app.listening_ee.R;

public class SettingGenderDialog_ViewBinding implements Unbinder {
    private SettingGenderDialog target;

    public SettingGenderDialog_ViewBinding(SettingGenderDialog target, View source) {
        this.target = target;

        target.cb_male = Utils.findRequiredViewAsType(source, R.id.cb_male, "field 'cb_male'", RadioButton.class);
        target.cb_female = Utils.findRequiredViewAsType(source, R.id.cb_female, "field 'cb_female'", RadioButton.class);
        target.btn_make_default = Utils.findRequiredViewAsType(source, R.id.btn_make_default, "field 'btn_make_default'", TextView.class);
    }

    @Override
    public void unbind() {
        SettingGenderDialog target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cb_male = null;
        target.cb_female = null;
        target.btn_make_default = null;
    }
}
