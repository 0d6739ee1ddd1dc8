/*
 * A dialog preference whose chosen label is stored as a plain string through setSelected. Each
 * call persists the label, notifies dependents only when their disabled state changes, and
 * broadcasts a local "update-preference" intent so listeners can refresh.
 */
package com.valreto.ofogh.view.preferences;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.preference.DialogPreference;
import android.support.v7.preference.PreferenceViewHolder;
import android.util.AttributeSet;

import com.valreto.ofogh.util.Utils;

public class LocationPreference extends DialogPreference
{


	public LocationPreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public void onBindViewHolder(PreferenceViewHolder holder)
	{
		super.onBindViewHolder(holder);
		Utils.getInstance(getContext()).setFontAndShape(holder);
	}

	public void setSelected(String label)
	{

		// Read before persisting so that notifyDependencyChange fires only when the blocking state
		// really changes.
		boolean wasBlocking = shouldDisableDependents();

		persistString(label);

		boolean isBlocking = shouldDisableDependents();
		if (isBlocking != wasBlocking)
		{
			notifyDependencyChange(isBlocking);
		}

		LocalBroadcastManager.getInstance(getContext()).
				sendBroadcast(
						new Intent("update-preference"));
	}

}
