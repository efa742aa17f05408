/*
 * Lists other apps from three parallel string resource arrays. A tap closes this screen, plays a
 * click and opens the store page for the package at the tapped index.
 */
package com.bridemex.drivingtest;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bridemex.theorytestukcarfreemium.R;

public class MoreAppsActivity extends AppActivity implements AdapterView.OnItemClickListener {
	/**
	 * The three arrays are read by the same index, so they must stay the same length and order in
	 * the resources.
	 */
	String[] iconNames;
	String[] appNames;
	String[] packageNames;
	
	ListView listView;
	MoreAppsAdapter adapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.moreapps);

	    iconNames = getResources().getStringArray(R.array.more_app_icons);
	    appNames = getResources().getStringArray(R.array.more_app_names);
	    packageNames = getResources().getStringArray(R.array.more_app_packages);
	    
		listView = (ListView)findViewById(R.id.AppList);
		listView.setOnItemClickListener(this);		
	    
	    adapter = new MoreAppsAdapter(this);
	    listView.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// finish only schedules the close, so the click sound and store launch below still run
		// from this activity.
		finish();
		String url_uri = String.format("market://details?id=%s", packageNames[position]);
		SoundPlayer.playSound(R.raw.click, this);
	
		//Ir a Google Play
		Intent marketIntent = new Intent(Intent.ACTION_VIEW);
        marketIntent.setData(Uri.parse(url_uri));
        startActivity(marketIntent);
	}
}
