/*
 * Looks up the row's list, section title and see-more views by id and stores them in the given
 * ContentViewHolder. unbind nulls those fields and drops the target, so a second unbind throws.
 */
package com.norrinia.app.listening_ee.ui.lesson.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrinia.app.listening_ee.R;

public class ContentViewHolder_ViewBinding implements Unbinder {
    private ContentViewHolder target;

    public ContentViewHolder_ViewBinding(ContentViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and
        // names the field in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_lesson, "field 'recyclerView'", RecyclerView.class);
        target.mSection = Utils.findRequiredViewAsType(source, R.id.section_text, "field 'mSection'", TextView.class);
        target.mSeeMore = Utils.findRequiredView(source, R.id.see_more, "field 'mSeeMore'");
    }

    @Override
    public void unbind() {
        ContentViewHolder target = this.target;
        // The target is cleared first, so only the first unbind succeeds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.mSection = null;
        target.mSeeMore = null;
    }
}
