package com.bridemex.drivingtest.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridemex.drivingtest.model.Question;
import com.bridemex.drivingtest.model.UserInput;

/**
 * Typed answer of a question whose answer text marks the expected parts between '^' signs, as in
 * "at 30 mph it is ^23^ metres": one input for each marked part, kept in question.userInputs.
 * With review 1 or 2 the inputs are locked and the expected text shows beside each.
 */
public class ExplanationView extends LinearLayout {

	public ExplanationView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void setData(Question question, int review) {
		removeAllViews();
		String[] parts = question.answers.get(0).text.split("\\^", -1);
		// Odd parts are the expected answers; the inputs are made on the first showing.
		if (question.userInputs.isEmpty()) {
			for (int i = 1; i < parts.length; i += 2) {
				UserInput input = new UserInput("");
				input.correctAnswer = parts[i];
				question.userInputs.add(input);
			}
		}
		for (int i = 0; i < parts.length; i++) {
			if (i % 2 == 0) {
				TextView text = new TextView(getContext());
				text.setTextColor(0xFF000000);
				text.setText(parts[i].trim());
				addView(text);
				continue;
			}
			UserInput input = question.userInputs.get(i / 2);
			EditText edit = new EditText(getContext());
			edit.setText(input.userAnswer);
			edit.setEnabled(review == 0);
			edit.addTextChangedListener(new InputWatcher(input));
			addView(edit);
			if (review != 0) {
				TextView expected = new TextView(getContext());
				expected.setTextColor(0xFF1B5E20);
				expected.setText(input.correctAnswer);
				addView(expected);
			}
		}
	}

	/**
	 * Keeps one input's text in its UserInput.
	 */
	static final class InputWatcher implements TextWatcher {
		final UserInput input;

		InputWatcher(UserInput input) {
			this.input = input;
		}

		@Override
		public void afterTextChanged(Editable s) {
			input.userAnswer = s.toString().trim();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	}
}
