/*
 * Lists categories, each row a ContentViewHolder showing that category's lessons. The setters only
 * store the listeners; every full bind hands the current ones to the holder, so rows bound before
 * a setter call keep the old ones until rebound. updateFavorite writes the new flag into the
 * lesson objects and posts the model as a payload, so the payload bind updates only the heart and
 * does not rebuild the row.
 */
package com.norrinia.app.listening_ee.ui.lesson.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.model.parcel.ParcelableModel;

import com.norrinia.app.listening_ee.R;
import com.norrinia.app.listening_ee.data.model.Category;
import com.norrinia.app.listening_ee.data.model.Lesson;
import com.norrinia.app.listening_ee.ui.base.BaseActivity;
import com.norrinia.app.listening_ee.ui.lesson.adapter.viewholder.ContentViewHolder;

import java.util.List;

/**
 * One row per category: its title, a see-more link and its lessons side by side.
 */
public class BannerLessonAdapter extends RecyclerView.Adapter<ContentViewHolder> {

    private final BaseActivity activity;
    private final List<Category> categories;
    private final String keyword;
    private LessonListAdapter.OnLessonClickListener lessonClickListener;
    private LessonListAdapter.OnLoveClickListener loveClickListener;
    private ContentViewHolder.OnSeeMoreListener contentListener;
    private LessonListAdapter.OnLearnMoreClickListener learnMoreListener;

    public BannerLessonAdapter(BaseActivity activity, List<Category> categories, String keyword) {
        this.activity = activity;
        this.categories = categories;
        this.keyword = keyword;
    }

    public void setLessonClickListener(LessonListAdapter.OnLessonClickListener lessonClickListener) {
        this.lessonClickListener = lessonClickListener;
    }

    public void setLoveClickListener(LessonListAdapter.OnLoveClickListener loveClickListener) {
        this.loveClickListener = loveClickListener;
    }

    public void setContentListener(ContentViewHolder.OnSeeMoreListener contentListener) {
        this.contentListener = contentListener;
    }

    public void setLearnMoreListener(LessonListAdapter.OnLearnMoreClickListener learnMoreListener) {
        this.learnMoreListener = learnMoreListener;
    }

    /**
     * Matches the lesson by id in every category: a lesson favoured from the favourites screen
     * carries group id 1 whatever its group. A shown row updates only that card.
     */
    public void updateFavorite(ParcelableModel model) {
        // Ids are compared as text because the model carries the lesson id as a string: lesson 42
        // matches "42".
        for (int i = 0; i < categories.size(); i++) {
            for (Lesson lesson : categories.get(i).getLessons()) {
                if (String.valueOf(lesson.getId()).equals(model.getLessonId())) {
                    lesson.setIs_favorite(model.getIsFavorite());
                    // RecyclerView may merge several payloads for one row before binding, which is
                    // why the payload bind walks the whole list.
                    notifyItemChanged(i, model);
                }
            }
        }
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_category_content, parent, false);
        return new ContentViewHolder(activity, view);
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        Category category = categories.get(position);
        holder.setLessonClickListener(lessonClickListener)
                .setLoveClickListener(loveClickListener)
                .setSeeMoreListener(contentListener)
                .setLearnMoreListener(learnMoreListener);
        // Every lesson of a category has the same category name, so the first gives the title.
        holder.bind(0, category.getLessons(), category);
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position, List<Object> payloads) {
        // No payload means a full bind, as when a row first appears or is notified without a
        // payload.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        for (Object payload : payloads) {
            // This adapter posts only ParcelableModel payloads, so the cast holds for its own
            // notifications.
            ParcelableModel model = (ParcelableModel) payload;
            holder.updateFavorite(model.getLessonId(), model.getIsFavorite());
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
