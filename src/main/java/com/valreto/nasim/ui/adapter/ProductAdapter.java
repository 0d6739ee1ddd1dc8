/*
 * Abstract base for product list adapters that share a buy listener and category id; subclasses
 * must accept product pages and an all-loaded flag.
 */
package com.valreto.nasim.ui.adapter;

import android.support.v7.widget.RecyclerView;

import com.valreto.nasim.platform.model.Product;
import com.valreto.nasim.ui.listener.BuyListener;

import java.util.List;

public abstract class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public BuyListener buyListener;
    public Long catId;
    public abstract void setProducts(List<Product> products);
    public abstract void setAllDataLoaded(boolean allDataLoaded);
}
