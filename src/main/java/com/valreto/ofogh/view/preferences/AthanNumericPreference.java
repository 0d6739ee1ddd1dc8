/*
 * An edit-text preference that keeps its value as a Double. setText parses the typed string and
 * persists the parsed number's string form, or null when the text does not parse. It then notifies
 * dependents if their disabled state flipped and broadcasts a local "update-preference" intent.
 * getText reads the value back from the cached Double, and each bound row gets the shared font and
 * shape styling from Utils.
 */
package com.valreto.ofogh.view.preferences;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.preference.EditTextPreference;
import android.support.v7.preference.PreferenceViewHolder;
import android.util.AttributeSet;

import com.valreto.nasim.platform.utility.Utility;
import com.valreto.ofogh.util.Utils;

public class AthanNumericPreference extends EditTextPreference
{
	/**
	 * Last parsed value, and the only source for getText. It is null until setText runs and after
	 * text that does not parse. Because it is a Double, a typed "5" comes back as "5.0".
	 */
	private Double mDouble;

	public AthanNumericPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public AthanNumericPreference(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	public AthanNumericPreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public AthanNumericPreference(Context context)
	{
		super(context);
	}

	@Override
	public void onBindViewHolder(PreferenceViewHolder holder)
	{
		super.onBindViewHolder(holder);
		Utils.getInstance(getContext()).setFontAndShape(holder);
	}

	@Override
	public String getText()
	{
		return (mDouble != null ? mDouble.toString() : null);
	}

	@Override
	public void setText(String text)
	{

		// shouldDisableDependents depends on the value this call replaces, so it is sampled before
		// and after the write, and dependents hear only of an actual flip.
		boolean wasBlocking = shouldDisableDependents();

		mDouble = parseDouble(text);

		persistString(mDouble != null ? mDouble.toString() : null);

		boolean isBlocking = shouldDisableDependents();
		if (isBlocking != wasBlocking)
		{
			notifyDependencyChange(isBlocking);
		}

		LocalBroadcastManager.getInstance(getContext()).
				sendBroadcast(
						new Intent("update-preference"));

	}

	/**
	 * Returns null instead of throwing for null or non-numeric input, and reports the exception.
	 * For example, "abc" yields null, and setText then persists null.
	 */
	private Double parseDouble(String text)
	{
		try
		{
			return Double.parseDouble(text);
		}
		catch (NumberFormatException | NullPointerException e)
		{
			Utility.report(e);
			return null;
		}
	}
}
