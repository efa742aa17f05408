/*
 * Positive button of the reset-scores dialog; its whole action on click is calling
 * QuestionRepository.close().
 */
package com.bridemex.drivingtest;

import android.content.DialogInterface;

import com.bridemex.drivingtest.model.QuestionRepository;

final class ResetScoresClickListener implements DialogInterface.OnClickListener {
	final SettingsFragment settings;
	ResetScoresClickListener( SettingsFragment settings ) {
		this.settings = settings;
	}
	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		QuestionRepository.close();
	}
}
