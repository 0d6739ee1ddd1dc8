/*
 * Draws one parent row as a divider, an expandable header or a header with no children, and keeps
 * an arrow's rotation in step with the expansion state. bind chooses the click handler: headers
 * with children get a wrapper that toggles expansion through onClickParent, while leaves use
 * onClick, which toggles, forces the collapsed state and sends the stored string id to the
 * OnClickFilter. Both handlers share falg, so any accepted click blocks the row for four seconds.
 */
package com.valreto.nasim.ui.adapter.expandable;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;
import com.valreto.nasim.platform.GlideApp;
import com.valreto.nasim.ui.listener.OnClickFilter;
import com.sibvas.hodhod.R;

public class AccordionParentHolder extends ParentViewHolder implements View.OnClickListener {


    private final ImageView mArrowExpandImageView;
    private final ImageView iconText;
    private TextView mRecipeTextView;
    private ImageView line;
    private int resId;
    private OnClickFilter onClickFilter;


    public AccordionParentHolder(View itemView) {
        super(itemView);
        mRecipeTextView = (TextView) itemView.findViewById(R.id.parent_textview);
        iconText = (ImageView) itemView.findViewById(R.id.icon);
        mArrowExpandImageView = (ImageView) itemView.findViewById(R.id.arrow_expand_imageview);
        line = itemView.findViewById(R.id.line);
    }

    public void setOnClickFilter(OnClickFilter onClickFilter) {
        this.onClickFilter = onClickFilter;
    }

    public void bind(AccordionParent recipe) {
        // Divider rows hide every other view and lose their click listener.
        if (recipe.isLine) {
            line.setVisibility(View.VISIBLE);
            mRecipeTextView.setVisibility(View.GONE);
            mArrowExpandImageView.setVisibility(View.GONE);
            iconText.setVisibility(View.GONE);
            itemView.setOnClickListener(null);
        } else {
            line.setVisibility(View.GONE);
            // Reset to 16 on every bind, because a recycled holder may still have the size 22 set
            // for the sentinel icon value.
            mRecipeTextView.setTextSize(16);
            // -1 hides the icon, the exact value -123498765 hides the icon and enlarges the text,
            // and any other value is loaded as a drawable resource.
            if (recipe.getResImg() == -1)
                iconText.setVisibility(View.GONE);
            else if (recipe.getResImg() == -123498765) {
                iconText.setVisibility(View.GONE);
                mRecipeTextView.setTextSize(22);
            } else {
                iconText.setVisibility(View.VISIBLE);
                // The same drawable is set as the background and also loaded into the image by
                // Glide, 100 px wide at source height.
                iconText.setBackgroundResource(recipe.getResImg());
                GlideApp.with(itemView.getContext()).load(recipe.getResImg()).override(100, Integer.MIN_VALUE).fitCenter().into(iconText);
            }
            // Views hidden for a divider row are shown again here, since holders are recycled
            // between row types.
            mRecipeTextView.setVisibility(View.VISIBLE);
            mRecipeTextView.setText(recipe.getParentName());
            mArrowExpandImageView.setVisibility(View.VISIBLE);
            // Installed for every non-divider row, then replaced below when the parent has no
            // children.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (falg) {
                        falg = false;
                        new Handler().postDelayed(() -> falg = true, 4000);
                        AccordionParentHolder.this.onClickParent(v);
                    }
                }
            });
            // A parent without children has nothing to expand, so the arrow is hidden and clicks
            // go to onClick, which reports resStringId.
            if (recipe.getChildItemList() == null || recipe.getChildItemList().size() == 0) {
                mArrowExpandImageView.setVisibility(View.GONE);
                resId = recipe.getResStringId();
                itemView.setOnClickListener(this);
            }
        }
    }

    /**
     * Lets the anonymous listener reach ParentViewHolder.onClick, the library's expansion toggle,
     * which that listener's own super cannot reach.
     */
    final void onClickParent(View view) {
        super.onClick(view);
    }

    /**
     * Debounce gate shared by both click paths; each accepted click posts a reset to true after
     * 4000 ms.
     */
    boolean falg = true;

    @SuppressLint("NewApi")
    @Override
    public void setExpanded(boolean expanded) {
        super.setExpanded(expanded);
        // View.setRotation exists only from API 11, so older devices skip the arrow update.
        if (Build.VERSION.SDK_INT < 11) {
            return;
        }
        if (expanded) {
            mArrowExpandImageView.setRotation(-90f);
        } else {
            mArrowExpandImageView.setRotation(0f);
        }
    }

    @Override
    public void onExpansionToggled(boolean expanded) {
        super.onExpansionToggled(expanded);
        if (Build.VERSION.SDK_INT < 11) {
            return;
        }

        RotateAnimation rotateAnimation;
        if (expanded) { // rotate clockwise
            // Both directions end at 0 degrees; only the start angle, -90 or 90, depends on
            // expanded.
            rotateAnimation = new RotateAnimation(-90f,
                    0f,
                    RotateAnimation.RELATIVE_TO_SELF,
                    0.5f,
                    RotateAnimation.RELATIVE_TO_SELF,
                    0.5f);
        } else { // rotate counterclockwise
            rotateAnimation = new RotateAnimation(90f,
                    0f,
                    RotateAnimation.RELATIVE_TO_SELF,
                    0.5f,
                    RotateAnimation.RELATIVE_TO_SELF,
                    0.5f);
        }

        rotateAnimation.setDuration(200);
        // setFillAfter keeps the end angle of 0 applied after the 200 ms run, so the arrow rests
        // at the rotation set by setExpanded.
        rotateAnimation.setFillAfter(true);
        mArrowExpandImageView.startAnimation(rotateAnimation);
    }

    @Override
    public void onClick(View v) {
        if (falg) {
            falg = false;
            new Handler().postDelayed(() -> falg = true, 4000);
            super.onClick(v);
            // Forces the collapsed state and arrow angle after the library toggle, so a leaf row
            // is not left marked expanded.
            setExpanded(false);
            if (onClickFilter != null) {
                onClickFilter.onCLick(resId);
            }
        }
    }
}
