/*
 * Feeds the test screen's answer list one question at a time. setQuestion stores the question, row
 * count and review mode and refreshes the list. getItemViewType and getView then map each position
 * to a header row, an answer row or the shared typed-answer view. When a question has no
 * explanation, both methods shift each position up by one, so row 0 becomes the first answer and
 * no header appears. With reviewMode 0, answer rows are coloured by right and wrong answers; with
 * any other mode, by the user's marks.
 */
package com.bridemex.drivingtest;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridemex.drivingtest.model.Answer;
import com.bridemex.drivingtest.model.QuestionRepository;
import com.bridemex.drivingtest.model.Question;
import com.bridemex.drivingtest.ui.ExplanationView;
import com.bridemex.drivingtest.ui.QuestionRowView;
import com.bridemex.theorytestukcarfreemium.R;

/**
 * Rows for one question: a header row of type 0, then answer rows of type 1, or the typed-answer
 * view of type 2.
 */
final class AnswerListAdapter extends BaseAdapter {
	final TestActivity testActivity;
	private LayoutInflater inflater; 
	private Question question;
	private int count;
	/**
	 * 0 shows correct and wrong answers with icons and colours; any other value shows the user's
	 * check marks instead.
	 */
	private int reviewMode;
	/**
	 * One view reused for every non-header row of a typed-answer question; it is built once in the
	 * constructor and refilled in setQuestion.
	 */
	private ExplanationView explanationView;
	
	public AnswerListAdapter(TestActivity testActivity) {
		this.testActivity = testActivity;
		
		inflater = (LayoutInflater) testActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 		
		explanationView = new ExplanationView(TestActivity.instance);
		
	}
	
	public final void setQuestion(Question question, int answerCount, int reviewMode) {
		this.question = question;
		this.count = answerCount;
		this.reviewMode = reviewMode;
		
		// Only typed-answer questions refill the explanation view before the list redraws.
		if( testActivity.currentQuestion.hasTextInput ) {
						
			// 2 when the test is finished, 1 when showing results, else 0
			int review = 0;
			if( testActivity.finished ) {
				review = 2;
			} else
			if( reviewMode == 0 ) {
				review = 1;
			}
			// The explanation view is filled from testActivity.currentQuestion, not from the question
			// argument.
			explanationView.setData(testActivity.currentQuestion, review);
		}
		
		// Without an explanation the header row is dropped. If answerCount counts a header plus 3
		// answers (4), count becomes 3, and getView and getItemViewType shift positions 0 to 2 up
		// to 1 to 3, which read answers 0 to 2.
		if(question.explanation == null) {
			count--;
		}
		notifyDataSetChanged();
	}
	
	@Override
	public final int getCount() {
		return count;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final int getItemViewType(int position) {
		// The shared typed-answer view has a type of its own, so it is never handed to an answer row.
		if(position != 0 && question.hasTextInput)
			return 2;
		// This is the same shift as in getView, so a list without a header reports type 1 for
		// position 0.
		if(question.explanation == null)
			position++;
		return position == 0 ? 0 : 1; 
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;

		// Every non-header row of a typed-answer question returns the same explanationView,
		// ignoring convertView.
		if(position != 0 && question.hasTextInput) {
			v = explanationView;
		} else {
			
			if(question.explanation == null)
				position++;
				
			Answer answer;
			TextView text;
			LinearLayout LST_ANSWERS;
			ImageView LST_ICON_CORRECT;
			ImageView imageCenter;
			ImageView letter;
	
			// pregunta
			if( position == 0 ) {
	
				QuestionRowView qv;
				// A recycled view is cast straight to QuestionRowView; this relies on
				// getItemViewType giving the header its own type 0.
				if (v == null) {
					qv = new QuestionRowView(testActivity);
					v = qv;
				} else {
					qv = (QuestionRowView)v;
				}
	
				qv.setData( question, 5 );
				
			} else {
	
				if (v == null) {
					v = inflater.inflate(R.layout.row_answer, parent, false);
				}
				
				LST_ANSWERS = (LinearLayout) v.findViewById(R.id.backCell);
				text = (TextView) v.findViewById(R.id.LST_TITLE_QUESTION);
				LST_ICON_CORRECT = (ImageView) v.findViewById(R.id.LST_ICON_CORRECT);
				imageCenter = (ImageView) v.findViewById(R.id.ImageCenter);
				letter = (ImageView) v.findViewById(R.id.letter);
	
				text.setTypeface(Typeface.DEFAULT);
				// obtenemos la respuesta a mostrar, empezando por 1 por ser elemento 0 la cabecera
				answer = (Answer) question.answers.get(position - 1);
	
				letter.setVisibility(View.VISIBLE);
				// Check boxes show the user's marks only when reviewMode is not 0.
				if(reviewMode != 0) {
					letter.setVisibility(View.VISIBLE);
					letter.setBackgroundResource(answer.marked ? R.drawable.r_check_on : R.drawable.r_check_off);
				} else {
					letter.setVisibility(View.GONE);
				}
				
				// Marked answers get the blue background here; with reviewMode 0 the block below
				// may replace it with green or red.
				if(answer.marked && reviewMode != 0)
					LST_ANSWERS.setBackgroundResource(R.drawable.bluegradient);
				else
					LST_ANSWERS.setBackgroundResource(R.drawable.defaultgradient);
				
				String s = answer.text;
				// Text starting with '@' names an image instead: for "@sign" the rest, "sign", is
				// loaded through QuestionRepository.getImageBitmap. The text must be non-empty,
				// since charAt(0) is read first.
				if (s.charAt(0) != '@') {
					text.setVisibility(View.VISIBLE);
					text.setText(s);
					imageCenter.setVisibility(View.GONE);
				} else {
					s = s.substring(1);
					imageCenter.setVisibility(View.VISIBLE);
					text.setVisibility(View.GONE);
	
					Bitmap bmp = QuestionRepository.getImageBitmap(s);
					imageCenter.setImageBitmap(bmp);
				}
				
				// With reviewMode 0, a correct answer is always shown green with a tick, even if
				// unmarked; a wrong answer turns red only if it was marked, and otherwise gets no
				// icon.
				if(reviewMode == 0) {
					if(answer.correct) {
						LST_ICON_CORRECT.setVisibility(ImageView.VISIBLE);
						LST_ICON_CORRECT.setImageResource(R.drawable.right);
						LST_ANSWERS.setBackgroundResource(R.drawable.greengradient);
					} else if( answer.marked ) {
						LST_ICON_CORRECT.setVisibility(ImageView.VISIBLE);
						LST_ICON_CORRECT.setImageResource(R.drawable.bad);
						LST_ANSWERS.setBackgroundResource(R.drawable.redgradient);
					} else
						LST_ICON_CORRECT.setVisibility(ImageView.GONE);				
				} else {
					LST_ICON_CORRECT.setVisibility(ImageView.GONE);
				}
			}
		}
		return v;
	}

	@Override
	public final int getViewTypeCount() {
		// Must match getItemViewType: 0 for the header, 1 for answers, 2 for the typed-answer view.
		return 3;
	}
}
