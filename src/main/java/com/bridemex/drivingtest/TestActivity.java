/*
 * Runs one question session over the shared AppGlobals.questionList, in a mode given by an
 * integer: 0 reviews answers, 1 is a timed mock test, 2 and 4 are practice, and 3 revisits flagged
 * questions. onCreate takes the mode, the start index and the list from the intent or from saved
 * state. setMode then sets the title, clock and practice flag, and showQuestion renders one
 * question into the answer list. Button, key and menu events funnel into onAction, answer taps set
 * marks in onItemClick, and finishTest closes the session and opens TestResultActivity with the
 * same mode.
 */
package com.bridemex.drivingtest;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bridemex.drivingtest.timer.CountdownBase;
import com.bridemex.drivingtest.model.Answer;
import com.bridemex.drivingtest.model.CategoryStats;
import com.bridemex.drivingtest.model.QuestionRepository;
import com.bridemex.drivingtest.model.Question;
import com.bridemex.theorytestukcarfreemium.R;

import java.util.ArrayList;
import java.util.Iterator;

public class TestActivity extends AppActivity implements AdapterView.OnItemClickListener {

	// Estados posibles del test
	public int mode;
	
	// Modo practica?
	boolean practiceMode; // Show explanations and correct answers?
	
	/**
	 * Copied from questions.size() in setMode, so it is only valid after setMode has run.
	 */
	private int totalQuestions;
	/**
	 * One more than the answer count; it is handed to the adapter with each question.
	 */
	private int rowCount;
	public int questionIndex;
	
	/**
	 * Counted when the last question is passed; flaggedIndex is the 0-based place of the current
	 * question among the flagged ones.
	 */
	private int flaggedCount;
	private int flaggedIndex;
	
	public boolean reviewFromSearch;
	boolean finished;
	private boolean restored;

	TextView timeLabel;
	TextView markLabel;
	Question currentQuestion;
	int remainingMinutes;
	int remainingSeconds;
	
	ImageView questionImage;
	LinearLayout imageLayout;
	ImageButton infoButton;
	ImageButton explainButton;
	ImageButton playVideoButton;
	
	Button prevButton;
	Button nextButton;
	
	ListView questionListView;
	AnswerListAdapter answerAdapter;
	
	/**
	 * The same list object as AppGlobals.questionList, so the marks and flags set here are what
	 * TestResultActivity scores.
	 */
	public ArrayList questions; 
	
	/**
	 * Non-null only while a mock-test clock runs; releaseTimer clears it, and onSaveInstanceState
	 * saves whether it is set as Started.
	 */
	CountdownBase countdown = null;
	
	/**
	 * Holds the most recently created instance; onItemClick reads preferences through it.
	 */
	public static TestActivity instance;
	
	/**
	 * Must run after questions and the views are assigned, since it reads the list size and
	 * touches timeLabel and the list view.
	 */
	private void setMode(int newMode) {
		mode = newMode;
		totalQuestions = questions.size();
		
		switch (mode) {
    	case 2:
    	case 4:
    		// practice
    		setTitle(getString(R.string.test_practice_title));
    		practiceMode = true;
    		timeLabel.setVisibility(View.INVISIBLE);
    		break;
    	case 3:
    		// flagged questions
    		setTitle(getString(R.string.test_flaged_title));
    		// Jumps to the flagged question at flaggedIndex, which starts at 0 and is restored
    		// from saved state after recreation.
    		goToFlagged(flaggedIndex);
    		practiceMode = false;
    		break;
    	case 0:
    		// review
    		setTitle(getString(R.string.test_review_title));
    		questionListView.setSelector(android.R.color.transparent);
    		practiceMode = true;
    		timeLabel.setVisibility(View.INVISIBLE);
    		break;
    	case 1:
    		// mock test
    		setTitle(getString(R.string.test_mock_title));
    		// A recreated test was counted when it began, and one under way goes on from its saved clock.
    		if (!restored)
    			AppGlobals.incrementTestCount();
    		practiceMode = false;
    		findViewById(R.id.TestTime).setVisibility(View.VISIBLE);
    		// A countdown that already exists means a restored test, so the 57:00 reset and the
    		// instructions dialog are skipped; break only leaves the switch, so the menu is still
    		// refreshed.
    		if (countdown != null)
    			break;
    		// The clock is set here but not started; the dialog's OK button is given a
    		// StartTestClickListener.
    		remainingMinutes = 57;
    		remainingSeconds = 0;
    		updateTimeLabel();
    		AppGlobals.showDialog(this, getString(R.string.header_instructions), getString(R.string.instructions, TestConfig.passMark, TestConfig.questionCount),
    				getString(R.string.ok), new StartTestClickListener(this));
    		break;	
    	}
    	
    	invalidateOptionsMenu();
	}
	
