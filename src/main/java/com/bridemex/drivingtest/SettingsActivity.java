/*
 * Hosts a SettingsFragment as the whole content view, adding it only on a fresh start.
 */
package com.bridemex.drivingtest;

import android.os.Bundle;

/**
 * Shows the SettingsFragment preferences.
 */
public class SettingsActivity extends AppActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On re-creation the restored state already holds the fragment, so adding it again would
		// stack a second copy.
		if (savedInstanceState == null)
			getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
	}
}
