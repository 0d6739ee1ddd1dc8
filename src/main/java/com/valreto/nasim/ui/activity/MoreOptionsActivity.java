/*
 * Shows a fixed menu of ten options in a RecyclerView; each option is a Category made of a string
 * label and a drawable id. A tap opens the matching screen, shares the app link or opens a web
 * page, and then finishes this activity. The click handler expects the tapped view's tag to hold
 * the option's drawable id and dispatches on it, so the icon doubles as the action key. Web page
 * paths depend on the app flavor.
 */
package com.valreto.nasim.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valreto.AppConfig;
import com.valreto.nasim.databinding.ViewOptionsItemBinding;
import com.valreto.nasim.platform.AppCache;
import com.valreto.nasim.platform.model.Category;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.view.OptionViewHolder;
import com.sibvas.hodhod.R;

import java.util.ArrayList;
import java.util.List;

public class MoreOptionsActivity extends DrawerActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    /**
     * List order is display order. Each drawable id must be distinct, because the click handler
     * tells options apart by it.
     */
    public List<Category> categories = new ArrayList<>();

    @Override
    public Context getChildContext() {
        return this;
    }

    @Override
    public String getChildClassName() {
        return getClass().getName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_more_options);

        ButterKnife.bind(this);


        setTitleToolbar("");
        categories.add(new Category(getString(R.string.view_downloaded), (int) R.drawable.ic_options_downloads));
        categories.add(new Category(getString(R.string.view_search), (int) R.drawable.ic_options_search));
        categories.add(new Category(getString(R.string.view_notification), (int) R.drawable.ic_options_notifications));
        categories.add(new Category(getString(R.string.settings_quick), (int) R.drawable.ic_options_settings));
        categories.add(new Category(getString(R.string.view_sharing), (int) R.drawable.ic_options_share));
        categories.add(new Category(getString(R.string.view_freinds), (int) R.drawable.ic_options_social));
        categories.add(new Category(getString(R.string.view_surveys), (int) R.drawable.ic_options_surveys));
        categories.add(new Category(getString(R.string.view_faq), (int) R.drawable.ic_options_faq));
        categories.add(new Category(getString(R.string.view_help), (int) R.drawable.ic_options_help));
        categories.add(new Category(getString(R.string.view_about), (int) R.drawable.ic_options_about));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new OptionsAdapter());
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utility.setActivity(this);
    }

    /**
     * An inner class, so it can read categories and start activities through
     * MoreOptionsActivity.this.
     */
    class OptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            LayoutInflater myInflater = LayoutInflater.from(parent.getContext());
            // attachToRoot is false because the RecyclerView attaches the row itself.
            ViewOptionsItemBinding component = DataBindingUtil.inflate(myInflater, R.layout.view_options_item, parent, false);

            OptionViewHolder holder = new OptionViewHolder(component);

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final OptionViewHolder optionHolder = (OptionViewHolder) holder;

            optionHolder.binding.setOption(categories.get(position));

            // A new listener is set on every bind, so a recycled row always acts for the option it
            // currently shows.
            optionHolder.binding.optionLayout.setOnClickListener((v) -> {
                // Unboxes the tag. A tag that is not an Integer would throw here.
                int resImage = (int) v.getTag();

                if (resImage == R.drawable.ic_options_downloads) {
                    Intent intent = new Intent(MoreOptionsActivity.this, DownloadsActivity.class);
                    startActivity(intent);
                } else if (resImage == R.drawable.ic_options_notifications) {
                    Intent intent = new Intent(MoreOptionsActivity.this, NotificationsActivity.class);
                    startActivity(intent);
                } else if (resImage == R.drawable.ic_options_settings) {
                    Intent intent = new Intent(MoreOptionsActivity.this, SettingsActivity.class);
                    startActivity(intent);
                } else if (resImage == R.drawable.ic_options_share) {
                    // Opens the share flow with the link held in AppCache instead of starting an
                    // activity.
                    shareWithApps(AppCache.getInstance().getSharingLink());

                } else if (resImage == R.drawable.ic_options_social) {
                    Intent intent = new Intent(MoreOptionsActivity.this, FriendsActivity.class);
                    startActivity(intent);
                } else if (resImage == R.drawable.ic_options_surveys) {
                    Intent intent = new Intent(MoreOptionsActivity.this, SurveysActivity.class);
                    startActivity(intent);
                } else if (resImage == R.drawable.ic_options_faq) {


                    // Relative path of the FAQ page. Flavors 2 and 3 have their own folders, and
                    // any other flavor uses the default.
                    String link = "static/apk/index.html";

                    if (AppConfig.getFlavor() == 2) {
                        link = "static/apk/niaz/index.html";
                    }else if (AppConfig.getFlavor() == 3) {
                        link = "static/apk/mygod/index.html";
                    }

                    startActivity(WebViewActivity.newInstance(MoreOptionsActivity.this, 2, link));
                } else if (resImage == R.drawable.ic_options_help) {

                    // The help page uses the same flavor rule as the FAQ, with a learn subfolder.
                    String link = "static/apk/learn/index.html";

                    if (AppConfig.getFlavor() == 2) {
                        link = "static/apk/niaz/learn/index.html";
                    } else if (AppConfig.getFlavor() == 3) {
                        link = "static/apk/mygod/learn/index.html";
                    }

                    startActivity(WebViewActivity.newInstance(MoreOptionsActivity.this, 2, link));
                } else if (resImage == R.drawable.ic_options_about) {
                    // The about page uses the same flavor rule, with an about subfolder.
                    String link = "static/apk/about/index.html";

                    if (AppConfig.getFlavor() == 2) {
                        link = "static/apk/niaz/about/index.html";
                    }else if (AppConfig.getFlavor() == 3) {
                        link = "static/apk/mygod/about/index.html";
                    }

                    startActivity(WebViewActivity.newInstance(MoreOptionsActivity.this, 2, link));
                } else if (resImage == R.drawable.ic_options_search) {
                    startActivity(SearchActivity.newInstance(MoreOptionsActivity.this));
                }

                // Runs after every branch, including share and a tag that matches no option, so
                // this menu closes after any tap.
                finish();
            });

            // Applies the new option at once rather than on the next frame, so a recycled row does
            // not briefly show the old label and icon.
            optionHolder.binding.executePendingBindings();

        }

        @Override
        public int getItemCount() {
            // Always ten, the entries added in onCreate.
            return categories.size();
        }
    }


}
