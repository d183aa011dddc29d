/*
 * Shows one lesson category as a row: a title, a "see more" view and a horizontal list of that
 * category's lessons. The listeners are set first through chained setters. bind then builds a new
 * LessonListAdapter and passes those listeners on to it. updateFavorite forwards to the adapter
 * built by the last bind, so it needs at least one bind to have run, or it throws
 * NullPointerException on the null adapter.
 */
package com.norrinia.app.listening_ee.ui.lesson.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.norrinia.app.listening_ee.data.model.Category;
import com.norrinia.app.listening_ee.data.model.Lesson;
import com.norrinia.app.listening_ee.ui.base.BaseActivity;
import com.norrinia.app.listening_ee.ui.lesson.list.LessonListAdapter;

import java.util.List;

public class ContentViewHolder extends RecyclerView.ViewHolder {

    /**
     * Package-private so that ContentViewHolder_ViewBinding, in the same package, can assign these
     * views when ButterKnife.bind runs.
     */
    RecyclerView recyclerView;
    TextView mSection;
    View mSeeMore;

    private BaseActivity activity;
    /**
     * The same view that was passed to super, kept here for the ButterKnife.bind call.
     */
    private View itemView;

    /**
     * Listeners are only stored here and copied into the adapter during bind, so a listener set
     * after bind does not reach the current inner list.
     */
    private LessonListAdapter.OnLessonClickListener lessonClickListener;
    private OnSeeMoreListener seeMoreListener;
    private LessonListAdapter.OnLearnMoreClickListener learnMoreListener;
    private LessonListAdapter adapter;
    private LessonListAdapter.OnLoveClickListener loveClickListener;


    public ContentViewHolder(BaseActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        bindViews();
    }

    /**
     * ButterKnife locates ContentViewHolder_ViewBinding for this class and fills recyclerView,
     * mSection and mSeeMore from itemView.
     */
    private void bindViews() {
        ButterKnife.bind(this, itemView);
    }


    /**
     * Returns this so the setters can be chained before bind.
     */
    public ContentViewHolder setLessonClickListener(LessonListAdapter.OnLessonClickListener lessonClickListener) {
        this.lessonClickListener = lessonClickListener;
        return this;
    }

    public ContentViewHolder setLoveClickListener(LessonListAdapter.OnLoveClickListener loveClickListener) {
        this.loveClickListener = loveClickListener;
        return this;
    }

    public ContentViewHolder setSeeMoreListener(OnSeeMoreListener seeMoreListener) {
        this.seeMoreListener = seeMoreListener;
        return this;
    }


    public ContentViewHolder setLearnMoreListener(LessonListAdapter.OnLearnMoreClickListener learnMoreListener) {
        this.learnMoreListener = learnMoreListener;
        return this;
    }

    /**
     * Builds a new inner adapter on every bind, so set the listeners before calling this. position
     * indexes lessons to pick the section title and must be less than its size.
     */
    public void bind(int position, List<Lesson> lessons, Category category) {
        adapter = new LessonListAdapter(activity, lessons);
        adapter.setLayoutMode(1);
        adapter.setCategory(category);
        adapter.setLessonClickListener(lessonClickListener);
        adapter.setLearnMoreListener(learnMoreListener);
        adapter.setLoveClickListener(loveClickListener);

        mSection.setText(lessons.get(position).getCategory());
        // The click handler captures the category of this bind and ignores the click when no
        // see-more listener is set.
        mSeeMore.setOnClickListener(v -> {
            if (seeMoreListener != null) {
                seeMoreListener.onSeeMore(category);
            }
        });
        recyclerView.setHasFixedSize(false);
        // Lays the lessons out horizontally and not reversed, one scrolling strip per section.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Works only after bind has created the adapter.
     */
    public void updateFavorite(String lessonId, int isFavorite) {
        adapter.updateFavoriteById(lessonId, isFavorite);
    }

    public interface OnSeeMoreListener {
        void onSeeMore(Category category);
    }
}
