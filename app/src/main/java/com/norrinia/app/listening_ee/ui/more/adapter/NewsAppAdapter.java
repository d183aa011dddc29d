/*
 * Binds a list of News items to rows that show an icon, an English title and description, and an
 * install button. The button shows as disabled and "installed" when the item's package is on the
 * device. Otherwise a tap opens the store page for that package, found from the row's current
 * position.
 */
package com.norrinia.app.listening_ee.ui.more.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.AppUtils;

import com.norrinia.app.listening_ee.R;
import com.norrinia.app.listening_ee.data.model.News;
import com.norrinia.app.listening_ee.ui.base.BaseActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NewsAppAdapter extends RecyclerView.Adapter<NewsAppAdapter.NewsAppViewHolder> {
    /**
     * The caller's list is held as given, so getItemCount follows its size.
     */
    private List<News> newsList;
    private BaseActivity activity;

    public NewsAppAdapter(BaseActivity activity, List<News> list) {
        newsList = list;
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(NewsAppViewHolder newsAppViewHolder, int position) {

        News news = newsList.get(position);
        // Picasso loads the icon off the main thread and sets it into the row's image view when
        // done.
        Picasso.get().load(news.getIcon()).into(newsAppViewHolder.iconView);
        newsAppViewHolder.titleView.setText(news.getName_english());
        newsAppViewHolder.descriptionView.setText(news.getDesc_english());
        // Each branch sets the color, the text and the enabled state, because recycled holders
        // would otherwise keep the previous row's button state.
        if (AppUtils.packageExists(news.getPackage_name(), activity.getPackageManager())) {
            newsAppViewHolder.installButton.setTextColor(AppCompatResources.getColorStateList(activity, R.color.colorAccentDisable));
            newsAppViewHolder.installButton.setText(R.string.btn_installed);
            newsAppViewHolder.installButton.setEnabled(false);
        } else {
            newsAppViewHolder.installButton.setTextColor(AppCompatResources.getColorStateList(activity, R.color.colorAccent));
            newsAppViewHolder.installButton.setText(R.string.btn_install_now);
            newsAppViewHolder.installButton.setEnabled(true);
        }
    }

    @Override
    public NewsAppViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null root means the layout_ attributes on the item's root view are not
        // applied against the parent.
        View inflatedView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_news_app, null);
        return new NewsAppViewHolder(inflatedView);
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    /**
     * An inner, non-static class, so the click handler can reach newsList and activity.
     */
    public class NewsAppViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        TextView descriptionView;

        TextView installButton;

        ImageView iconView;

        private NewsAppViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.app_title);
            descriptionView = itemView.findViewById(R.id.app_description);
            installButton = itemView.findViewById(R.id.install_now);
            iconView = itemView.findViewById(R.id.img_bg);
            // The position is read when the click happens, so a recycled holder opens the package
            // of the row it shows now.
            installButton.setOnClickListener(view -> {
                AppUtils.openPlayStore(activity, newsList.get(getAdapterPosition())
                        .getPackage_name());
            });
        }
    }
}
