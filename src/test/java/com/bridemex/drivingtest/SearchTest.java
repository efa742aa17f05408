/*
 * Tests the question search screen. search opens it from the main menu, checks the spinner sizes,
 * selects the topic and filter positions, and clicks search. It then waits up to 2000 ms for the
 * progress dialog to close. One test shows that filter 2 leaves out questions already answered and
 * opens a result in review; the other that a search with no match warns and clears the count
 * label.
 */
package com.bridemex.drivingtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bridemex.drivingtest.model.CategoryStats;
import com.bridemex.drivingtest.model.Question;
import com.bridemex.drivingtest.model.QuestionRepository;
import com.bridemex.theorytestukcarfreemium.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

/** main → Bt_Search finds questions by topic and filter and opens them. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.reset();
	}

	static SearchActivity search(int topic, int filter) throws InterruptedException {
		AppTestSupport.click(AppTestSupport.startMain(), R.id.Bt_Search);
		SearchActivity search = AppTestSupport.start(SearchActivity.class);
		// "All" and the four free topics; the three filters.
		assertEquals(5, search.topicSpinner.getCount());
		assertEquals(3, search.filterSpinner.getCount());
		search.topicSpinner.setSelection(topic);
		search.filterSpinner.setSelection(filter);
		search.findViewById(R.id.btSearchQ).performClick();
		// The progress dialog stays up until the search finishes, so waitFor polls for it to
		// close.
		assertTrue(search.progressDialog.isShowing());
		AppTestSupport.waitFor(() -> !search.progressDialog.isShowing(), 2000);
		assertFalse(search.progressDialog.isShowing());
		return search;
	}

	@Test
	public void neverAnsweredLeavesOutTheAnsweredOnesAndOpensInReview() throws Exception {
		AppTestSupport.startMain();
		// All questions of the first topic are loaded and only the first three are kept and
		// scored, so exactly three are answered. A topic of 20 would leave 17 to find.
		CategoryStats topic = (CategoryStats) QuestionRepository.getCategoriesForPermit("C").get(0);
		ArrayList answered = new ArrayList();
		QuestionRepository.loadQuestions(topic, 0, answered);
		int total = answered.size();
		answered.subList(3, total).clear();
		QuestionRepository.scoreTest(answered);

		// Topic position 1 is the first topic after "All"; filter position 2 keeps only questions
		// with a timesAnswered of 0.
		SearchActivity search = search(1, 2);
		assertEquals(total - 3, search.resultsAdapter.getCount());
		for (Object q : search.results)
			assertEquals(0, ((Question) q).timesAnswered);
		// The label uses the plural for the number of results found.
		assertEquals(search.getResources().getQuantityString(R.plurals.result_question, total - 3, total - 3),
				search.resultText.getText().toString());

		// Result row 2 opens review on the same question, marked as coming from search.
		search.resultList.performItemClick(null, 2, 2);
		TestActivity review = AppTestSupport.start(TestActivity.class);
		assertEquals(0, review.mode);
		assertTrue(review.reviewFromSearch);
		assertEquals(((Question) search.results.get(2)).id, review.currentQuestion.id);
	}

	@Test
	public void noMatchSaysSoAndClearsTheLabel() throws Exception {
		// On freshly reset data, filter 1 on topic 1 finds nothing.
		SearchActivity search = search(1, 1);
		assertEquals(0, search.resultsAdapter.getCount());
		assertEquals(search.getString(R.string.no_search_results),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("", search.resultText.getText().toString());
	}
}
