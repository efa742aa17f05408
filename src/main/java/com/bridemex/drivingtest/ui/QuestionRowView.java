/*
 * Builds a horizontal row holding an icon and a column of two text lines, which setData then fills
 * for one question. The mode passed in chooses the bold statement, the icon and the detail text.
 * The views are made once in the constructor and only refilled afterwards, so one row can be
 * reused for another question or mode.
 */
package com.bridemex.drivingtest.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridemex.drivingtest.model.Question;
import com.bridemex.theorytestukcarfreemium.R;

/**
 * One question as a row: the test header (mode 5: statement and hint), a search result (mode 0:
 * statement and its statistics) or a results row (mode 2: statement marked right or wrong).
 */
public class QuestionRowView extends LinearLayout {

	final ImageView icon;
	final TextView statement;
	final TextView detail;

	public QuestionRowView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		// 8 dp converted to pixels for the current screen: at density 2.0 this gives 16 px on each
		// side.
		int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
		setPadding(pad, pad, pad, pad);

		icon = new ImageView(context);
		addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		statement = new TextView(context);
		statement.setTextColor(0xFF000000);
		detail = new TextView(context);
		detail.setTextColor(0xFF424242);
		texts.addView(statement);
		texts.addView(detail);
		// Width 0 with weight 1 lets the text column take all the width the icon leaves.
		addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	public void setData(Question question, int mode) {
		statement.setText(question.statement);
		statement.setTypeface(mode == 5 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
		// GONE rather than INVISIBLE, so rows in other modes give the icon's space to the text.
		icon.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
		if (mode == 2)
			icon.setImageResource(question.answeredCorrectly ? R.drawable.right : R.drawable.bad);

		String text = null;
		if (mode == 5)
			text = question.explanation;
		else if (mode == 0)
			text = getContext().getString(R.string.question_answered_fmt, question.timesAnswered) + ", "
					+ getContext().getString(R.string.successes_fmt, question.timesCorrect);
		detail.setText(text);
		// Hidden whenever text is null, which is every mode other than 0 and 5; mode 5 also hides
		// it when explanation is null.
		detail.setVisibility(text != null ? View.VISIBLE : View.GONE);
	}
}
