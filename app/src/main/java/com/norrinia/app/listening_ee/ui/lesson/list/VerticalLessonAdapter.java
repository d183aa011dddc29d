/*
 * Shows a category's lessons as full-width cards, one LessonViewHolder each, and passes taps back
 * through two optional listeners. The list is read by position and changed in place.
 * updateFavorite writes a new favourite state into the matching entry and redraws its card, and
 * the rebind swaps the heart icon.
 */
package com.norrinia.app.listening_ee.ui.lesson.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norrinia.app.listening_ee.R;
import com.norrinia.app.listening_ee.data.model.Lesson;
import com.norrinia.app.listening_ee.ui.base.BaseActivity;

import java.util.List;

/**
 * One full-width card per lesson of a category, with its description. The heart passes the
 * lesson's current favourite state.
 */
public class VerticalLessonAdapter extends RecyclerView.Adapter<LessonViewHolder> {

    public interface OnVerticalLessonClickListener {
        void onLessonClick(Lesson lesson);
    }

    public interface OnVerticalLoveClickListener {
        void onLoveClick(Lesson lesson, boolean isFavorite, VerticalLessonAdapter adapter);
    }

    private final BaseActivity activity;
    /**
     * Not copied: getItemCount and onBindViewHolder read this list, and updateFavorite changes its
     * entries.
     */
    private final List<Lesson> lessons;
    /**
     * Either listener may stay null; the matching clicks are then ignored.
     */
    private OnVerticalLessonClickListener lessonClickListener;
    private OnVerticalLoveClickListener loveClickListener;

    public VerticalLessonAdapter(BaseActivity activity, List<Lesson> lessons) {
        this.activity = activity;
        this.lessons = lessons;
    }

    public void setLessonClickListener(OnVerticalLessonClickListener lessonClickListener) {
        this.lessonClickListener = lessonClickListener;
    }

    public void setLoveClickListener(OnVerticalLoveClickListener loveClickListener) {
        this.loveClickListener = loveClickListener;
    }

    /**
     * Redraws the card of the lesson with the same id, taking its favourite state.
     */
    public void updateFavorite(Lesson lesson) {
        // The loop does not stop at the first match, so every entry with that id is updated and
        // redrawn.
        for (int i = 0; i < lessons.size(); i++) {
            if (lessons.get(i).getId().equals(lesson.getId())) {
                lessons.get(i).setIs_favorite(lesson.getIs_favorite());
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public LessonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; parent is still given
        // so the layout params apply.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_lesson_vertical, parent, false);
        return new LessonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LessonViewHolder holder, int position) {
        Lesson lesson = lessons.get(position);
        holder.bind(lesson);
        // The lesson is captured at bind time. A rebind sets new listeners, so a click always
        // refers to the lesson last bound to this holder.
        holder.itemView.setOnClickListener(v -> {
            if (lessonClickListener != null) {
                lessonClickListener.onLessonClick(lesson);
            }
        });
        holder.love.setOnClickListener(v -> {
            if (loveClickListener != null) {
                // The state is read when the heart is tapped, from the same object updateFavorite
                // changes, so it matches the icon.
                loveClickListener.onLoveClick(lesson, LessonViewHolder.isFavorite(lesson), this);
            }
        });
    }

    @Override
    public int getItemCount() {
        return lessons.size();
    }
}
