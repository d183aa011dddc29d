/*
 * Feeds a list of SubLesson rows into a RecyclerView, creating a SubLessonViewHolder for each row
 * and binding it with its 1-based number and the current selected id. The click listener must be
 * set before holders are created, because onCreateViewHolder copies it into each new holder.
 * setSelectedId redraws every row so that only the matching lesson stays highlighted.
 */
package com.norrinia.app.listening_ee.ui.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norrinia.app.listening_ee.R;
import com.norrinia.app.listening_ee.data.model.SubLesson;
import com.norrinia.app.listening_ee.ui.base.BaseActivity;
import com.norrinia.app.listening_ee.ui.base.adapter.holder.SubLessonViewHolder;

import java.util.List;

public class SubLessonAdapter extends RecyclerView.Adapter<SubLessonViewHolder> {
    public interface OnLessonClickListener {
        void onLessonClick(int pos, SubLesson lesson);
    }

    /**
     * Given to holders only when they are created, so replacing it later does not reach holders
     * that already exist.
     */
    private OnLessonClickListener listener;
    private final List<SubLesson> lessons;
    private final BaseActivity activity;
    /**
     * Compared against SubLesson.get_id() in the holder, and stays 0 until setSelectedId is
     * called.
     */
    private int selectedId;

    public SubLessonAdapter(BaseActivity activity, List<SubLesson> lessons) {
        this.lessons = lessons;
        this.activity = activity;
    }

    public SubLessonAdapter setOnLessonClickListener(OnLessonClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Uses a full refresh because the position of the previously selected row is not tracked.
     */
    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SubLessonViewHolder holder, int pos) {
        SubLesson lesson = this.lessons.get(pos);
        // pos + 1 makes adapter position 0 show as paragraph 1.
        holder.bind(pos + 1, lesson, this.selectedId);
    }

    @Override
    public int getItemCount() {
        return this.lessons.size();
    }

    @Override
    public SubLessonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_lesson, null);
        // The holder resolves colors and strings through the activity passed in, not the parent's
        // context.
        SubLessonViewHolder holder = new SubLessonViewHolder(this.activity, view);
        holder.setClickListener(this.listener);
        return holder;
    }
}
