/*
 * Binds a list of lessons to cards, inflating a row or a grid layout according to layoutMode. Taps
 * on a card, its heart and its learn-more link go to listeners set by the screen. The list is held
 * by reference, and favourite changes are written into its lessons in place and followed by
 * notifyItemChanged. setLayoutMode must come before the first view is created, because
 * onCreateViewHolder reads the mode then and existing holders keep their layout.
 */
package com.norrinia.app.listening_ee.ui.lesson.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norrinia.app.listening_ee.R;
import com.norrinia.app.listening_ee.data.model.Category;
import com.norrinia.app.listening_ee.data.model.Lesson;
import com.norrinia.app.listening_ee.ui.base.BaseActivity;

import java.util.List;

/**
 * Lesson cards. Layout mode 1 is a row inside a category, with a learn-more link to the whole
 * category; any other mode is the favourites grid. The heart passes the lesson's current favourite
 * state, which the repository then flips.
 */
public class LessonListAdapter extends RecyclerView.Adapter<LessonViewHolder> {

    public interface OnLessonClickListener {
        void onLessonClick(Lesson lesson, int position);
    }

    public interface OnLoveClickListener {
        void onLoveClick(Lesson lesson, boolean isFavorite, LessonListAdapter adapter);
    }

    public interface OnLearnMoreClickListener {
        void onLearnMoreClick(Category category);
    }

    private final BaseActivity activity;
    private final List<Lesson> lessons;
    /**
     * Defaults to 0, which picks the grid layout.
     */
    private int layoutMode;
    /**
     * Read only when the learn-more link is tapped; it is null there if setCategory was never
     * called.
     */
    private Category category;
    private OnLessonClickListener lessonClickListener;
    private OnLoveClickListener loveClickListener;
    private OnLearnMoreClickListener learnMoreListener;

    public LessonListAdapter(BaseActivity activity, List<Lesson> lessons) {
        this.activity = activity;
        this.lessons = lessons;
    }

    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public void setLessonClickListener(OnLessonClickListener lessonClickListener) {
        this.lessonClickListener = lessonClickListener;
    }

    public void setLoveClickListener(OnLoveClickListener loveClickListener) {
        this.loveClickListener = loveClickListener;
    }

    public void setLearnMoreListener(OnLearnMoreClickListener learnMoreListener) {
        this.learnMoreListener = learnMoreListener;
    }

    public void updateFavorite(Lesson lesson) {
        // Only the given lesson's id and flag are used, so it may be a different object from the
        // one in this list.
        updateFavoriteById(String.valueOf(lesson.getId()), lesson.getIs_favorite());
    }

    /**
     * Sets the favourite state of the lesson with that id and redraws its card.
     */
    public void updateFavoriteById(String lessonId, int isFavorite) {
        // The loop does not stop at the first match, so every lesson sharing that id is updated.
        for (int i = 0; i < lessons.size(); i++) {
            if (String.valueOf(lessons.get(i).getId()).equals(lessonId)) {
                lessons.get(i).setIs_favorite(isFavorite);
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public LessonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(
                layoutMode == 1 ? R.layout.item_lesson_row : R.layout.item_lesson_grid, parent, false);
        return new LessonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LessonViewHolder holder, int position) {
        Lesson lesson = lessons.get(position);
        holder.bind(lesson);
        // Listeners are read when the tap happens, not at bind time, so a listener set after
        // binding still receives it.
        holder.itemView.setOnClickListener(v -> {
            if (lessonClickListener != null) {
                // getAdapterPosition gives the row's current place, which can differ from the bind
                // position after moves; it is -1 while the row is being removed.
                lessonClickListener.onLessonClick(lesson, holder.getAdapterPosition());
            }
        });
        holder.love.setOnClickListener(v -> {
            if (loveClickListener != null) {
                // Sends the state before the tap, so an unfavoured lesson sends false, and passes
                // this adapter so the listener can call updateFavorite on it.
                loveClickListener.onLoveClick(lesson, LessonViewHolder.isFavorite(lesson), this);
            }
        });
        // The null check lets a layout without the learn-more link bind without error.
        if (holder.learnMore != null) {
            holder.learnMore.setOnClickListener(v -> {
                if (learnMoreListener != null) {
                    learnMoreListener.onLearnMoreClick(category);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return lessons.size();
    }
}
