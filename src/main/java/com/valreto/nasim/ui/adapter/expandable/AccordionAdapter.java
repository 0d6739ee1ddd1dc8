/*
 * Connects a list of AccordionParent items to the expandable RecyclerView library. The library
 * asks this adapter for parent and child holders, which it inflates from two layouts and gives the
 * same OnClickFilter. Data is bound by casting the library's items, and clicks then go from the
 * holders straight to that filter.
 */
package com.valreto.nasim.ui.adapter.expandable;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.valreto.nasim.ui.listener.OnClickFilter;
import com.sibvas.hodhod.R;

import java.util.List;

public class AccordionAdapter extends ExpandableRecyclerAdapter<AccordionParentHolder, AccordionChildHolder> {
    private LayoutInflater mInflator;
    private final OnClickFilter onClickFilter;

    /**
     * Every item in parentItemList must be an AccordionParent whose children are AccordionChild
     * objects, or the casts in the bind methods throw ClassCastException. onClickFilter may be
     * null; both holders skip the callback then.
     */
    public AccordionAdapter(Context context, OnClickFilter onClickFilter, List<? extends ParentListItem> parentItemList) {
        super(parentItemList);
        this.onClickFilter = onClickFilter;
        mInflator = LayoutInflater.from(context);
    }

    @Override
    public AccordionParentHolder onCreateParentViewHolder(ViewGroup parentViewGroup) {
        View recipeView = mInflator.inflate(R.layout.accordion_parent_view, parentViewGroup, false);
        AccordionParentHolder holder = new AccordionParentHolder(recipeView);
        // The listener is set once, when the holder is created, and recycled holders keep it
        // across binds.
        holder.setOnClickFilter(onClickFilter);
        return holder;
    }

    @Override
    public AccordionChildHolder onCreateChildViewHolder(ViewGroup childViewGroup) {
        View ingredientView = mInflator.inflate(R.layout.accordion_child_view, childViewGroup, false);
        AccordionChildHolder holder = new AccordionChildHolder(ingredientView);
        holder.setOnClickFilter(onClickFilter);
        return holder;
    }

    @Override
    public void onBindParentViewHolder(AccordionParentHolder recipeViewHolder, int position, ParentListItem parentListItem) {
        AccordionParent recipe = (AccordionParent) parentListItem;
        recipeViewHolder.bind(recipe);
    }

    @Override
    public void onBindChildViewHolder(AccordionChildHolder holder, int position, Object object) {
        AccordionChild ingredient = (AccordionChild) object;
        holder.bind(ingredient);
    }
}
