/*
 * Supplies the stats screen's tabs from StatsActivity.tabTitles: the tab count is the array's
 * length, and each position's title resource picks a topics or tests fragment.
 */
package com.bridemex.drivingtest;

import android.support.v4.app.Fragment;

import com.bridemex.theorytestukcarfreemium.R;

final class StatsPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	
    public StatsPagerAdapter(android.support.v4.app.FragmentManager fm) {
        super(fm);
    }

    // fragment for the tab at the given position
    @Override
    public final Fragment getItem(int position) {

		switch( StatsActivity.tabTitles[position] ) {
			case R.string.tab_topics: return new TopicStatsFragment();
			case R.string.tab_tests: return new TestStatsFragment();			
		}

		// Any title other than the two handled gives null.
		return null;
    }

    // number of tabs
    @Override
    public final int getCount() {
        return StatsActivity.tabTitles.length;
    }
	
}
