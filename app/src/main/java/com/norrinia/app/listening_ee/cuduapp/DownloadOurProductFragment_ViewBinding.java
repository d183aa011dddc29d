/*
 * Connects the dialog's layout views to its fields and click methods. The constructor looks up
 * each required view in source, assigns icon, title and desc on the target, and installs one
 * listener per button. unbind reverses this by nulling the fields and detaching the listeners, and
 * it may run only once.
 */
package com.norrinia.app.listening_ee.cuduapp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrinia.app.listening_ee.R;

/**
 * Binds three views and three click targets. btn_down and btn_down_bg both lead to ClickDown.
 */
public class DownloadOurProductFragment_ViewBinding implements Unbinder {
    private DownloadOurProductFragment target;

    /**
     * The clicked views are kept so unbind() can detach their listeners.
     */
    private View btnClose;
    private View btnDown;
    private View btnDownBg;

    public DownloadOurProductFragment_ViewBinding(final DownloadOurProductFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted description if the id is missing or the
        // view has another type, so the layout and the field types must match.
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'ClickLate'");
        btnClose = view;
        view.setOnClickListener(new DownloadLateClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_down, "method 'ClickDown'");
        btnDown = view;
        view.setOnClickListener(new DownloadDownClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_down_bg, "method 'ClickDown'");
        btnDownBg = view;
        view.setOnClickListener(new DownloadBgClickListener(this, target));
    }

    @Override
    public void unbind() {
        DownloadOurProductFragment target = this.target;
        // Clearing target makes a second call fail here with a clear message, rather than with a
        // NullPointerException on the button views already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon = null;
        target.title = null;
        target.desc = null;

        btnClose.setOnClickListener(null);
        btnClose = null;
        btnDown.setOnClickListener(null);
        btnDown = null;
        btnDownBg.setOnClickListener(null);
        btnDownBg = null;
    }
}
