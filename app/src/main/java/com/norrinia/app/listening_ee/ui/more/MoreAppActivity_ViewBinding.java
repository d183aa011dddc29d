/*
 * Finds the empty-state view and the app list on top of the bindings made by
 * BaseActivity_ViewBinding. unbind clears these two fields and the target before the base binding
 * unbinds its own.
 */
package com.norrinia.app.listening_ee.ui.more;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.norrinia.app.listening_ee.R;
import com.norrinia.app.listening_ee.ui.base.BaseActivity_ViewBinding;

public class MoreAppActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MoreAppActivity target;

    public MoreAppActivity_ViewBinding(MoreAppActivity target, View source) {
        super(target, source);

        this.target = target;

        // A missing id throws at bind time, with the field named in the message.
        target.no_resources = Utils.findRequiredView(source, R.id.no_resources, "field 'no_resources'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.news_app, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MoreAppActivity target = this.target;
        // A second unbind throws because the target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.no_resources = null;
        target.recyclerView = null;

        // The subclass fields are cleared before the base class releases its own bindings.
        super.unbind();
    }
}
