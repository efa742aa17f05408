/*
 * Tests question content beyond plain text answers: a zoomable image, a video, typed answers and
 * picture answers. practice starts a single-topic practice through PracticeTest.startPractice and
 * checks which question it opened on. touch sends a lone touch-down event. typeAndScore fills the
 * two inputs of topic 3's typed question, checks the next question's rows, and scores. The scoring
 * tests then read correctCount from the results screen or call QuestionRepository.scoreTest
 * directly.
 */
package com.bridemex.drivingtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridemex.drivingtest.model.Answer;
import com.bridemex.drivingtest.model.Question;
import com.bridemex.drivingtest.model.QuestionRepository;
import com.bridemex.drivingtest.ui.ExplanationView;
import com.bridemex.theorytestukcarfreemium.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;

/** Image zoom, video, typed answers and image answers on a question. */
@RunWith(RobolectricTestRunner.class)
public class QuestionExtrasTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.reset();
	}

	/** A practice of one topic from main, laid out; unanswered, its question with the lowest id comes first. */
	static TestActivity practice(int topic, int firstQuestionId) throws InterruptedException {
		TestActivity test = PracticeTest.startPractice(false, 2, topic);
		// The tests rely on topic 1 opening on question 1, topic 2 on question 2 and topic 3 on
		// question 3.
		assertEquals(firstQuestionId, test.currentQuestion.id);
		return test;
	}

	static void touch(View view) {
		// A down event at (1, 1) with no matching up event is enough for both the question image
		// and the zoom view to react.
		view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
	}

	@Test
	public void imageOpensZoomAndPlayButtonPlaysTheVideoUntilItEndsOrIsTapped() throws Exception {
		TestActivity test = practice(1, 1);
		assertEquals(View.VISIBLE, test.imageLayout.getVisibility());
		assertNotNull(test.questionImage.getDrawable());
		touch(test.questionImage);
		ImageZoomActivity zoom = AppTestSupport.start(ImageZoomActivity.class);
		// The zoom screen receives the image file name of question 1.
		assertEquals("q_junction.png", zoom.imagePath);
		assertNotNull(((ImageView) zoom.findViewById(R.id.IMG_ZOOM)).getDrawable());
		touch(zoom.findViewById(R.id.IMG_ZOOM));
		assertTrue(zoom.isFinishing());

		assertEquals(View.VISIBLE, test.playVideoButton.getVisibility());
		AppTestSupport.click(test, R.id.bt_play_video);
		ActivityController<VideoPlayerActivity> player = AppTestSupport.launch(VideoPlayerActivity.class);
		VideoPlayerActivity video = player.get();
		// As on a device, a call in a state that does not allow it throws.
		shadowOf(video.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
		assertEquals("junction.mp4", video.videoName);
		SurfaceView surface = (SurfaceView) video.findViewById(R.id.video_view);
		// surfaceCreated is called directly, as the holder's callback would be; playback must
		// start from it.
		video.surfaceCreated(surface.getHolder());
		assertTrue(video.mediaPlayer.isPlaying());
		// Back from the background, the surface is made again and the video plays on it.
		player.pause().stop().restart().resume();
		video.surfaceCreated(surface.getHolder());
		assertTrue(video.mediaPlayer.isPlaying());
		// Within 200 ms of idle time the playback completes and the player screen finishes itself.
		AppTestSupport.idle(200);
		assertTrue(video.isFinishing());
		player.pause().stop().destroy();
		// Once the activity is destroyed, the player is in END state, which means it was released.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(video.mediaPlayer).getState());

		AppTestSupport.click(test, R.id.bt_play_video);
		VideoPlayerActivity tapped = AppTestSupport.start(VideoPlayerActivity.class);
		// A tap anywhere on the root view also closes the player.
		tapped.findViewById(R.id.root_view).performClick();
		assertTrue(tapped.isFinishing());
	}

	/**
	 * Types the given text into each input of the typed-answer question that a practice of topic 3
	 * opens with, goes on to the next question, whose answer rows show their texts, and scores.
	 */
	static TestResultActivity typeAndScore(String... texts) throws InterruptedException {
		TestActivity test = practice(3, 3);
		// Child 0 of the list is not an answer; child 1 is the ExplanationView that holds the
		// inputs.
		ExplanationView inputs = (ExplanationView) test.questionListView.getChildAt(1);
		int typed = 0;
		// Texts go into the EditText children in order, and the question has exactly two of them.
		for (int i = 0; i < inputs.getChildCount(); i++)
			if (inputs.getChildAt(i) instanceof EditText)
				((EditText) inputs.getChildAt(i)).setText(texts[typed++]);
		assertEquals(2, typed);
		AppTestSupport.click(test, R.id.NextQuestion);
		assertTrue(test.questionListView.getChildCount() > 1);
		// Row i of the next question shows the text of answer i - 1.
		for (int i = 1; i < test.questionListView.getChildCount(); i++) {
			TextView text = (TextView) test.questionListView.getChildAt(i).findViewById(R.id.LST_TITLE_QUESTION);
			assertEquals(((Answer) test.currentQuestion.answers.get(i - 1)).text, text.getText().toString());
		}
		shadowOf(test).clickMenuItem(R.id.mnu_opc_score);
		// Scoring now ends the practice, so only the typed question has been answered.
		AppTestSupport.press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		return AppTestSupport.start(TestResultActivity.class);
	}

	@Test
	public void typedAnswerMatchingTheMarkedPartsIsRight() throws Exception {
		// " 96 " still counts, so spaces around a typed part do not make it wrong.
		assertEquals(1, typeAndScore("23", " 96 ").result.correctCount);
		// So is it when the question has a second answer entry.
		Question typed = (Question) AppGlobals.questionList.get(0);
		assertTrue(typed.hasTextInput);
		typed.answers.add(new Answer());
		// With an extra blank Answer added, scoring this one question on its own still gives 1
		// correct.
		assertEquals(1, QuestionRepository.scoreTest(new ArrayList<>(Arrays.asList(typed))).correctCount);
	}

	@Test
	public void typedAnswerOffAMarkedPartIsWrongAndReviewShowsTheExpectedText() throws Exception {
		// The second part is typed as 70, not 96, so the question scores 0.
		TestResultActivity wrong = typeAndScore("23", "70");
		assertEquals(0, wrong.result.correctCount);

		// In review the expected text shows beside the locked inputs.
		wrong.resultList.performItemClick(null, 0, 0);
		TestActivity review = AppTestSupport.start(TestActivity.class);
		// Position 1 holds the inputs row. Its text children are joined with '|', and each
		// EditText must be disabled.
		LinearLayout inputs = (LinearLayout) review.answerAdapter.getView(1, null, review.questionListView);
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < inputs.getChildCount(); i++)
			if (!(inputs.getChildAt(i) instanceof EditText))
				shown.append(((TextView) inputs.getChildAt(i)).getText()).append('|');
			else
				assertTrue(!inputs.getChildAt(i).isEnabled());
		// The expected 23 and 96 must each be the whole text of a child beside the inputs.
		assertTrue(shown.toString(), shown.toString().contains("|23|") && shown.toString().contains("|96|"));
	}

	@Test
	public void imageAnswersShowTheirPictures() throws Exception {
		TestActivity test = practice(2, 2);
		// Positions 1 to 3 are the three answer rows. Each hides its text and shows a picture.
		for (int i = 1; i <= 3; i++) {
			View row = test.answerAdapter.getView(i, null, test.questionListView);
			assertEquals(View.GONE, row.findViewById(R.id.LST_TITLE_QUESTION).getVisibility());
			assertNotNull(((ImageView) row.findViewById(R.id.ImageCenter)).getDrawable());
		}
	}
}
