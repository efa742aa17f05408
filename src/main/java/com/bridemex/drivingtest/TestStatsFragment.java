/*
 * Shows test progress for the selected permission. Once the activity is created, it reads the
 * statistics, plots each result's error count in a GraphView added to the TestGraph container, and
 * fills the labels for tests taken, tests passed and percentage passed. The static instance points
 * at the most recently created fragment.
 */
package com.bridemex.drivingtest;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridemex.drivingtest.model.QuestionRepository;
import com.bridemex.drivingtest.model.QuestionResult;
import com.bridemex.drivingtest.model.TestStatistics;
import com.bridemex.theorytestukcarfreemium.R;

import java.util.ArrayList;

public final class TestStatsFragment extends Fragment
{

	public static TestStatsFragment instance;
	
	public LinearLayout graphContainer;
	/**
	 * Reused by each onActivityCreated call and handed to the GraphView.
	 */
	public ArrayList points = new ArrayList();
	public GraphView graphView;

	@Override
	public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle savedInstanceState)
	{
		return layoutinflater.inflate(R.layout.graph_stats_tab, viewgroup, false);
	}

	@Override
	public final void onActivityCreated(Bundle bundle)
	{
		super.onActivityCreated(bundle);

		final View view = getView();
		
		// Reassigned on every creation, so it always refers to the latest fragment.
		instance = this;

		graphContainer = (LinearLayout)view.findViewById(R.id.TestGraph);

		// Compute Test Statistics
		TestStatistics test = QuestionRepository.getTestStatistics(AppGlobals.selectedPermission);
		// Each result adds its errorCount as the point value, to a list cleared of an earlier view's.
		points.clear();
		// Points keep the order of test.results, so the graph plots the results in that order.
		for(int i = 0; i < test.results.size(); i++)
			points.add( new GraphPoint(((QuestionResult)test.results.get(i)).errorCount) );
		
		// When there are no results, the alert is shown and an empty graph is still built.
		if (test.results.size() == 0) {
			// Alert user there is no progress data
			AppGlobals.showDialog(getActivity(), getString(R.string.attention), getString(R.string.no_progress), getString(R.string.ok));
		}
		
		graphView = new GraphView(getActivity(), points, "");
		// Each onActivityCreated call adds another GraphView to the container. The percentage
		// label shows one decimal place, so 66.666 displays as "66.7%".
		graphContainer.addView(graphView);

		((TextView)view.findViewById(R.id.lbl_test_taken)).setText(String.valueOf(test.testCount));
		((TextView)view.findViewById(R.id.lbl_test_passed)).setText(String.valueOf(test.passedCount));
		((TextView)view.findViewById(R.id.lbl_percent_passed)).setText( String.format("%.1f%%", test.percentage) );
	}

}
