/*
 * Attaches one listener per rating button so clicks reach RatingAppActivity's handlers, and keeps
 * each view so unbind can detach it. Because target is only checked and cleared, unbind works as a
 * one-time guard.
 */
package com.norrinia.app.listening_ee.cuduapp;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrinia.app.listening_ee.R;

/**
 * There are no field bindings, only three buttons, so unbind() only detaches their listeners.
 */
public class RatingAppActivity_ViewBinding implements Unbinder {
    private RatingAppActivity target;

    private View btnClose;
    private View btnFeedback;
    private View btnNo;

    public RatingAppActivity_ViewBinding(final RatingAppActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'OnClickBtnClose'");
        btnClose = view;
        view.setOnClickListener(new RatingCloseClickListener(this, target));
        // btn_feedback is the rate button. Its listener calls OnClickBtnRatting, the only handler
        // that writes a preference and opens the store.
        view = Utils.findRequiredView(source, R.id.btn_feedback, "method 'OnClickBtnRatting'");
        btnFeedback = view;
        view.setOnClickListener(new RatingRateClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_no, "method 'OnClickBtnNo'");
        btnNo = view;
        view.setOnClickListener(new RatingNoClickListener(this, target));
    }

    @Override
    public void unbind() {
        // A second unbind throws here, before it reaches the listener views already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        btnClose.setOnClickListener(null);
        btnClose = null;
        btnFeedback.setOnClickListener(null);
        btnFeedback = null;
        btnNo.setOnClickListener(null);
        btnNo = null;
    }
}
