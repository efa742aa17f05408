/*
 * Tests the settings screen opened from the main menu that setUp makes. openSettings returns the
 * SettingsFragment placed in android.R.id.content, and click sends a preference click and then
 * runs pending work. The tests check that a new permit and the sound and auto-advance switches
 * reach AppGlobals, PreferenceStore and the topic list. They also check the reset of scores, the
 * help page, which must survive a recreate, and the about title.
 */
package com.bridemex.drivingtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.webkit.WebView;

import com.bridemex.drivingtest.model.CategoryStats;
import com.bridemex.drivingtest.model.QuestionRepository;
import com.bridemex.drivingtest.model.TestResult;
import com.bridemex.theorytestukcarfreemium.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** main → Bt_Settings changes permit, sound and auto-advance, resets scores, shows help. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * The main menu is made fresh after the reset before each test and is used by openSettings and
	 * by the topic list check.
	 */
	main menu;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.reset();
		menu = AppTestSupport.startMain();
	}

	SettingsFragment openSettings() {
		AppTestSupport.click(menu, R.id.Bt_Settings);
		SettingsActivity settings = AppTestSupport.start(SettingsActivity.class);
		return (SettingsFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
	}

	static void click(SettingsFragment settings, String key) {
		settings.onPreferenceTreeClick(settings.getPreferenceScreen(), settings.findPreference(key));
		AppTestSupport.idle(0);
	}

	@Test
	public void pickedPermitAndSwitchesAreFollowed() {
		SettingsFragment settings = openSettings();
		// These two keys are not on this settings screen.
		assertNull(settings.findPreference("pref_key_restore_purchases"));
		assertNull(settings.findPreference("pref_key_social"));
		ListPreference permits = (ListPreference) settings.findPreference("pref_key_select_permission");
		assertEquals("Motorcycle (M)", permits.getEntries()[1].toString());
		// Setting the value updates AppGlobals.selectedPermission at once, without any save step.
		permits.setValue("M");
		assertEquals("M", AppGlobals.selectedPermission);

		((CheckBoxPreference) settings.findPreference("pref_key_sound")).setChecked(false);
		((CheckBoxPreference) settings.findPreference("pref_key_auto_advance")).setChecked(false);
		// Unchecking the two boxes writes through to PreferenceStore.
		assertFalse(PreferenceStore.getInstance(menu).isSoundEnabled());
		assertFalse(PreferenceStore.getInstance(menu).isAutoAdvanceEnabled());

		CategoriesActivity topics = PracticeTest.openTopics(menu);
		// Under permit M the topic list has two topics, and the second has id 7, so the list
		// follows the permit that was picked.
		assertEquals(2, topics.adapter.getCount());
		assertEquals(7, ((CategoryStats) CategoriesActivity.categories.get(1)).id);
	}

	@Test
	public void resetScoresBringsStatsBackToNone() {
		// One saved test and one scored pass over all questions give the reset something to clear.
		QuestionRepository.saveTestResult("C", new TestResult());
		QuestionRepository.scoreTest(AppTestSupport.allQuestions());
		SettingsFragment settings = openSettings();
		click(settings, "pref_key_reset_scores");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(settings.getString(R.string.msg_reset), shadowOf(dialog).getMessage().toString());
		// The negative button confirms the reset here; the asserts below show the stats back at
		// zero.
		AppTestSupport.press(dialog, AlertDialog.BUTTON_NEGATIVE);

		assertEquals(0, QuestionRepository.getTestStatistics("C").testCount);
		// After the reset no question has an attempt.
		assertEquals(0, MockTestTest.count("SELECT count(*) FROM Questions WHERE N_Intentos > 0"));
	}

	@Test
	public void instructionsOpenTheHelpPageAndAboutShowsTheVersion() {
		SettingsFragment settings = openSettings();
		click(settings, "pref_key_instructions");
		ActivityController<VisorActivity> help = AppTestSupport.launch(VisorActivity.class);
		// Made again, as on a rotation, it still shows the help page under its title.
		for (int made = 0; made < 2; made++) {
			// Pass 0 checks the first activity and pass 1 checks the one the recreate makes.
			VisorActivity visor = (made == 0 ? help : help.recreate()).get();
			assertEquals(visor.getString(R.string.title_help), visor.getTitle().toString());
			assertEquals("file:///android_asset/doc/help.html",
					shadowOf((WebView) visor.findViewById(R.id.webView)).getLastLoadedUrl());
		}

		click(settings, "pref_key_about");
		// The about dialog takes its title from AppGlobals.getAboutTitle.
		assertEquals(AppGlobals.getAboutTitle(), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}
}
