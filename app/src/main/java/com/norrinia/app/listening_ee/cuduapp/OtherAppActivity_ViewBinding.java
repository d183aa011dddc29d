/*
 * Wires OtherAppActivity's popup views. The constructor fills imgIconApp, tvName and tvDesc, which
 * OtherAppLoadCallback later writes to, and attaches the close and download listeners. unbind
 * undoes both and may run only once.
 */
package com.norrinia.app.listening_ee.cuduapp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrinia.app.listening_ee.R;

/**
 * Binds the icon, name and description fields, plus the close and download click targets.
 */
public class OtherAppActivity_ViewBinding implements Unbinder {
    private OtherAppActivity target;

    /**
     * These are kept only so unbind() can remove their listeners later.
     */
    private View btnClose;
    private View btnDownload;

    public OtherAppActivity_ViewBinding(final OtherAppActivity target, View source) {
        this.target = target;

        // These fields must be set before the news load completes, because OtherAppLoadCallback
        // writes the icon and texts to them directly. A missing id or a wrong view type stops
        // binding with the quoted description.
        target.imgIconApp = Utils.findRequiredViewAsType(source, R.id.img_icon_app, "field 'imgIconApp'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name_app, "field 'tvName'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_decs_app, "field 'tvDesc'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'OnClickBtnClose'");
        btnClose = view;
        view.setOnClickListener(new OtherAppCloseClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_download_now, "method 'OnClickBtnDownLoad'");
        btnDownload = view;
        view.setOnClickListener(new OtherAppDownloadClickListener(this, target));
    }

    @Override
    public void unbind() {
        OtherAppActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // With target nulled first, any later unbind call throws at the check above.
        this.target = null;

        target.imgIconApp = null;
        target.tvName = null;
        target.tvDesc = null;

        btnClose.setOnClickListener(null);
        btnClose = null;
        btnDownload.setOnClickListener(null);
        btnDownload = null;
    }
}
