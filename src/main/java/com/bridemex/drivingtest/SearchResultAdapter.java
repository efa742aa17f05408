/*
 * Lists search-result questions, each drawn by a QuestionRowView. setItems swaps in a new list and
 * refreshes, getCount reports the list's size, and getView fills a new or recycled row with the
 * question at that position.
 */
package com.bridemex.drivingtest;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bridemex.drivingtest.model.Question;
import com.bridemex.drivingtest.ui.QuestionRowView;
import com.bridemex.theorytestukcarfreemium.R;

import java.util.ArrayList;

public final class SearchResultAdapter extends ArrayAdapter {

	Context context;
	ArrayList questions;
	private int count;
	
	public SearchResultAdapter(Activity context) {
		super( context, R.layout.rowsearchresult );
		this.context = context;
	}
	
	/**
	 * A null list is accepted and gives zero rows, so getView is not asked for any item.
	 */
	public final void setItems( ArrayList questions ) {
		this.questions = questions;
		
		if( questions != null ) {
			count = questions.size();
		} else
			count = 0;
		
        notifyDataSetChanged();		
	}
	
	@Override
	public final int getCount() {
		return count;
	}

	@Override
    public final View getView(int position, View convertView, ViewGroup parent) {
		QuestionRowView row;

		// Recycled views can be cast to QuestionRowView because this adapter creates no other row
		// type.
		if (convertView == null) {
			row = new QuestionRowView( context );
		} else {
			row = (QuestionRowView)convertView;
		}

		Question question = (Question)questions.get( position );
		row.setData( question, 0 );

		return row;
	}
	
}
