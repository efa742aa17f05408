/*
 * Wraps the default shared preferences in a lazily created singleton. It gives typed reads for
 * sound, auto-advance, sort order and the selected permission, each falling back to the same
 * default that initDefaults writes. The preferences come from the context passed on the first
 * getInstance call; later contexts are ignored.
 */
package com.bridemex.drivingtest;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PreferenceStore
{
	private static PreferenceStore instance = null;

	private SharedPreferences preferences;

	private PreferenceStore(Context context)
	{
		super();
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static PreferenceStore getInstance(Context context)
	{
		if (instance == null) {
			instance = new PreferenceStore(context);
		}
		return instance;
	}
	
	/**
	 * Writes the default preference values unless they were stored before.
	 */
	public void initDefaults()
	{
		// The presence of "pref_key_sound" marks the defaults as already written. Once that key
		// exists, nothing is rewritten, even if other keys are missing.
		if ( !preferences.contains("pref_key_sound") ) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("pref_key_select_permission", "C");
			editor.putBoolean("pref_key_auto_advance", true);
			editor.putBoolean("pref_key_sound", true);
			editor.putInt("pref_key_order_by", 0);
			editor.putString("pref_key_select_permission", "C");
			editor.apply();
		}
	}

	public boolean isSoundEnabled() {
		return preferences.getBoolean("pref_key_sound", true);
	}

	public boolean isAutoAdvanceEnabled() {
		return preferences.getBoolean("pref_key_auto_advance", true);
	}

	public int getOrderBy() {
		return preferences.getInt("pref_key_order_by", 0);
	}

	/**
	 * The default "C" matches the initial value of AppGlobals.selectedPermission.
	 */
	public String getSelectedPermission() {
		return preferences.getString("pref_key_select_permission", "C");
	}

}
