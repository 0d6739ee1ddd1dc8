/*
 * Shows a list of category boxes followed by one empty trailing view, the header, in the last
 * position. Clicking a box reads a category id from the clicked view's tag and opens an activity:
 * one of two fixed activities for the ids -1 and -2, or, for a category found in the list, a
 * nested category list, a vertical list or a main list. The fragmentType given to the constructor
 * is passed on only to the nested category list.
 */
package com.valreto.nasim.ui.adapter;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valreto.nasim.databinding.ViewCategoryListItemBinding;
import com.valreto.nasim.platform.model.DrawerCategory;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.activity.CategoryListActivity;
import com.valreto.nasim.ui.activity.DoaListActivity;
import com.valreto.nasim.ui.activity.MainListActivity;
import com.valreto.nasim.ui.activity.MainListVerticalActivity;
import com.valreto.nasim.ui.activity.NamazListActivity;
import com.valreto.nasim.ui.view.CategoryListViewHolder;
import com.valreto.nasim.ui.view.HeaderHolder;
import com.sibvas.hodhod.R;

import java.util.List;
import java.util.Objects;

public class CategoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<DrawerCategory> categories;
    private final int fragmentType;
    /**
     * View type for category boxes; the header uses type 1.
     */
    public final int ITEM_CATEGORY_BOX=2;




    public CategoryListAdapter(List<DrawerCategory> categories, int fragmentType) {
        this.categories =categories;
        this.fragmentType=fragmentType;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == ITEM_CATEGORY_BOX) {
            // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
            ViewCategoryListItemBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                            R.layout.view_category_list_item,
                            viewGroup,
                            false);
            return new CategoryListViewHolder(binding);
        } else if (viewType == 1) {//HEADER
            // The header is an empty LinearLayout that fills the width and is 250 pixels tall,
            // created with Utility.getActivity() as its context.
            LinearLayout relativeLayout = new LinearLayout(Utility.getActivity());
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 250
            );
            relativeLayout.setLayoutParams(params);
            return new HeaderHolder(relativeLayout);
        } else {
            // Any type other than 1 or 2 is rejected.
            throw new IllegalArgumentException("type not defined");
        }
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {

        // Header positions bind nothing.
        if (getItemViewType(position) == ITEM_CATEGORY_BOX) {
            final DrawerCategory item = getItem(position);
            final CategoryListViewHolder itemHolder = (CategoryListViewHolder) viewHolder;

            itemHolder.binding.setCat(item);

            itemHolder.binding.catBox.setOnClickListener((v) ->
            {
                // The id comes from the view's tag, not from item, so the tag must hold a Long; a
                // null tag matches neither fixed id.
                final Long param=(Long) v.getTag();

                // static category ids
                if (Objects.equals(param, -1L)){
                    Intent mIntent = new Intent(Utility.getActivity(), DoaListActivity.class);
                    Utility.getActivity().startActivity(mIntent);
                }
                else
                if (Objects.equals(param, -2L)){
                    Intent mIntent = new Intent(Utility.getActivity(), NamazListActivity.class);
                    Utility.getActivity().startActivity(mIntent);
                }
               else {

                    // A DrawerCategory built from the id alone is the search key, so indexOf finds
                    // a match only if DrawerCategory equality holds between this key and the
                    // stored entry.
                    final DrawerCategory dr = new DrawerCategory(param);
                    final int indx = categories.indexOf(dr);
                    // An id not in the list does nothing.
                    if (indx > -1) {
                        // A category with at least one subcategory opens another category list and
                        // passes on its id, fragmentType and title; a null or empty subcategory
                        // list falls through to the type check.
                        if (categories.get(indx).getCategories() != null && categories.get(indx).getCategories().size() > 0) {
                            Utility.getActivity().startActivity(CategoryListActivity.newInstance(Utility.getActivity(), categories.get(indx).getId(), fragmentType,categories.get(indx).getTitle()));
                        } else {
                            // Type 3 opens the vertical list, which also gets the media id.
                            if (categories.get(indx).getType()==3){//TODO static type id
                                Utility.getActivity().startActivity(MainListVerticalActivity.newInstance(Utility.getActivity(), categories.get(indx).getMediaId(), categories.get(indx).getId(),categories.get(indx).getTitle()));
                            }else {
                                Utility.getActivity().startActivity(MainListActivity.newInstance(Utility.getActivity(), categories.get(indx).getId(),categories.get(indx).getTitle()));
                            }

                        }
                    }
                }

            });

            // Applies the new binding immediately instead of waiting for the next frame.
            itemHolder.binding.executePendingBindings();

        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Only category holders have recycle(); header holders are skipped.
        if (holder instanceof CategoryListViewHolder) {
            ((CategoryListViewHolder) holder).recycle();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the header: with 4 categories the count is 5, position 4 is the
        // header and positions 0 to 3 are boxes.
        if (getItemCount() == position + 1) {
            return 1;
        } else {
            return ITEM_CATEGORY_BOX;
        }

    }

    private DrawerCategory getItem(int position) {
        return categories.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list gives a count of 1, the header alone.
        if (categories != null){
            return categories.size()+1;
        }
        return 1;
    }
}
