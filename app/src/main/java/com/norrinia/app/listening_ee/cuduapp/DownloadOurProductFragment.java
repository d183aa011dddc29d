/*
 * Shows one News entry's English name, description and icon in a centered, full-width dialog. One
 * action only closes it; the other opens the store page for the entry's package and then closes
 * it. setNews must be called before show, because onCreate reads the entry when the dialog is
 * first created. With no entry set, the views keep their layout defaults.
 */
package com.norrinia.app.listening_ee.cuduapp;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import app.util2.AppUtils;

import butterknife.ButterKnife;

import com.norrinia.app.listening_ee.R;
import com.norrinia.app.listening_ee.data.model.News;
import com.squareup.picasso.Picasso;

public class DownloadOurProductFragment  extends AppCompatDialog {
    /**
     * These views stay null until ButterKnife.bind in onCreate fills them.
     */
    TextView title;
    ImageView icon;
    TextView desc;

    private Context context;
    private News news ;

    public DownloadOurProductFragment(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Closes without opening anything; the isShowing check avoids dismissing a dialog that is
     * already closed.
     */
    protected void ClickLate () {
        if(isShowing()) {
            dismiss();
        }
    }

    /**
     * Opens the store page for the entry's package first, then closes the dialog. With no entry
     * set, it only closes.
     */
    protected void ClickDown () {
        if (news != null) AppUtils.openPlayStore(context,news.getPackage_name());
        if(isShowing()) {
            dismiss();
        }
    }
    /**
     * Returns this so the entry can be set and show called in one chain, as OurProductActivity
     * does.
     */
    public DownloadOurProductFragment setNews(News news) {
        this.news = news;
        return this ;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fragment_down_our_product);
        ButterKnife.bind(this);
        Window window = getWindow();
        // getWindow can return null, so attributes change only when a window exists. Full width
        // with a transparent window background leaves only the layout's own content visible.
        WindowManager.LayoutParams params = window != null ? window.getAttributes() : null;
        if (params != null) {
            params.gravity = Gravity.CENTER;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Picasso loads the icon URL asynchronously into the bound ImageView; text comes from the
        // English fields.
        if (this.news != null) {
            title.setText(this.news.getName_english());
            desc.setText(this.news.getDesc_english());
            Picasso.get().load(this.news.getIcon()).into(icon);
        }
    }
}
