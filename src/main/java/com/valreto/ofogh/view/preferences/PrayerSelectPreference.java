/*
 * A dialog preference that stores a set of prayer strings as one comma-separated persisted string,
 * converting in both directions through the shared Utils instance. It also applies Utils font and
 * shape styling to its row. Unlike the location and numeric preferences, saving here sends no
 * broadcast.
 */
package com.valreto.ofogh.view.preferences;

import android.content.Context;
import android.support.v7.preference.DialogPreference;
import android.support.v7.preference.PreferenceViewHolder;
import android.util.AttributeSet;

import com.valreto.ofogh.util.Utils;

import java.util.Set;

public class PrayerSelectPreference extends DialogPreference
{
	/**
	 * Utils instance fetched once in the constructor and reused for conversion and styling.
	 */
	Utils utils;

	public PrayerSelectPreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		utils = Utils.getInstance(context);
	}

	public Set<String> getPrayers()
	{
		String prayers = getPersistedString("");
		return utils.commaSeparatedToSet(prayers);
	}

	public void setPrayers(Set<String> prayers)
	{
		// Blocking state is sampled around the write so dependents are told only when it flips.
		boolean wasBlocking = shouldDisableDependents();

		persistString(utils.setToCommaSeparated(prayers));

		boolean isBlocking = shouldDisableDependents();
		if (isBlocking != wasBlocking)
		{
			notifyDependencyChange(isBlocking);
		}
	}

	@Override
	public void onBindViewHolder(PreferenceViewHolder holder)
	{
		super.onBindViewHolder(holder);

		utils.setFontAndShape(holder);
	}
}
