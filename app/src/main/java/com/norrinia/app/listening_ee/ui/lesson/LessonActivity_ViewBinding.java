/*
 * Binds LessonActivity's lesson list from the layout after the base class bindings, and releases
 * it on unbind before the base bindings are released.
 */
package com.norrinia.app.listening_ee.ui.lesson;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.norrinia.app.listening_ee.R;
import com.norrinia.app.listening_ee.ui.base.BaseActivity_ViewBinding;

public class LessonActivity_ViewBinding extends BaseActivity_ViewBinding {
    private LessonActivity target;

    public LessonActivity_ViewBinding(LessonActivity target, View source) {
        super(target, source);

        this.target = target;

        // The recycler is looked up by the list_category id. Because the lookup is required, a
        // missing view throws at bind time rather than leaving mListLesson null.
        target.mListLesson = Utils.findRequiredViewAsType(source, R.id.list_category, "field 'mListLesson'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LessonActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first makes a repeated unbind throw at the check above instead of
        // clearing fields twice.
        this.target = null;

        target.mListLesson = null;

        super.unbind();
    }
}
