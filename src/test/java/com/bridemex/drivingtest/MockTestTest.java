/*
 * Runs the timed mock test end to end under Robolectric and checks what it shows and what it
 * stores. startMock opens the test with auto-advance off, answer marks one question right or
 * wrong, and runTest walks every question with Next and then opens the results screen. The tests
 * check the pass or fail label, the rows read back through count, the flag icon, the return to
 * flagged questions, what survives a recreate, and the countdown. The static helpers are also
 * called from PracticeTest, QuestionExtrasTest and SettingsTest.
 */
package com.bridemex.drivingtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.view.menu.ActionMenuItemView;

import com.bridemex.drivingtest.model.Answer;
import com.bridemex.drivingtest.model.Database;
import com.bridemex.drivingtest.model.Question;
import com.bridemex.drivingtest.model.QuestionRepository;
import com.bridemex.drivingtest.model.TestStatistics;
import com.bridemex.drivingtest.model.UserInput;
import com.bridemex.theorytestukcarfreemium.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** main → Bt_Mock runs a timed 50-question test to a saved pass or fail. */
@RunWith(RobolectricTestRunner.class)
public class MockTestTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.reset();
	}

	/** Opens the mock test from main, past its instructions dialog. */
	static TestActivity startMock() {
		main menu = AppTestSupport.startMain();
		// Auto-advance is switched off before the test opens, so the screen stays on a question
		// until nextButton is clicked; runTest's index check depends on this.
		PreferenceManager.getDefaultSharedPreferences(menu).edit().putBoolean("pref_key_auto_advance", false).commit();
		AppTestSupport.click(menu, R.id.Bt_Mock);
		TestActivity test = AppTestSupport.start(TestActivity.class);
		AlertDialog instructions = ShadowAlertDialog.getLatestAlertDialog();
		// The expected text is built from TestConfig, so a change to the pass mark or question
		// count must show in the dialog.
		assertEquals(test.getString(R.string.instructions, TestConfig.passMark, TestConfig.questionCount),
				shadowOf(instructions).getMessage().toString());
		AppTestSupport.press(instructions, AlertDialog.BUTTON_POSITIVE);
		return test;
	}

	/** Marks the current question's answers, right or wrong, by tapping its rows. */
	static void answer(TestActivity test, boolean right) {
		Question q = test.currentQuestion;
		// Typed-answer questions take no taps: each input's userAnswer is set to its
		// correctAnswer, or to "?" to make it wrong.
		if (q.hasTextInput) {
			for (UserInput input : q.userInputs)
				input.userAnswer = right ? input.correctAnswer : "?";
			return;
		}
		// Taps stop once correctAnswerCount rows are marked, so a wrong pass marks as many wrong
		// rows as there are right ones, or all the wrong rows if there are fewer. For example,
		// with 2 right of 4, right = false taps the two wrong rows.
		int marks = 0;
		for (int i = 0; i < q.answers.size() && marks < q.correctAnswerCount; i++) {
			if (((Answer) q.answers.get(i)).correct == right) {
				// Answer i sits at list position i + 1, because position 0 of questionListView is
				// not an answer row.
				test.questionListView.performItemClick(null, i + 1, i + 1);
				marks++;
			}
		}
	}

	/** Answers every question, the first `wrong` ones wrong, and opens the results. */
	static TestResultActivity runTest(TestActivity test, int wrong) {
		for (int i = 0; i < test.questions.size(); i++) {
			// This checks that each Next moves exactly one question on.
			assertEquals(i, test.questionIndex);
			// The first `wrong` indices get wrong answers. With wrong = 3, questions 0, 1 and 2
			// are wrong and the rest are right.
			answer(test, i >= wrong);
			test.nextButton.performClick();
		}
		// After the last Next, the results screen must be the activity that was started.
		return AppTestSupport.start(TestResultActivity.class);
	}

	/**
	 * Runs the query, asserts that it returns a row, and returns column 0 of that row as an int.
	 */
	static int count(String sql) {
		Database db = QuestionRepository.getDatabase();
		assertTrue(db.hasRows(sql));
		return db.getInt(0);
	}

	/** The icon of the flag item, which the action bar must show as an action, not in the overflow. */
	static int flagIcon(TestActivity test) {
		// Runs pending main-looper work so the action bar has laid out its items before the
		// lookup.
		AppTestSupport.idle(0);
		ActionMenuItemView flag = (ActionMenuItemView) test.getWindow().getDecorView().findViewById(R.id.mnu_opc_flag);
		// Returns the drawable resource id, which is compared with R.drawable.flag_on or flag_off.
		return shadowOf(flag.getItemData().getIcon()).getCreatedFromResId();
	}

	@Test
	public void allAnsweredRightPassesAndIsSaved() {
		TestActivity test = startMock();
		assertEquals(TestConfig.questionCount, test.questions.size());
		for (Object q : test.questions)
			assertTrue(((Question) q).categoryId <= 4);

		TestResultActivity result = runTest(test, 0);
		assertEquals(result.getString(R.string.test_pass), result.resultLabel.getText().toString());
		// After an all-right run the label reads 50 of 50.
		assertEquals(result.getString(R.string.result_test, 50, 50), result.mockQuestionsLabel.getText().toString());
		// One all-right run leaves every question with one attempt, one correct answer and a score
		// of 1.
		assertEquals(50, count("SELECT count(*) FROM Questions WHERE N_Intentos = 1 AND N_Aciertos = 1 AND Score = 1"));
		TestStatistics stats = QuestionRepository.getTestStatistics("C");
		assertEquals(1, stats.testCount);
		assertEquals(1, stats.passedCount);

		// Back on the results screen asks for exit confirmation before leaving.
		result.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		assertEquals(result.getString(R.string.exit_confirm),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void moreErrorsThanAllowedFails() {
		// One error more than maxErrors is the smallest count that must fail.
		TestResultActivity result = runTest(startMock(), TestConfig.maxErrors + 1);
		assertEquals(result.getString(R.string.test_fail), result.resultLabel.getText().toString());
		assertEquals(TestConfig.maxErrors + 1, result.result.errorCount);
		// The failed run's row in StatsTestRandom records the error count in Fallos.
		assertEquals(TestConfig.maxErrors + 1, count("SELECT Fallos FROM StatsTestRandom WHERE Aprobado = 0"));
	}

	@Test
	public void tooFewAnswersAskForMoreAndFlaggedQuestionsComeBack() {
		TestActivity test = startMock();
		assertEquals(R.drawable.flag_off, flagIcon(test));
		shadowOf(test).clickMenuItem(R.id.mnu_opc_flag);
		assertTrue(test.currentQuestion.flagged);
		assertEquals(R.drawable.flag_on, flagIcon(test));
		shadowOf(test).clickMenuItem(R.id.mnu_opc_flag);
		assertEquals(R.drawable.flag_off, flagIcon(test));
		// This is the third toggle (on, off, on), so the first question is left flagged.
		shadowOf(test).clickMenuItem(R.id.mnu_opc_flag);
		// Next is pressed while the flagged first question is still unanswered.
		test.nextButton.performClick();
		// Questions with a correctAnswerCount of 0 are answered and passed, so the loop stops on
		// the first question that needs taps.
		while (test.currentQuestion.correctAnswerCount == 0) {
			answer(test, true);
			test.nextButton.performClick();
		}
		int index = test.questionIndex;
		int needed = test.currentQuestion.correctAnswerCount;
		// With nothing marked, Next must keep the index and show a dialog. With needed = 2, for
		// example, the message uses the plural for 2 and numbers[2].
		test.nextButton.performClick();
		assertEquals(index, test.questionIndex);
		assertEquals(test.getResources().getQuantityString(R.plurals.x_answer_to_continue, needed,
				test.getResources().getStringArray(R.array.numbers)[needed]),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// After the last remaining question, the test returns to the flagged ones instead of
		// finishing.
		for (int i = index; i < test.questions.size(); i++) {
			answer(test, true);
			test.nextButton.performClick();
		}
		// Mode 3 at index 0 means the flagged first question is shown again.
		assertEquals(3, test.mode);
		assertEquals(0, test.questionIndex);
		answer(test, true);
		test.nextButton.performClick();
		TestResultActivity result = AppTestSupport.start(TestResultActivity.class);
		// The flagged question, answered on its return, counts toward the 50 correct answers.
		assertEquals(50, result.result.correctCount);
	}

	/** Makes the screen again, as a rotation does, and returns the new one. */
	static TestActivity recreate(TestActivity test) {
		test.recreate();
		AppTestSupport.idle(0);
		// recreate replaces the activity object, so the new one is read from
		// TestActivity.instance; the old reference is destroyed.
		return TestActivity.instance;
	}

	@Test
	public void recreatedTestKeepsItsClockCountAndFlaggedQuestions() {
		TestActivity test = startMock();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(test);
		int counted = prefs.getInt(AppGlobals.TEST_COUNT_KEY, 0);
		AlertDialog instructions = ShadowAlertDialog.getLatestAlertDialog();
		// Two seconds pass before the recreate, so a kept clock reads 56:58 and not 57:00.
		AppTestSupport.idle(2000);
		test = recreate(test);
		assertEquals("56:58", test.timeLabel.getText().toString());
		AppTestSupport.idle(1000);
		assertEquals("56:57", test.timeLabel.getText().toString());
		// The recreate must not count another started test.
		assertEquals(counted, prefs.getInt(AppGlobals.TEST_COUNT_KEY, 0));
		// The same instructions dialog is still the latest one, so the recreate did not show the
		// instructions again.
		assertEquals(instructions, ShadowAlertDialog.getLatestAlertDialog());

		// The first two questions are flagged; the screen is made again on the first of them.
		for (int i = 0; i < test.questions.size(); i++) {
			if (i < 2)
				shadowOf(test).clickMenuItem(R.id.mnu_opc_flag);
			answer(test, true);
			test.nextButton.performClick();
		}
		assertEquals(3, test.mode);
		test = recreate(test);
		// Flagged questions 0 and 1 come back in order after the recreate; the second Next then
		// ends the test.
		assertEquals(0, test.questionIndex);
		test.nextButton.performClick();
		assertEquals(1, test.questionIndex);
		test.nextButton.performClick();
		AppTestSupport.start(TestResultActivity.class);
	}

	@Test
	public void clockRunsDownToZeroOnce() {
		TestActivity test = startMock();
		assertEquals("57:00", test.timeLabel.getText().toString());
		AppTestSupport.idle(1000);
		assertEquals("56:59", test.timeLabel.getText().toString());
		// The first second plus 57 * 60 * 1000 - 1000 ms make the full 57 minutes, so the label
		// reaches 00:00.
		AppTestSupport.idle(57 * 60 * 1000 - 1000);
		assertEquals("00:00", test.timeLabel.getText().toString());
		AlertDialog timeUp = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(test.getString(R.string.msg_overtime), shadowOf(timeUp).getMessage().toString());
		// Five seconds later the label is still 00:00 and there is no new dialog, so the time-up
		// handling fires only once.
		AppTestSupport.idle(5000);
		assertEquals("00:00", test.timeLabel.getText().toString());
		assertEquals(timeUp, ShadowAlertDialog.getLatestAlertDialog());
	}
}
