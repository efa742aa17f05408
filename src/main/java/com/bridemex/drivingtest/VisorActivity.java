package com.bridemex.drivingtest;

import android.os.Bundle;
import android.webkit.WebView;

import com.bridemex.theorytestukcarfreemium.R;

/**
 * Shows a page in a WebView under a title. "title" and "url" come from the intent, or from saved
 * state on recreation.
 */
public class VisorActivity extends AppActivity {

	private WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.visor);
		
		Bundle params = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
		
		String title = params.getString("title");
		String url = params.getString("url");
		
		setTitle(title);
        webView = (WebView)findViewById(R.id.webView);
		
        // indicamos la URL del documento a mostrar
        webView.loadUrl(url);
		
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The "title" and "url" that onCreate reads back on recreation.
		outState.putAll(getIntent().getExtras());
		super.onSaveInstanceState(outState);
	}
	
}