	/**
	 * Shows the index-th flagged question, counting from 0 in list order: with flags on questions
	 * 2, 5 and 9, index 1 shows question 5. An index below 0 or past the last flag shows nothing,
	 * though flaggedIndex is still updated.
	 */
	private void goToFlagged(int index) {
		int matches = 0;
		
		flaggedIndex = index;
		for (int i = 0; i < questions.size(); i++) {
			Question q = (Question) questions.get(i);
			if (q.flagged) {
				if (matches == index) {
					showQuestion(i);
					return;
				}
				matches++;
			}
		}
	}
	
	/**
	 * Counts flagged questions at positions 0 through index inclusive, which gives a flagged
	 * question its 1-based place among the flags: with flags on 2, 5 and 9, index 5 gives 2.
	 */
	private int countFlaggedBefore(int index) {
		int count = 0;
		
		for (int i = 0; i < questions.size(); i++) {
			Question q = (Question) questions.get(i);
			if (q.flagged) {
				count++;
			}
			if (i == index)
				break;
		}
		
		return count;
	}
	
	private void showQuestion(int index) {
		questionIndex = index;
		currentQuestion = (Question)questions.get(index);
		// The extra row is why onItemClick shifts positions, so that answer k sits at row k + 1.
		rowCount = currentQuestion.answers.size() + 1;
		invalidateOptionsMenu();
		
		String title = "";
		// The category description for the header is found by matching categoryId, and it stays
		// empty when no category matches.
		Iterator e = AppGlobals.permissionCategories.iterator();
		while (e.hasNext())  {
			CategoryStats stats = (CategoryStats)e.next();
			if (stats.id == currentQuestion.categoryId) {
				title = stats.description;
				break;
			}
		}
	
		// Practice and review show position and category, flagged mode shows the place among
		// flags, and the mock test shows position only.
		if (mode == 2 || mode == 0 || mode == 4) {
			markLabel.setText(getString(R.string.question_cat_format, questionIndex + 1, totalQuestions, title));
		}
		else if (mode == 3)
			markLabel.setText(getString(R.string.question_format, countFlaggedBefore(questionIndex), flaggedCount));
		else
			markLabel.setText(getString(R.string.question_format, questionIndex + 1, totalQuestions));
		
		
		// Check to see if question has associated image
		if (currentQuestion.image != null) {
			
			// Check if we have corresponding video
			playVideoButton.setVisibility(currentQuestion.video != null ? View.VISIBLE : View.INVISIBLE);
			
			String imageName = currentQuestion.image;
			Log.d("Imagen", imageName + "*************");
			
			// When loadImage returns null, the whole image area is hidden.
			Bitmap bitmap = QuestionRepository.loadImage(imageName);
			if (bitmap != null) {
				questionImage.setImageBitmap(bitmap);
				
	            // Make the image layout visible
				imageLayout.setVisibility(View.VISIBLE);
			} else {
				// Get rid of imagelayout
				imageLayout.setVisibility(View.GONE);
			}
		}
		else {
			imageLayout.setVisibility(View.GONE);
		}
		
		answerAdapter.setQuestion(currentQuestion, rowCount, mode);
		questionListView.setSelection(0);
		// Text-input questions take no list selection; all other questions allow several marked
		// rows.
		questionListView.setChoiceMode(currentQuestion.hasTextInput ? AbsListView.CHOICE_MODE_NONE : AbsListView.CHOICE_MODE_MULTIPLE);
		
		updateButtons();
		
		// The explanation button shows only in practice-style modes, and only when the question
		// has audio text, which action 4 displays.
		explainButton.setVisibility(practiceMode && currentQuestion.audio != null ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * The auto-advance delay timer, separate from the mock-test countdown; it is restarted in
	 * onItemClick and cancelled before the score dialog and the video.
	 */
	CountDownTimer countDownTimer = new SecondCountdownTimer(this);
	
	/**
	 * Cancels both timers; nulling countdown makes later saves record Started as false.
	 */
	private void releaseTimer() {
		if (countdown != null) {
			countdown.cancel();
			countdown = null;
		}
		countDownTimer.cancel();
	}

	/**
	 * Every button, key and menu path ends here; the click sound plays before the switch, so it
	 * sounds even for a code with no case.
	 */
	final void onAction(int action) {
		
		SoundPlayer.playSound(R.raw.click, this);
		switch (action) {
		// There is no bounds check here; it relies on updateButtons disabling Previous at the
		// first question or the first flag.
		case 1:
			// previous question
			if (mode == 3)
				goToFlagged(flaggedIndex - 1);
			else
				showQuestion(questionIndex - 1);
			break;
		case 2:
			// next question
			switch (mode) {
			case 2:
			case 1:
			case 4:
				// Moving on needs exactly correctAnswerCount marks, except that a flagged question
				// may be left unanswered in the mock test.
				if (hasEnoughAnswers()) {
					if (questionIndex < totalQuestions - 1)
						showQuestion(questionIndex + 1);
					else {
						// check if we have flagged questions
						int flagged = 0;
						// Past the last question the flags are counted, and any flag sends the
						// session into flagged mode instead of finishing it.
						for (int i = 0; i < questions.size(); i++) {
							Question q = (Question) questions.get(i);
							if (q.flagged)
								flagged++;
						}
						
						flaggedCount = flagged;
						if (flaggedCount > 0) {
							AppGlobals.showDialog(this, getString(R.string.flagged_questions_title), 
									getString(R.string.flagged_questions_text), getString(R.string.ok));
							setMode(3);
						}
						else
							finishTest();
					}
				}
				break;
			case 0:
				// Review needs no answers; updateButtons disables Next on the last question.
				showQuestion(questionIndex + 1);
				break;
			case 3:
				if (hasEnoughAnswers()) {
					// flaggedIndex is 0-based, so flaggedCount − 1 is the last flag, and Next
					// there finishes the test.
					if (flaggedIndex < flaggedCount - 1)
						goToFlagged(flaggedIndex + 1);
					else
						finishTest();
				}
				break;
			}
			break;
		case 3:
			// toggle flag
			currentQuestion.flagged = !currentQuestion.flagged;
			invalidateOptionsMenu();
			updateButtons();
			break;
		case 4:
			// explanation
			AppGlobals.showDialog(this, getString(R.string.explanation), currentQuestion.audio, "OK");
			break;
		case 6:
			// statistics
			int rate = 0;
			// The guard makes an unanswered question show 0% instead of dividing by zero; 2 right
			// out of 3 gives 66.66…, truncated to 66.
			if (currentQuestion.timesAnswered != 0)
				rate = (int)((float) currentQuestion.timesCorrect / currentQuestion.timesAnswered * 100.0F);
			String message = getString(R.string.question_answered_fmt, currentQuestion.timesAnswered) + "\n" +
				getString(R.string.successes_fmt, currentQuestion.timesCorrect) + "\n" +
				getString(R.string.fails_stats_fmt, currentQuestion.timesAnswered - currentQuestion.timesCorrect) + "\n" +
				getString(R.string.percent_rate_fmt, rate);
			AppGlobals.showDialog(this, getString(R.string.statistics), message, "OK");
			break;
		// Review closes at once; every other mode asks for confirmation first, through
		// TestDialogFinishListener.
		case 0:
			// exit
			if (mode == 0)
				finish();
			else 
				AppGlobals.showDialog(this, getString(R.string.exit), getString(R.string.exit_confirm), 
						getString(R.string.no), getString(R.string.yes), null, new TestDialogFinishListener(this));
			break;
		case 7:
			// play video
			countDownTimer.cancel();			
			// The pending auto-advance is cancelled first so the question does not change while
			// the video plays.
			Intent videoIntent = new Intent(this, VideoPlayerActivity.class);			
			videoIntent.putExtra("VideoName", currentQuestion.video);
			startActivity(videoIntent);		 	
			overridePendingTransition(R.anim.push_left_in, R.anim.push_up_out);
			break;		
		}
	}

	/**
	 * One second off the clock; reaching 0:00 is the time-up.
	 */
	final void updateTimer() {
		// The check comes after the decrement, so 0:01 becomes 0:00 and fires timeUp; countdown
		// must be non-null when this runs.
		remainingSeconds--;
		if (remainingMinutes == 0 && remainingSeconds == 0)
			countdown.timeUp();
	}

	final void normalizeTime() {
		// Only the minutes change here; the seconds are not touched.
		remainingMinutes--;
	}

	final void updateTimeLabel() {
		// Formats from the two fields, so callers change those first and then refresh the label.
		timeLabel.setText(getString(R.string.time_fmt, remainingMinutes, remainingSeconds));
	}
	
	private int countMarkedAnswers()
	{
		int checked = 0;
		for (int i = 0; i < currentQuestion.answers.size(); i++)
			if (((Answer)currentQuestion.answers.get(i)).marked)
				checked++;
		
		return checked;
	}
	
	private boolean hasEnoughAnswers() {
		int answerCount = countMarkedAnswers();
		
		if (answerCount == currentQuestion.correctAnswerCount || 
				(currentQuestion.flagged && mode == 1))
			return true;

		Resources res = getResources();
		int count = currentQuestion.correctAnswerCount;
		String [] numbers = res.getStringArray(R.array.numbers);
		// The numbers array is indexed by correctAnswerCount, so it needs an entry at that index:
		// with 2 required and 1 marked, the dialog gets numbers[2] and false is returned.
		String plural = res.getQuantityString(R.plurals.x_answer_to_continue, count, numbers[count]);
		AppGlobals.showDialog(this, getString(R.string.attention), plural, getString(R.string.ok));
		
		return false;
	}
	
	final void finishTest() {
		// The timers are released before the result screen opens, and mode goes along so that
		// screen chooses how to score.
		finished = true;
		releaseTimer();
		finish();
		Intent intent = new Intent(this, TestResultActivity.class);
		intent.putExtra("Mode", mode);
		startActivityForResult(intent, 0);
	}
	
	private void updateButtons() {
		
		String next = getString(R.string.next_button);
		
		// Previous is off at the first flag in flagged mode, and at the first question in every
		// other mode.
		prevButton.setEnabled(true);
		if (mode == 3) {
			if (flaggedIndex == 0)
				prevButton.setEnabled(false);
		}
		else if (questionIndex == 0)
			prevButton.setEnabled(false);
		
		nextButton.setEnabled(true);
		// countFlaggedBefore equals flaggedCount on the last flagged question, where Next reads as
		// finish.
		if (mode == 3  && countFlaggedBefore(questionIndex) == flaggedCount) {
			next = getString(R.string.finish_test);
		}
		else if (questionIndex == totalQuestions - 1) {
			// Review disables Next on its last question, since there is nothing to finish.
			if (mode == 1 || mode == 2 || mode == 4) {
				next = getString(R.string.finish_test);
			} else if (mode == 0) {
				nextButton.setEnabled(false);
			}
		}
		
		nextButton.setText(next);
	}

	final void onCountdownFinish() {
		// Rechecks the marks when the auto-advance delay ends, so a change made during the delay
		// stops the move.
		if (countMarkedAnswers() == currentQuestion.correctAnswerCount) {
			onAction(2);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test);
		
		instance = this;

		// Restoring puts the saved list back into AppGlobals.questionList, so later screens see
		// the same objects this activity uses.
		if (savedInstanceState != null) {
			mode = savedInstanceState.getInt("Mode");
			questionIndex = savedInstanceState.getInt("Question"); 
			reviewFromSearch = savedInstanceState.getBoolean("ReviewFromSearch");
			AppGlobals.questionList = savedInstanceState.getParcelableArrayList("List_Questions");
			questions = AppGlobals.questionList;
			restored = true;
			remainingMinutes = savedInstanceState.getInt("Minutes");
			remainingSeconds = savedInstanceState.getInt("Seconds");
			flaggedCount = savedInstanceState.getInt("FlaggedCount");
			flaggedIndex = savedInstanceState.getInt("FlaggedIndex");
			// A test that was under way gets a new countdown before setMode runs, and setMode then
			// finds it and keeps the saved clock.
			if (savedInstanceState.getBoolean("Started")) {
				countdown = new TestCountdown(this);
				countdown.start();
			}
		}
		else {
			// A fresh start needs intent extras holding Mode, Question and ReviewFromSearch, and
			// it uses the list already prepared in AppGlobals.
			mode = this.getIntent().getExtras().getInt("Mode");
			questionIndex = this.getIntent().getExtras().getInt("Question");
			reviewFromSearch = this.getIntent().getExtras().getBoolean("ReviewFromSearch");
			questions = AppGlobals.questionList;
		}
		timeLabel = (TextView)findViewById(R.id.TestTime);
		markLabel = (TextView)findViewById(R.id.lblMark);
		
		questionImage = (ImageView) findViewById(R.id.imageQuestion);
		playVideoButton = (ImageButton)findViewById(R.id.bt_play_video);
		playVideoButton.setOnClickListener(new PlayVideoClickListener(this));
		imageLayout = (LinearLayout) findViewById(R.id.layoutImage);
		
		infoButton = (ImageButton)findViewById(R.id.bt_info);
		infoButton.setOnClickListener(new QuestionStatsClickListener(this));
		explainButton = (ImageButton)findViewById(R.id.bt_explain);
		explainButton.setOnClickListener(new ExplainClickListener(this));
		
		prevButton = (Button)findViewById(R.id.PrevQuestion);
		prevButton.setOnClickListener(new PreviousClickListener(this));
		nextButton = (Button)findViewById(R.id.NextQuestion);
		nextButton.setOnClickListener(new NextClickListener(this));
		
    	questionImage.setOnTouchListener(new ImageTouchListener(this));
    	
		questionListView = (ListView)findViewById(R.id.listQuestions);
		questionListView.setOnItemClickListener(this);
		answerAdapter = new AnswerListAdapter(this);
		questionListView.setAdapter(answerAdapter);
		
		// setMode comes before showQuestion because showQuestion reads mode, totalQuestions and
		// practiceMode.
		setMode(mode);
		updateTimeLabel();
		showQuestion(questionIndex);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_test, menu);
		
		// The flag item exists only in the mock test, with its icon showing the current question's
		// flag; the score item stays only in practice modes 2 and 4.
		if (mode == 1) {
			if (currentQuestion != null) {
				MenuItem item = menu.findItem(R.id.mnu_opc_flag);
				item.setIcon(currentQuestion.flagged ? R.drawable.flag_on : R.drawable.flag_off);
			}
		}
		else {
			menu.removeItem(R.id.mnu_opc_flag);
		}
		
		if (mode == 1 || mode == 0 || mode == 3) {
			menu.removeItem(R.id.mnu_opc_score);
		}
		// Returning whether any item is visible keeps an empty menu from showing.
		return menu.hasVisibleItems();
	}
	
    protected void onDestroy() {
    	super.onDestroy();
    	
    	releaseTimer();
    }
    
    public void onItemClick(AdapterView adapterview, View view, int position, long id) {

    	// Without an explanation row the answers start at row 0, and the increment lines positions
    	// up so that answer k is always at k + 1 and row 0 is never an answer.
    	if (currentQuestion.explanation == null)
    		position++; // hay una celda mas 
    	
		// Mark clicked item as selected
		if ((position > 0) && (mode != 0)) {
			int realPosition = position - 1;
			
			if (position > 0) {
				Answer answer = (Answer)currentQuestion.answers.get(realPosition);
				if (answer.marked)
					answer.marked = false;
				else {
					answer.marked = true;
					
					// A mark beyond correctAnswerCount clears the first other marked answer in
					// list order: with one correct answer, answer 0 marked and answer 2 tapped,
					// answer 0 is cleared.
					if (countMarkedAnswers() > currentQuestion.correctAnswerCount) {
						for (int i = 0; i < currentQuestion.answers.size(); i++) {
							Answer otherAnswer = (Answer)currentQuestion.answers.get(i);
							if ((i != realPosition) && otherAnswer.marked) {
								otherAnswer.marked = false;
								break;
							}
						}
					}
					// Once the marks are complete, if auto-advance is on, this is not the last
					// question and this is not the flagged pass, cancel-then-start restarts the
					// delay from its full length.
					if (countMarkedAnswers() == currentQuestion.correctAnswerCount && PreferenceStore.getInstance(instance).isAutoAdvanceEnabled() 
							&& questionIndex < totalQuestions - 1 && mode != 3) {
						countDownTimer.cancel();
						countDownTimer.start();
					}
				}
				
				answerAdapter.notifyDataSetChanged();
			}
		}
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	switch (keyCode) {
    	// Back goes through the exit action, so every mode except review asks before closing.
    	case KeyEvent.KEYCODE_BACK:
    		onAction(0);
    		return true;
    	}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
        case R.id.mnu_opc_flag:
        	onAction(3);
            break;
        // The auto-advance timer is stopped before asking, so the question cannot change behind
        // the dialog.
        case R.id.mnu_opc_score:
        	SoundPlayer.playSound(R.raw.click, this);
        	countDownTimer.cancel();
        	AppGlobals.showDialog(this, getString(R.string.attention), getString(R.string.score_confirmation), 
        			getString(R.string.no), getString(R.string.yes), null, new TestDialogScoreListener(this));
        	
        	break;
		}
		
		return true;
	}


	@Override
	protected void onPause() {
		super.onPause();
	}


	@Override
	protected void onResume() {
		super.onResume();
	}
    
  	@Override
    public void onSaveInstanceState(Bundle out)
	{
    	// These keys must match the ones onCreate reads; Started records whether a mock countdown
    	// was running.
    	out.putInt("Mode", mode);
    	out.putInt("Question", questionIndex);
    	out.putBoolean("ReviewFromSearch", reviewFromSearch);
    	out.putParcelableArrayList("List_Questions", questions);
    	out.putInt("Minutes", remainingMinutes);
    	out.putInt("Seconds", remainingSeconds);
    	out.putBoolean("Started", countdown != null);
    	out.putInt("FlaggedCount", flaggedCount);
    	out.putInt("FlaggedIndex", flaggedIndex);
    	super.onSaveInstanceState(out);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}


	@Override
	protected void onStop() {
		super.onStop();
	}
}
