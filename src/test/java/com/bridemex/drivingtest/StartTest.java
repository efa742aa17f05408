/*
 * Resets through AppTestSupport, starts main, and asserts that each id in MENU_BUTTONS names a
 * button that is shown and has non-empty text.
 */
package com.bridemex.drivingtest;

import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.bridemex.theorytestukcarfreemium.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Started from SplashActivity, the app reaches main showing its eight menu buttons. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * The loop checks exactly these ids; an id missing from main's layout makes findViewById
	 * return null, and the test then fails with a NullPointerException rather than an assertion.
	 */
	static final int[] MENU_BUTTONS = { R.id.Bt_Mock, R.id.Bt_Practice, R.id.Bt_Search, R.id.Bt_Stats,
			R.id.Bt_Book, R.id.Bt_Settings, R.id.Bt_Fullversion, R.id.Bt_SelectPermission };

	@Test
	public void splashOpensMainWithItsEightMenuButtons() throws Exception {
		AppTestSupport.reset();
		main menu = AppTestSupport.startMain();
		for (int id : MENU_BUTTONS) {
			Button button = (Button) menu.findViewById(id);
			assertTrue(button.isShown());
			assertTrue(button.getText().length() > 0);
		}
	}
}
