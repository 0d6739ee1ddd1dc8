/*
 * Lists the products of one category in a two-column or one-column staggered grid, and lets
 * adapters ask to buy a product. The category id, title, header media id and layout choice arrive
 * as intent extras built by newInstance. Pages of 50 are requested by getProducts, at offset 0 on
 * creation and at adapter-chosen offsets through onRequestMoreData, and they arrive in
 * setProducts. EventBus registration lasts only from onResume to onPause.
 */
package com.valreto.nasim.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valreto.nasim.platform.model.Product;
import com.valreto.nasim.platform.networking.CustomCB;
import com.valreto.nasim.platform.networking.RetroClient;
import com.valreto.nasim.platform.networking.response.ProductListResponse;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.adapter.ProductAdapter;
import com.valreto.nasim.ui.adapter.ProductListVerticalAdapter;
import com.valreto.nasim.ui.adapter.ProductVerticalAdapter;
import com.valreto.nasim.ui.listener.BuyListener;
import com.valreto.nasim.ui.listener.BuyStateListener;
import com.valreto.nasim.ui.listener.LoadMoreListener;
import com.valreto.nasim.ui.model.ImageViewHolderClass;
import com.sibvas.hodhod.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Product list and buy replies both arrive as ProductListResponse. buyReply is the reply that the
 * buy's own callback received, so setProducts routes that reply alone to the buy listener.
 */
public class ProductsActivity extends DrawerActivity implements BuyListener, LoadMoreListener {

    @BindView(R.id.list_box)
    FrameLayout frameBox;
    @BindView(R.id.frame_cat)
    FrameLayout frameCat;
    @BindView(R.id.image)
    ImageView imageView;
    @BindView(R.id.title)
    TextView titleTV;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    private ProductAdapter adapter;
    private Long categoryId, mediaId;
    private String categoryTitle;
    private ImageViewHolderClass holder;
    private boolean viewType;
    private List<Product> products = new ArrayList<>();
    BuyStateListener listener;
    private ProductListResponse buyReply;

    /**
     * viewType true selects the one-column list adapter; the other overload always passes false,
     * which selects the two-column grid.
     */
    public static Intent newInstance(Context c, Long categoryId, boolean viewType, String categoryTitle, Long mediaId) {
        Intent intent = new Intent(c, ProductsActivity.class);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("mediaId", mediaId);
        intent.putExtra("categoryTitle", categoryTitle);
        intent.putExtra("viewType", viewType);
        return intent;
    }
    public static Intent newInstance(Context c, Long categoryId, String categoryTitle, Long mediaId) {
        Intent intent = new Intent(c, ProductsActivity.class);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("mediaId", mediaId);
        intent.putExtra("categoryTitle", categoryTitle);
        intent.putExtra("viewType", false);
        return intent;
    }

    @Override
    public String getChildClassName() {
        return getClass().getName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        ButterKnife.bind(this);
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // Bundle.getLong returns 0 for an absent key, so a missing mediaId means no header
            // image.
            categoryId = b.getLong("categoryId");
            mediaId = b.getLong("mediaId");
            categoryTitle = b.getString("categoryTitle");
            viewType = b.getBoolean("viewType");
        }
        StaggeredGridLayoutManager layoutManager;
        setTitleToolbar((this.categoryTitle != null && !this.categoryTitle.equals("")) ? this.categoryTitle : getString(R.string.view_products));
        setMedia();
        // The adapter gets the header frame's height when mediaId is positive and 0 otherwise, so
        // it can leave room for the header.
        if (!viewType) {
            adapter = new ProductVerticalAdapter(this, categoryId, this,
                    mediaId>0 ? frameCat.getLayoutParams().height : 0);
            // The second argument 1 is StaggeredGridLayoutManager.VERTICAL; the span count is 2
            // here and 1 for the list layout.
            layoutManager = new StaggeredGridLayoutManager(2, 1);
        } else {
            adapter = new ProductListVerticalAdapter(this, categoryId, this,
                    mediaId>0 ? frameCat.getLayoutParams().height : 0);
            layoutManager = new StaggeredGridLayoutManager(1, 1);
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        if (products.size() == 0) {
            // The first page is requested at offset 0.
            getProducts(0);
        }
    }

    private void setMedia() {
        // Sets the header title and image only when a positive media id was passed.
        if (mediaId > 0) {
            titleTV.setText(categoryTitle);
            String url = Utility.getUrl(mediaId);
            holder = new ImageViewHolderClass(imageView, categoryTitle, url, false);
        }
    }

    public void getProducts(int offSet) {
        // Offset and page size travel as strings; for example, onRequestMoreData(50) asks for
        // products 50 to 99. The reply arrives in setProducts.
        RetroClient.getApi().getProductByCategoryId(
                String.valueOf(categoryId),
                String.valueOf(offSet),
                String.valueOf(50))
                .enqueue(new CustomCB<>(frameBox));
    }

    @Subscribe
    public void setProducts(ProductListResponse response) {
        // The comparison is by reference, so only the very object stored in buyReply is treated as
        // a buy reply; every other ProductListResponse is a product page.
        if (response != buyReply) {
            if (response.getProducts() != null) {
                // A short page ends paging. For example, 37 products (fewer than 50) or a null
                // list mark all data as loaded, while exactly 50 leaves paging open.
                if (response.getProducts().size() < 50)
                    adapter.setAllDataLoaded(true);
            }
            if (response.getProducts() == null) {
                adapter.setAllDataLoaded(true);
            }
            adapter.setProducts(response.getProducts());
            adapter.notifyDataSetChanged();
        } else {
            // A buy counts as successful when the reply holds at least one product.
            if (response.getProducts() != null && response.getProducts().size() > 0)
                listener.buyState(true);
            else
                listener.buyState(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters from the EventBus here, matching the register call in onResume.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Utility.setActivity(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onRequestMoreData(int offSet) {
        getProducts(offSet);
    }

    /**
     * Stores the listener before sending; the reply, noted as buyReply when it arrives, is
     * routed to buyState.
     */
    @Override
    public void doBuy(Long id, BuyStateListener listener) {
        // The listener is stored before the request is sent, so it is already set when the reply
        // reaches setProducts.
        this.listener = listener;
        RetroClient.getApi().buyProduct(
                String.valueOf(id)
        ).enqueue(new CustomCB<ProductListResponse>(frameBox) {
            @Override
            public void onResponse(Call<ProductListResponse> call, Response<ProductListResponse> response) {
                // buyReply is assigned before the base onResponse runs, so it is already set if
                // that call delivers the reply to setProducts.
                buyReply = response.body();
                super.onResponse(call, response);
            }
        });
    }

    @Override
    public Context getChildContext() {
        return this;
    }
}
