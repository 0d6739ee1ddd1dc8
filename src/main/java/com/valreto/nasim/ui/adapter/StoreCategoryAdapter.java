/*
 * Shows store categories as a list of data-bound rows. Each row's catBox and catsBox views are
 * tagged with the category id. Tapping catBox looks the id up in the current list and opens either
 * another StoreCategoryActivity for a category with subcategories or a ProductsActivity for its
 * products.
 */
package com.valreto.nasim.ui.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valreto.nasim.databinding.ViewStoreCategoryItemBinding;
import com.valreto.nasim.platform.model.ProductCategory;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.activity.ProductsActivity;
import com.valreto.nasim.ui.activity.StoreCategoryActivity;
import com.valreto.nasim.ui.view.StoreCategoryViewHolder;
import com.sibvas.hodhod.R;

import java.util.ArrayList;
import java.util.List;


public class StoreCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ProductCategory> categories = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewStoreCategoryItemBinding itemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.view_store_category_item,
                parent,
                false
        );
        return new StoreCategoryViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ProductCategory category = getItem(position);
        StoreCategoryViewHolder categoryHolder = (StoreCategoryViewHolder) holder;
        categoryHolder.binding.setCat(category);
        categoryHolder.binding.catBox.setTag(category.getId());
        categoryHolder.binding.catsBox.setTag(category.getId());

        categoryHolder.binding.catBox.setOnClickListener(v -> {
            // The id comes from the view's tag, not from the bound position, and is matched
            // through a probe ProductCategory built from it; when no category in the list matches,
            // the tap does nothing.
            Long id = (Long) v.getTag();
            ProductCategory cat = new ProductCategory(id);
            int indexCategory = categories.indexOf(cat);
            if (indexCategory > -1) {
                cat = categories.get(indexCategory);
                if (categories.get(indexCategory).isHasSubCategories()) {
                    Utility.getActivity().startActivity(StoreCategoryActivity.newInstance(
                            Utility.getActivity(),
                            cat.getId()
                    ));

                } else {

                    // A category without subcategories opens its products, passing its id, list,
                    // title and media id, or -1 when the media id is null.
                    Utility.getActivity().startActivity(ProductsActivity.newInstance(
                            Utility.getActivity(),
                            cat.getId(),
                            cat.getList(),
                            cat.getTitle(),
                            cat.getMediaId() != null ? Long.valueOf(cat.getMediaId()) : -1
                    ));

                }
            }

        });

        // Applies the pending data-binding changes at once, so the row shows the new category
        // before it is drawn.
        categoryHolder.binding.executePendingBindings();

    }

    public void setCategories(List<ProductCategory> categories) {
        // Swaps in the list without notifying the RecyclerView, so callers must notify it before
        // the new categories appear.
        this.categories = categories;
    }

    private ProductCategory getItem(int position) {
        return categories.get(position);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

}
