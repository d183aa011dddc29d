/*
 * Binds SeeMoreLessonActivity's recycler from the layout after the base class bindings, and nulls
 * it again on unbind before calling the base unbind.
 */
package com.norrinia.app.listening_ee.ui.lesson;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.norrinia.app.listening_ee.R;
import com.norrinia.app.listening_ee.ui.base.BaseActivity_ViewBinding;

public class SeeMoreLessonActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SeeMoreLessonActivity target;

    public SeeMoreLessonActivity_ViewBinding(SeeMoreLessonActivity target, View source) {
        super(target, source);

        this.target = target;

        // The view is looked up by the list_less_see_more id. Because the lookup is required, a
        // layout without that id throws here rather than leaving mRecyclerView null.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_less_see_more, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SeeMoreLessonActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a second unbind call fails at the null check
        // above.
        this.target = null;

        target.mRecyclerView = null;

        super.unbind();
    }
}
