/*
 * Shows a list of category names, each row with its own nested list of items loaded from a
 * NewsRepository. Binding a row clears the nested list and asks the repository for that row's key.
 * When the callback succeeds, the nested list is filled through a NewsAppAdapter; an error leaves
 * it empty. setDataHelper must be called before the first bind, because onBindViewHolder uses the
 * repository without a null check.
 */
package com.norrinia.app.listening_ee.cuduapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.repository.Callback;
import app.data.repository.NewsRepository;

import com.norrinia.app.listening_ee.R;
import com.norrinia.app.listening_ee.data.model.News;
import com.norrinia.app.listening_ee.ui.base.BaseActivity;
import com.norrinia.app.listening_ee.ui.more.adapter.NewsAppAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per product category: its name over the apps stored under that category. A row's
 * category key is its index in the list, as text ("0" for the first).
 */
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {
    private BaseActivity activity;
    /**
     * setItems keeps the caller's list, so a later updateItems clears and refills that same list
     * object.
     */
    private List<String> items = new ArrayList<>();
    private NewsRepository dataHelper;

    public ProductAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    /**
     * Replaces the rows in place; refresh shows them.
     */
    public void updateItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void setDataHelper(NewsRepository dataHelper) {
        this.dataHelper = dataHelper;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_product_category, viewGroup, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        holder.categoryView.setText(items.get(position));
        // Clearing first keeps a reused row from showing the previous category's apps while the
        // new load runs.
        holder.productList.setAdapter(null);
        // The key follows the row's place, not its text: the row at position 2 loads key "2".
        dataHelper.loadNewsByKey(String.valueOf(position), new Callback<List<News>>() {
            @Override
            public void onSuccess(List<News> news) {
                holder.productList.setAdapter(new NewsAppAdapter(activity, news));
            }

            @Override
            public void error() {
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView categoryView;

        RecyclerView productList;

        ProductViewHolder(View itemView) {
            super(itemView);
            categoryView = itemView.findViewById(R.id.product_category);
            productList = itemView.findViewById(R.id.product_list);
            // A LinearLayoutManager lays rows out vertically by default. Turning nested scrolling
            // off lets the outer list do the scrolling for the inner one.
            productList.setLayoutManager(new LinearLayoutManager(activity));
            productList.setNestedScrollingEnabled(false);
        }
    }
}
