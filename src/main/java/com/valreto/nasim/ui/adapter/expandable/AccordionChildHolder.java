/*
 * Shows one child row. bind copies the name, picks an icon source and stores the string resource
 * id, and a tap on the text passes that id to the OnClickFilter. A per-holder falg flag ignores
 * repeat taps for five seconds.
 */
package com.valreto.nasim.ui.adapter.expandable;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;
import com.valreto.nasim.platform.GlideApp;
import com.valreto.nasim.ui.listener.OnClickFilter;
import com.sibvas.hodhod.R;

public class AccordionChildHolder extends ChildViewHolder implements View.OnClickListener {

    private final TextView childTextView;
    private final ImageView childIconText;
    private int resId;
    private OnClickFilter onClickFilter;
    private boolean falg = true;

    public AccordionChildHolder(View itemView) {
        super(itemView);
        childTextView = (TextView) itemView.findViewById(R.id.child_textview);
        childIconText = (ImageView) itemView.findViewById(R.id.childIcon);
    }

    public void setOnClickFilter(OnClickFilter onClickFilter) {
        this.onClickFilter = onClickFilter;
    }

    public void bind(AccordionChild ingredient) {

        childTextView.setText(ingredient.getChildName());
        // Only the text view is clickable, not the whole row.
        childTextView.setOnClickListener(this);
        // A Uri takes priority over a resource id, and the placeholder is used only on the Uri
        // path.
        if (ingredient.getUrlImg() != null && !ingredient.getUrlImg().equals("")) {
            childIconText.setVisibility(View.VISIBLE);
            // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the icon is requested 100 px wide at
            // its source height and then fit-centered.
            GlideApp.with(itemView.getContext())
                    .load(ingredient.getUrlImg())
                    .override(100, Integer.MIN_VALUE)
                    .fitCenter()
                    .placeholder(R.drawable.ic_certificate_box)
                    .into(childIconText);
        } else if (ingredient.getResImg() > 0) {
            childIconText.setVisibility(View.VISIBLE);
            GlideApp.with(itemView.getContext())
                    .load(ingredient.getResImg())
                    .override(100, Integer.MIN_VALUE)
                    .fitCenter()
                    .into(childIconText);

        } else {
            // GONE rather than INVISIBLE, so a recycled holder gives up the icon's space when the
            // new item has no icon.
            childIconText.setVisibility(View.GONE);

        }
        resId = ingredient.getResStringId();
    }

    @Override
    public void onClick(View v) {
        if (falg) {
            falg = false;
            // falg reopens after 5000 ms, so a second tap within five seconds does nothing, even
            // if the holder has since been bound to another item.
            new Handler().postDelayed(() -> falg = true, 5000);
            if (onClickFilter != null) {
                onClickFilter.onCLick(resId);
            }
        }

    }

}
