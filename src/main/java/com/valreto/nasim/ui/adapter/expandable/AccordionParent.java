/*
 * Parent item for the expandable adapter, holding a title, its children, a string resource id for
 * click callbacks and an icon resource id; every parent starts collapsed.
 */
package com.valreto.nasim.ui.adapter.expandable;

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;

import java.util.List;

public class AccordionParent implements ParentListItem {
    /**
     * When true, AccordionParentHolder draws this item as a divider line and ignores the other
     * fields.
     */
    public boolean isLine = false;
    private String parentName;
    private List<AccordionChild> accordionChildren;
    private int resStringId, resImg;

    public AccordionParent(String parentName, List<AccordionChild> accordionChildren, int resStringId, int resImg) {
        this.parentName = parentName;
        this.accordionChildren = accordionChildren;
        this.resStringId = resStringId;
        this.resImg = resImg;
    }

    public String getParentName() {
        return parentName;
    }

    @Override
    public List<AccordionChild> getChildItemList() {
        return accordionChildren;
    }

    public int getResStringId() {
        return resStringId;
    }

    public int getResImg() {
        return resImg;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }
}
