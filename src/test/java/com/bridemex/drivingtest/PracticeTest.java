/*
 * Tests the practice path from the topic list through scoring, the results tabs and review.
 * openTopics opens the topic list from the main menu. startPractice ticks topics through the
 * adapter's rows, picks the first size in the sizes dialog and waits for the test that a worker
 * thread starts. It checks that this test is in mode 2 with ten questions drawn only from the
 * ticked topics. message reads the text of the latest alert dialog, which is how most checks here
 * read what the app says.
 */
package com.bridemex.drivingtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bridemex.drivingtest.model.Answer;
import com.bridemex.drivingtest.model.CategoryStats;
import com.bridemex.drivingtest.model.Question;
import com.bridemex.drivingtest.model.QuestionRepository;
import com.bridemex.theorytestukcarfreemium.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/** main → Bt_Practice → picked topics → scored practice → results and review. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.reset();
	}

	static CategoriesActivity openTopics(main menu) {
		AppTestSupport.click(menu, R.id.Bt_Practice);
		return AppTestSupport.start(CategoriesActivity.class);
	}

	static String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** Checks the given topics, starts and picks the first of the sizes offered, 10. */
	static TestActivity startPractice(boolean autoAdvance, int sizesOffered, Integer... topicIds) throws InterruptedException {
		CategoriesActivity topics = openTopics(AppTestSupport.startMain());
		PreferenceManager.getDefaultSharedPreferences(topics).edit().putBoolean("pref_key_auto_advance", autoAdvance).commit();
		for (int id : topicIds)
			((CheckBox) topics.adapter.getView(id - 1, null, topics.listView).findViewById(R.id.list_check_item)).setChecked(true);
		AppTestSupport.click(topics, R.id.startPractice);
		AlertDialog sizes = ShadowAlertDialog.getLatestAlertDialog();
		// The number of sizes offered depends on the topics picked: 3 for topics 1 and 2 here, and
		// 2 for the single topics in QuestionExtrasTest.
		assertEquals(sizesOffered, sizes.getListView().getAdapter().getCount());
		shadowOf(sizes).clickOnItem(0);
		// The questions are drawn on a worker thread, which then starts the test.
		AppTestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 4000);
		TestActivity test = AppTestSupport.start(TestActivity.class);
		assertEquals(2, test.mode);
		assertEquals(10, test.questions.size());
		for (Object q : test.questions)
			assertTrue(Arrays.asList(topicIds).contains(((Question) q).categoryId));
		return test;
	}

	@Test
	public void practiceOfTwoTopicsIsScored() throws Exception {
		TestActivity test = startPractice(true, 3, 1, 2);
		AppTestSupport.click(test, R.id.bt_explain);
		// The explain button shows the question's audio field as its message.
		assertEquals(test.currentQuestion.audio, message());
		AppTestSupport.click(test, R.id.bt_info);
		// Nothing is answered yet, so the info message starts with the answered count 0.
		assertTrue(message().startsWith(test.getString(R.string.question_answered_fmt, 0)));
		for (int i = 0; i < 5; i++) {
			assertEquals(i, test.questionIndex);
			MockTestTest.answer(test, true);
			// With auto-advance on there is no Next click: one second of idle time after answering
			// moves to the next question.
			AppTestSupport.idle(1000);
		}
		assertEquals(5, test.questionIndex);
		// Scoring ends the practice after five of ten questions.
		shadowOf(test).clickMenuItem(R.id.mnu_opc_score);
		assertEquals(test.getString(R.string.score_confirmation), message());
		// The negative button is the one that goes on to the results here.
		AppTestSupport.press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);

		TestResultActivity result = AppTestSupport.start(TestResultActivity.class);
		assertEquals(View.VISIBLE, result.practiceLayout.getVisibility());
		assertEquals(result.getString(R.string.result_test, 5, 10), result.practiceOkLabel.getText().toString());
		// Five right of ten is 50 percent; the unanswered questions count as not right.
		assertEquals(result.getString(R.string.correct_fmt, 50f), result.practicePercentLabel.getText().toString());
	}

	@Test
	public void resultTabsFilterAndRowsOpenInReview() throws Exception {
		// Auto-advance is off because runTest clicks Next itself. The first 3 of the 10 questions
		// are answered wrong.
		TestResultActivity result = MockTestTest.runTest(startPractice(false, 3, 1, 2), 3);
		((View) result.tabWidget.getChildAt(1)).performClick();
		assertEquals(3, result.resultAdapter.getCount());
		((View) result.tabWidget.getChildAt(2)).performClick();
		assertEquals(7, result.resultAdapter.getCount());
		((View) result.tabWidget.getChildAt(1)).performClick();

		result.resultList.performItemClick(null, 1, 1);
		TestActivity review = AppTestSupport.start(TestActivity.class);
		assertEquals(0, review.mode);
		// The second row of the wrong list opens review on question index 1.
		assertEquals(1, review.questionIndex);
		Question q = review.currentQuestion;
		for (int i = 0; i < q.answers.size(); i++) {
			Answer a = (Answer) q.answers.get(i);
			// Answer i is at adapter position i + 1, as in the test screen.
			View row = review.answerAdapter.getView(i + 1, null, review.questionListView);
			ImageView icon = (ImageView) row.findViewById(R.id.LST_ICON_CORRECT);
			// Correct answers show the right icon, marked wrong ones show the bad icon, and all
			// others hide the icon.
			if (a.correct || a.marked)
				assertEquals(a.correct ? R.drawable.right : R.drawable.bad, shadowOf(icon.getDrawable()).getCreatedFromResId());
			else
				assertEquals(View.GONE, icon.getVisibility());
		}
		boolean marked = ((Answer) q.answers.get(0)).marked;
		review.questionListView.performItemClick(null, 1, 1);
		// In review, tapping a row must not change what was marked.
		assertEquals(marked, ((Answer) q.answers.get(0)).marked);
	}

	@Test
	public void lockedTopicOpensUpgrade() {
		CategoriesActivity topics = openTopics(AppTestSupport.startMain());
		assertEquals(6, topics.adapter.getCount());
		// Positions 0 to 3 are open; position 4 is the first locked one, and tapping it opens
		// GoProActivity.
		assertFalse(CategoriesActivity.isItemLocked(3));
		assertTrue(CategoriesActivity.isItemLocked(4));
		topics.listView.performItemClick(null, 4, 4);
		AppTestSupport.start(GoProActivity.class);
	}

	@Test
	public void recycledTopicRowShowsAndTicksOnlyItsOwnTopic() {
		CategoriesActivity topics = openTopics(AppTestSupport.startMain());
		View row = topics.adapter.getView(0, null, topics.listView);
		CheckBox check = (CheckBox) row.findViewById(R.id.list_check_item);
		check.performClick();
		// The row made for topic 1 is rebound to position 1, and its box must show position 1's
		// state, not the tick it had.
		topics.adapter.getView(1, row, topics.listView);
		assertFalse(check.isChecked());
		// Bound to a locked topic, a tap on the box selects no other topic.
		topics.adapter.getView(4, row, topics.listView);
		// The row is now bound to the locked position 4, and this tap must leave topic 0 selected
		// and topic 1 unselected.
		check.performClick();
		assertTrue(((CategoryStats) CategoriesActivity.categories.get(0)).selected);
		assertFalse(((CategoryStats) CategoriesActivity.categories.get(1)).selected);
	}

	@Test
	public void totalAboveTheSelectedTopicsDrawsThemAll() throws Exception {
		openTopics(AppTestSupport.startMain());
		CategoryStats topic = (CategoryStats) CategoriesActivity.categories.get(0);
		topic.selected = true;
		// The draw runs on its own thread, asking for five more questions than the topic holds.
		Thread draw = new Thread(() -> QuestionRepository.selectRandomQuestions(CategoriesActivity.categories, "C", topic.questionCount + 5));
		draw.start();
		// The 4000 ms limit makes a draw that never ends fail the test instead of hanging it.
		draw.join(4000);
		assertFalse(draw.isAlive());
		// Asking for more than the selected topics hold returns all of their questions and no
		// more.
		assertEquals(topic.questionCount, AppGlobals.questionList.size());
	}

	@Test
	public void startWithNothingCheckedWarns() {
		CategoriesActivity topics = openTopics(AppTestSupport.startMain());
		AppTestSupport.click(topics, R.id.startPractice);
		assertEquals(topics.getString(R.string.select_least_one), message());
	}
}
