/*
 * Holds one lesson row, finding its content text, paragraph label and play button once. On each
 * bind it paints the row as selected or idle and wires the play button to report the click. The
 * listener is stored by setClickListener and read only when a click happens, so a null listener
 * makes clicks do nothing.
 */
package com.norrinia.app.listening_ee.ui.base.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norrinia.app.listening_ee.R;
import com.norrinia.app.listening_ee.data.model.SubLesson;
import com.norrinia.app.listening_ee.ui.base.adapter.SubLessonAdapter;
import com.norrinia.app.listening_ee.ui.custom.widgets.PlayPauseView;

public class SubLessonViewHolder extends RecyclerView.ViewHolder {
    private View rowView;
    private Context context;
    private TextView contentView, graphLabel;
    private PlayPauseView playButton;
    /**
     * May be null and is checked at click time.
     */
    private SubLessonAdapter.OnLessonClickListener listener;

    public SubLessonViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        rowView = itemView;
        // Views are looked up once here, so bind does no view lookups while scrolling.
        bindViews(rowView);
    }

    public SubLessonViewHolder setClickListener(SubLessonAdapter.OnLessonClickListener listener) {
        this.listener = listener;
        return this;
    }

    private void bindViews(View rowView) {
        contentView = rowView.findViewById(R.id.content);
        playButton = rowView.findViewById(R.id.btn_play);
        graphLabel = rowView.findViewById(R.id.label_graph);
    }

    /**
     * pos is the 1-based number shown in the label, and selectedId is the selected lesson id. Both
     * branches set color and button state because holders are reused and must drop a previous
     * row's highlight.
     */
    public void bind(int pos, SubLesson lesson, int selectedId) {
        // Both branches set the color and the button state, so a reused holder drops the previous
        // row's highlight.
        if (lesson.get_id() == selectedId) {
            this.contentView.setTextColor(ContextCompat.getColor(this.context, R.color.colorAccent));
            this.playButton.showPlaying();
        } else {
            this.contentView.setTextColor(ContextCompat.getColor(this.context, R.color.text_color));
            this.playButton.showIdle();
        }
        this.contentView.setText(lesson.getContent());
        // Example: adapter position 2 arrives as pos 3 and is passed to the format string as "3".
        this.graphLabel.setText(context.getString(R.string.label_paragraph, String.valueOf(pos)));

        // A new click lambda on each bind captures this row's lesson, so a reused holder reports
        // the lesson it now shows. getAdapterPosition is read at click time and is 0-based, unlike
        // the label's pos.
        this.playButton.setOnClickListener(v -> {
            if (this.listener != null) {
                this.listener.onLessonClick(getAdapterPosition(), lesson);
            }
        });
    }
}
