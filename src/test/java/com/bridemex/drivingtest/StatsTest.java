/*
 * Saves mock results through QuestionRepository, opens StatsActivity from main's Bt_Stats and
 * reads both tabs' fragments through their static instance fields. openStats clears those fields
 * before the click, so a fragment left over from an earlier test is never read. One test checks
 * the counts, the pass percentage and the plotted points, also after the tests tab rebuilds its
 * view; the other checks the warning shown when nothing is saved.
 */
package com.bridemex.drivingtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.bridemex.drivingtest.model.QuestionRepository;
import com.bridemex.drivingtest.model.TestResult;
import com.bridemex.theorytestukcarfreemium.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** main → Bt_Stats shows the tests graph and per-topic progress. */
@RunWith(RobolectricTestRunner.class)
public class StatsTest {

	@Before
	public void setUp() throws Exception {
		// noSavedResultWarnsNoProgress relies on this leaving no saved result behind from an
		// earlier test.
		AppTestSupport.reset();
	}

	static String text(TestStatsFragment tab, int id) {
		return ((TextView) tab.getView().findViewById(id)).getText().toString();
	}

	static StatsActivity openStats(main menu) {
		TopicStatsFragment.instance = null;
		TestStatsFragment.instance = null;
		AppTestSupport.click(menu, R.id.Bt_Stats);
		return AppTestSupport.start(StatsActivity.class);
	}

	@Test
	public void savedMockResultsAreCountedAndPlotted() {
		main menu = AppTestSupport.startMain();
		TestResult result = new TestResult();
		result.errorCount = 3;
		result.passed = true;
		QuestionRepository.saveTestResult("C", result);
		// The same TestResult is changed after its first save, so the expected two taken and one
		// passed hold only if each save keeps the values as they were at the call.
		result.errorCount = 12;
		result.passed = false;
		QuestionRepository.saveTestResult("C", result);

		StatsActivity stats = openStats(menu);
		TabLayout tabs = (TabLayout) stats.findViewById(R.id.sliding_tabs);
		assertEquals(2, tabs.getTabCount());
		assertEquals(stats.getString(R.string.tab_tests), tabs.getTabAt(0).getText().toString());
		assertEquals(stats.getString(R.string.tab_topics), tabs.getTabAt(1).getText().toString());

		TestStatsFragment tests = TestStatsFragment.instance;
		assertEquals("2", text(tests, R.id.lbl_test_taken));
		assertEquals("1", text(tests, R.id.lbl_test_passed));
		// One passed out of two taken gives 50, and formatting the expectation with the same
		// pattern keeps the default locale's decimal separator, e.g. 50.0%.
		assertEquals(String.format("%.1f%%", 50f), text(tests, R.id.lbl_percent_passed));
		assertEquals(2, tests.points.size());
		assertEquals(12f, ((GraphPoint) tests.points.get(1)).value, 0f);
		// The tab's view made again on the same fragment plots each result once.
		stats.getSupportFragmentManager().beginTransaction().detach(tests).commitNow();
		stats.getSupportFragmentManager().beginTransaction().attach(tests).commitNow();
		assertEquals(2, tests.points.size());

		assertEquals(4, TopicStatsFragment.instance.adapter.getCount());
	}

	@Test
	public void noSavedResultWarnsNoProgress() {
		StatsActivity stats = openStats(AppTestSupport.startMain());
		assertEquals(stats.getString(R.string.no_progress),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(TestStatsFragment.instance.points.isEmpty());
	}
}
