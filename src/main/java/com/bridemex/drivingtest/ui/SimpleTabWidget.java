/*
 * Lays out equal-width Button tabs in a row. Each tab keeps its position as its tag. A click
 * recolours every tab and reports that tag to the listener.
 */
package com.bridemex.drivingtest.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A row of text tabs; the first one added starts selected. Picking a tab tells the listener its
 * index.
 */
public class SimpleTabWidget extends LinearLayout implements View.OnClickListener {

	private static final int COLOR_SELECTED = 0xFF90CAF9;
	private static final int COLOR_NORMAL = 0xFFE0E0E0;

	private OnIndexSelectedListener listener;

	public SimpleTabWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public void clearTabs() {
		removeAllViews();
	}

	public void addTab(String title) {
		Button tab = new Button(getContext());
		tab.setText(title);
		// The child count before adding, so tabs are numbered 0, 1, 2 in order, and numbering
		// restarts at 0 after clearTabs.
		tab.setTag(getChildCount());
		tab.setOnClickListener(this);
		tab.setBackgroundColor(getChildCount() == 0 ? COLOR_SELECTED : COLOR_NORMAL);
		addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	public void setTabListener(OnIndexSelectedListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// Compares by identity, so exactly the clicked tab turns selected and all the others go
		// back to normal.
		for (int i = 0; i < getChildCount(); i++)
			getChildAt(i).setBackgroundColor(getChildAt(i) == v ? COLOR_SELECTED : COLOR_NORMAL);
		if (listener != null)
			listener.onIndexSelected((Integer) v.getTag());
	}
}
