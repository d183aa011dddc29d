/*
 * Preselects one of two radio buttons from PreferenceUtils.getGender and writes the checked one
 * back through applySelection, then notifies an optional GenderSelectionListener. setCallback must
 * be called before the dialog closes, because applySelection reads the callback at that moment.
 */
package com.norrinia.app.listening_ee.ui.custom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import core.base.app.lib.util.PreferenceUtils;

import com.norrinia.app.listening_ee.R;

/**
 * Bottom dialog that stores gender as "man" or "girl". The button, back and an outside touch each
 * save the current choice once.
 */
public class SettingGenderDialog extends Dialog {

    RadioButton cb_male;

    RadioButton cb_female;

    TextView btn_make_default;

    /**
     * Optional, and each notification is skipped when it is null.
     */
    private GenderSelectionListener callback;

    public SettingGenderDialog(Context context) {
        super(context, R.style.DialogSlideAnim);
    }

    public static SettingGenderDialog newInstance(Context context) {
        return new SettingGenderDialog(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_setting_gender_dialog);

        // Must come before the preference read below, which dereferences the radio fields.
        ButterKnife.bind(this);

        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);

        setCanceledOnTouchOutside(true);

        //bind data
        if(PreferenceUtils.getGender(getContext()).equalsIgnoreCase("man")){
            // equalsIgnoreCase means "MAN" also selects male, and any other stored value selects
            // female.
            cb_male.setChecked(true);
        }else{
            cb_female.setChecked(true);
        }

        // A cancel comes from a back press or an outside touch, and the choice is saved before the
        // dialog closes.
        setOnCancelListener(dialogInterface -> {
           applySelection();
           dismiss();
        });

        btn_make_default.setOnClickListener(view ->  {
            applySelection();
            dismiss();
        });
    }

    @Override
    public void show() {
        super.show();
    }

    public SettingGenderDialog setCallback(GenderSelectionListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Public, so it can be called without closing the dialog. onNoSelection is reported only when
     * neither button is checked; otherwise the value is written first and onGenderChanged follows.
     */
    public void applySelection() {
        if (cb_male.isChecked()) {
            PreferenceUtils.setGender(getContext(), "man");

            if(callback != null){
                callback.onGenderChanged();
            }
        } else if (cb_female.isChecked()) {
            PreferenceUtils.setGender(getContext(), "girl");

            if(callback != null){
                callback.onGenderChanged();
            }
        } else {
            if (callback != null) {
                callback.onNoSelection();
            }
        }
    }

    /**
     * onGenderChanged runs after the new value is stored, so an implementation can read it back
     * from PreferenceUtils.
     */
    public interface GenderSelectionListener {
        public void onGenderChanged();

        public void onNoSelection();
    }
}
