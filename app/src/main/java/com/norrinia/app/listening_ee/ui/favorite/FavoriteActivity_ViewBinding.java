/*
 * Binds FavoriteActivity's recycler and its empty-state view from the inflated layout after the
 * base class bindings, and clears both again on unbind.
 */
package com.norrinia.app.listening_ee.ui.favorite;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.norrinia.app.listening_ee.R;
import com.norrinia.app.listening_ee.ui.base.BaseActivity_ViewBinding;

public class FavoriteActivity_ViewBinding extends BaseActivity_ViewBinding {
    private FavoriteActivity target;

    public FavoriteActivity_ViewBinding(FavoriteActivity target, View source) {
        super(target, source);

        this.target = target;

        // These are required lookups, so a layout that lacks either id fails here instead of
        // leaving the field null.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_lesson_favorite, "field 'mRecyclerView'", RecyclerView.class);
        target.noResources = Utils.findRequiredView(source, R.id.no_resources, "field 'noResources'");
    }

    @Override
    public void unbind() {
        FavoriteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a second unbind call hits the check above and throws.
        // The subclass fields are released before super.unbind releases the base ones.
        this.target = null;

        target.mRecyclerView = null;
        target.noResources = null;

        super.unbind();
    }
}
