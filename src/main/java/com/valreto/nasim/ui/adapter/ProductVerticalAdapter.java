/*
 * Shows a vertical list of products with images, with an optional blank spacer row of height
 * headerHeight at the top. Pages given to setProducts accumulate in one list, and binding the last
 * row asks loadMoreListener for the page that starts at the current product count. Product rows
 * (type 2) show a cover image, a price button or a download control, and an icon and subtitle
 * chosen from the subtitle text. A successful purchase through the inherited buyListener switches
 * a row to its owned state.
 */
package com.valreto.nasim.ui.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valreto.nasim.databinding.ViewProductVerticalItemBinding;
import com.valreto.nasim.platform.GlideApp;
import com.valreto.nasim.platform.model.Product;
import com.valreto.nasim.platform.utility.Util;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.listener.BuyListener;
import com.valreto.nasim.ui.listener.LoadMoreListener;
import com.valreto.nasim.ui.view.ProductVerticalViewHolder;
import com.sibvas.hodhod.R;

import java.util.ArrayList;
import java.util.List;

import static com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;

public class ProductVerticalAdapter extends ProductAdapter {

    /**
     * Once the caller sets this to true, binding the last row stops asking for more data.
     */
    private boolean allDataLoaded = false;
    private List<Product> products;
    /**
     * A positive value adds a spacer row at position 0 and makes getProduct subtract one from
     * every position.
     */
    private int headerHeight;
    private LoadMoreListener loadMoreListener;

    public ProductVerticalAdapter(
            BuyListener buyListener,
            Long catId,
            LoadMoreListener loadMoreListener,
            int headerHeight
    ) {
        this.buyListener = buyListener;
        this.catId = catId;
        this.products = new ArrayList<>();
        this.headerHeight = headerHeight;
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public void setAllDataLoaded(boolean allDataLoaded) {
        this.allDataLoaded = allDataLoaded;
    }

    @Override
    public void setProducts(List<Product> products) {
        // Appends each page to the existing list, so passing the same page twice shows its
        // products twice; the caller still has to notify the adapter.
        this.products.addAll(products);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            ViewProductVerticalItemBinding itemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.view_product_vertical_item,
                    parent,
                    false
            );
            return new ProductVerticalViewHolder(itemBinding);
        } else if (viewType == 4) {
            // An empty full-width LinearLayout that is headerHeight pixels tall acts as top
            // padding inside the scrolling list.
            LinearLayout emptyView = new LinearLayout(Utility.getActivity());
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, headerHeight)
            );
            return new HeaderHolder(emptyView);
        }
        throw new IllegalArgumentException("type not defined");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 2) {
            ProductVerticalViewHolder itemHolder = (ProductVerticalViewHolder) holder;
            Product product = getProduct(position);
            // Set again on every bind so the click acts on the product now shown; on success it
            // hides the progress bar and buy button, shows the download control and attaches the
            // product's media.
            itemHolder.binding.productBuy.setOnClickListener(v -> {
                buyListener.doBuy(product.getId(), (status) -> {
                    if (status) {
                        itemHolder.binding.taskPb.setVisibility(View.GONE);
                        itemHolder.binding.productBuy.setVisibility(View.GONE);
                        itemHolder.binding.productDownload.setVisibility(View.VISIBLE);
                        itemHolder.setMediaLoaded(product.getTitle(), Utility.getUrl(product.getDownloadableMedia()), Util.getMediaTypeByName(product.getDownloadableMediaName()));
                    }
                });
            });

            // The cover image loads only for a positive media id; otherwise the call is skipped.
            if (product.getMedia() > 0) {
                String imageUrl = Utility.getUrl(product.getMedia());
                itemHolder.setImageLoad(product.getTitle(), imageUrl);

            }

            // Owned means bought, or free with a price of exactly 0; every other product gets a
            // buy button reading the price, a space and the point string, e.g. "40 " and that
            // text.
            if ((product.getPrice() == 0 && product.isFree()) || product.isBought()) {
                itemHolder.setMediaLoaded(product.getTitle(), Utility.getUrl(product.getDownloadableMedia()), Util.getMediaTypeByName(product.getDownloadableMediaName()));
                itemHolder.binding.productBuy.setVisibility(View.GONE);
            } else {
                itemHolder.binding.taskPb.setVisibility(View.GONE);
                itemHolder.binding.productDownload.setVisibility(View.GONE);
                itemHolder.binding.productBuy.setVisibility(View.VISIBLE);
                itemHolder.binding.productBuy.setText(product.getPrice() + " " + Utility.getActivity().getResources().getString(R.string.point));
            }

            // The first literal is matched anywhere in the subtitle, the next two only as the
            // whole subtitle, and anything else gets the generic file icon, each loaded 50 pixels
            // wide at its original height.
            if (product.getSubtitle() != null && !product.getSubtitle().trim().equals("")) {
                if (product.getSubtitle().contains("صوت"))
                GlideApp.with(Utility.getActivity())
                        .load(R.drawable.ic_downloader_audio)
                        .override(50, SIZE_ORIGINAL)
                        .fitCenter()
                        .into(itemHolder.binding.banFile);
                else if (product.getSubtitle().equals("ویدئو"))
                    GlideApp.with(Utility.getActivity())
                            .load(R.drawable.ic_downloader_movie)
                            .override(50, SIZE_ORIGINAL)
                            .fitCenter()
                            .into(itemHolder.binding.banFile);
                else if (product.getSubtitle().equals("تصویر"))
                    GlideApp.with(Utility.getActivity())
                            .load(R.drawable.ic_downloader_image)
                            .override(50, SIZE_ORIGINAL)
                            .fitCenter()
                            .into(itemHolder.binding.banFile);
                else
                    GlideApp.with(Utility.getActivity())
                            .load(R.drawable.ic_downloader_file)
                            .override(50, SIZE_ORIGINAL)
                            .fitCenter()
                            .into(itemHolder.binding.banFile);

                itemHolder.binding.productSubTitle.setText(product.getSubtitle());
                itemHolder.binding.productSubTitle.setVisibility(View.VISIBLE);
            } else {
                // Clearing the Glide target and hiding the subtitle stops a recycled row from
                // keeping the previous product's icon and text.
                GlideApp.with(Utility.getActivity()).clear(itemHolder.binding.banFile);
                itemHolder.binding.productSubTitle.setVisibility(View.GONE);
            }


        }

        if (loadMoreListener != null) {
            // True only for the last position, and only when the count exceeds 1: with 20 products
            // and no spacer, binding position 19 requests data from offset 20.
            if (position > getItemCount() - 2 && !allDataLoaded && getItemCount() > 1) {
                loadMoreListener.onRequestMoreData(products.size());
            }
        }

    }

    private Product getProduct(int position) {

        if (headerHeight > 0) {
            return products.get(position - 1);
        } else {
            return products.get(position);
        }

    }

    @Override
    public int getItemCount() {
        if (headerHeight > 0) {
            return products.size() + 1;
        } else {
            return products.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && headerHeight > 0) {
            return 4;
        } else {
            return 2;
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder {

        public HeaderHolder(View emptyView) {
            super(emptyView);
        }

    }
}
