/*
 * Holds the views of one lesson card and fills them from a Lesson. VerticalLessonAdapter creates
 * one per inflated item and calls bind for each position. isFavorite is shared so that the
 * adapter's heart click reports the same state the icon shows.
 */
package com.norrinia.app.listening_ee.ui.lesson.list;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrinia.app.listening_ee.R;
import com.norrinia.app.listening_ee.data.model.Lesson;

/**
 * One lesson card of the lesson lists. The description and learn-more views are in only some of
 * the item layouts, so they may be null.
 */
class LessonViewHolder extends RecyclerView.ViewHolder {
    final TextView title;
    final TextView description;
    final ImageView love;
    final View learnMore;

    /**
     * findViewById returns null for a view missing from the inflated layout. bind checks only
     * description, so title and love must exist in every item layout.
     */
    LessonViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.txt_lesson_title);
        description = itemView.findViewById(R.id.txt_lesson_description);
        love = itemView.findViewById(R.id.img_love);
        learnMore = itemView.findViewById(R.id.txt_learn_more);
    }

    /**
     * The card takes the lesson's colour, a "#RRGGBB" text from R.array.list_color.
     */
    void bind(Lesson lesson) {
        // A colour text that Color.parseColor can't read makes it throw, so every lesson needs a
        // valid colour.
        itemView.setBackgroundColor(Color.parseColor(lesson.getColor()));
        title.setText(lesson.getTitle());
        if (description != null) {
            description.setText(lesson.getDescription());
        }
        love.setImageResource(isFavorite(lesson) ? R.drawable.ic_love_filled : R.drawable.ic_love_normal);
    }

    /**
     * Only 1 counts as favourite; 0 or any other value shows the empty heart.
     */
    static boolean isFavorite(Lesson lesson) {
        return lesson.getIs_favorite() == 1;
    }
}
