/*
 * Dialog button handler that cancels its dialog; SettingsFragment uses it as the "no" choice of
 * the reset-scores dialog.
 */
package com.bridemex.drivingtest;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	final SettingsFragment settings;
	CancelClickListener( SettingsFragment settings ) {
		this.settings = settings;
	}
	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
	    dialog.cancel();
	}
}
