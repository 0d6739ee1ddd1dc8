/*
 * A list preference that styles its row through Utils and exposes its stored value as a string
 * through getSelected and setSelected. The default handed to onSetInitialValue is kept so that
 * getSelected can fall back on it when nothing has been persisted.
 */
package com.valreto.ofogh.view.preferences;

import android.content.Context;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.PreferenceViewHolder;
import android.util.AttributeSet;

import com.valreto.ofogh.util.Utils;

public class ShapedListPreference extends ListPreference
{
	/**
	 * Fallback for getSelected. Every constructor sets it to "", and it is then replaced by
	 * whatever default onSetInitialValue receives, which may be null.
	 */
	String defaultValue;

	public ShapedListPreference(Context context)
	{
		super(context);
		defaultValue = "";
	}

	public ShapedListPreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		defaultValue = "";
	}

	public ShapedListPreference(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		defaultValue = "";
	}

	public ShapedListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
		defaultValue = "";
	}

	@Override
	public void onBindViewHolder(PreferenceViewHolder holder)
	{
		super.onBindViewHolder(holder);
		Utils.getInstance(getContext()).setFontAndShape(holder);
	}

	@Override
	protected void onSetInitialValue(boolean restoreValue, Object defaultValue)
	{
		super.onSetInitialValue(restoreValue, defaultValue);
		// The cast assumes the declared default is a string; a default of any other type throws
		// ClassCastException here.
		this.defaultValue = (String) defaultValue;
	}

	public String getSelected()
	{
		return getPersistedString(defaultValue);
	}

	public void setSelected(String label)
	{

		boolean wasBlocking = shouldDisableDependents();

		// Writes storage directly rather than through the list's own value setter. Dependents are
		// notified only if the blocking state changed.
		persistString(label);

		boolean isBlocking = shouldDisableDependents();
		if (isBlocking != wasBlocking)
		{
			notifyDependencyChange(isBlocking);
		}
	}
}
