/*
 * Lists product categories from R.array.CategoryProducts and, above them, an optional promoted
 * product. setupTitle, an override of BaseActivity's hook, sets up the RecyclerView and calls
 * populateCategories. That method starts loadNews with OurProductLoadCallback and fills the
 * adapter. The callback sets product and the promoted area's visibility. Tapping the banner image
 * opens DownloadOurProductFragment for that product.
 */
package com.norrinia.app.listening_ee.cuduapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.norrinia.app.listening_ee.R;
import com.norrinia.app.listening_ee.cuduapp.adapter.ProductAdapter;
import com.norrinia.app.listening_ee.data.model.News;
import com.norrinia.app.listening_ee.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OurProductActivity extends BaseActivity {

    /**
     * Filled by OurProductActivity_ViewBinding and cleared again on unbind.
     */
    RecyclerView rvProduct;
    View viewProductProvider;
    View viewNotBanner;
    View viewBanner;
    ImageView imgOurProduct;

    TextView title;
    ImageView icon;
    /**
     * Set by OurProductLoadCallback and null until then; the banner dialog receives whatever value
     * it holds at tap time.
     */
    News product ;

    ProductAdapter adapter;

    public static Intent newIntent(Context context) {
        return new Intent(context, OurProductActivity.class);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Unbinder from ButterKnife.bind is handed to bindUnbinder rather than kept here.
        bindUnbinder(ButterKnife.bind(this));

        initToolbar();
        setTitleText(getString(R.string.label_our_products));
        hideClockButton();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_our_product;
    }
    public void onNavBackPressed(View view) {
        onBackPressed();
    }

    @Override protected void setupTitle() {
        super.setupTitle();
        // The layout manager must be in place before populateCategories attaches the adapter.
        rvProduct.setHasFixedSize(false);
        rvProduct.setLayoutManager(new LinearLayoutManager(this));

        populateCategories();
    }
    protected void onClickBannerProvider() {
        DownloadOurProductFragment dialog  = new DownloadOurProductFragment(this);
        dialog.setNews(product).show();
    }

    private void populateCategories() {

        // The callback touches only product and the promoted-product views, never the list, so its
        // timing does not affect the categories.
        loadProducts();
        String[] categories = this.getResources().getStringArray(R.array.CategoryProducts);
        updateAdapter(new ArrayList<>(Arrays.asList(categories)));
    }
    private void loadProducts() {
        getDataHelper().loadNews(new OurProductLoadCallback(this));
    }
    /**
     * The first non-empty call creates the adapter, gives it the items and the data helper, and
     * attaches it. Later calls replace the items and refresh. A null or empty list hides the
     * RecyclerView instead.
     */
    private void updateAdapter(List<String> cates) {
        if (cates != null && cates.size() != 0) {
            rvProduct.setVisibility(View.VISIBLE);
            if (adapter == null) {
                adapter = new ProductAdapter(this);
                adapter.setItems(cates);
                adapter.setDataHelper(getDataHelper());
                rvProduct.setAdapter(adapter);
            } else {
                adapter.updateItems(cates);
                adapter.refresh();
            }
        } else {
            rvProduct.setVisibility(View.GONE);
        }
    }
}
