/*
 * A preference category header that forces right-to-left text and layout direction on its row,
 * then applies the shared font and shape styling from Utils.
 */
package com.valreto.ofogh.view.preferences;

import android.content.Context;
import android.os.Build;
import android.support.v7.preference.PreferenceCategory;
import android.support.v7.preference.PreferenceViewHolder;
import android.util.AttributeSet;
import android.view.View;

import com.valreto.ofogh.util.Utils;

public class ShapedPreferenceCategory extends PreferenceCategory
{
	public ShapedPreferenceCategory(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public ShapedPreferenceCategory(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	public ShapedPreferenceCategory(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public ShapedPreferenceCategory(Context context)
	{
		super(context);
	}

	@Override
	public void onBindViewHolder(PreferenceViewHolder holder)
	{
		super.onBindViewHolder(holder);
		// Both direction setters exist only from API 17 (JELLY_BEAN_MR1). Older devices keep the
		// default direction and receive only the font styling below.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
		holder.itemView.setTextDirection(View.TEXT_DIRECTION_RTL);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
		holder.itemView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

		Utils.getInstance(getContext()).setFontAndShape(holder);
	}

}
