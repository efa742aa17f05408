package com.bridemex.drivingtest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bridemex.drivingtest.inapp.BillingManager;
import com.bridemex.drivingtest.model.QuestionRepository;
import com.vendor.billing.BillingHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * The host's part under Robolectric: fresh statics for each test, and the app started as Android
 * starts it, from SplashActivity.
 */
final class AppTestSupport {

	/** Statics outlive a test while files and preferences do not: clear the ones the app keeps. */
	static void reset() throws Exception {
		QuestionRepository.database = null;
		Field store = PreferenceStore.class.getDeclaredField("instance");
		store.setAccessible(true);
		store.set(null, null);
		AppGlobals.questionList = new ArrayList();
		AppGlobals.selectedPermission = "C";
		AppGlobals.upgradePromptPending = false;
		BillingHelper.clearPurchases();
		BillingManager.dispose();
		Field listeners = BillingManager.class.getDeclaredField("listeners");
		listeners.setAccessible(true);
		((ArrayList) listeners.get(null)).clear();
		// Robolectric's MediaPlayer knows no media until told; every sound is a short one here.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Lets a worker thread run, idling the main looper, until done holds or the time is up. */
	static void waitFor(BooleanSupplier done, long millis) throws InterruptedException {
		for (long waited = 0; waited < millis && !done.getAsBoolean(); waited += 20) {
			Thread.sleep(20);
			idle(0);
		}
	}

	/** Every question of the selected permit's unlocked topics, as the search loads them. */
	static ArrayList allQuestions() {
		ArrayList list = new ArrayList();
		QuestionRepository.loadQuestions(null, 0, list);
		return list;
	}

	/** Starts SplashActivity, lets its 2 s pass and opens the activity it starts: main. */
	static main startMain() {
		Robolectric.buildActivity(SplashActivity.class).setup();
		idle(2000);
		return start(main.class);
	}

	/** Opens the activity that was started last, which must be of the given class. */
	static <T extends Activity> T start(Class<T> type) {
		return launch(type).get();
	}

	/** As start, for a test that drives the activity's lifecycle on. */
	static <T extends Activity> ActivityController<T> launch(Class<T> type) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		idle(0);
		return controller;
	}

	/** Presses a dialog button; its listener runs on the main looper. */
	static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		idle(0);
	}

	static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		view.performClick();
		idle(0);
	}
}
