/*
 * Runs the pro upgrade from main through GoProActivity against the BillingHelper stub, whose
 * static owned set decides whether a purchase counts. setUp starts main in the free state, where
 * the full-version prompt appears; upgrade() clicks through to the store intent and hands it back
 * with RESULT_OK. The tests check the upgrade state in AppGlobals, the Bt_Fullversion label and
 * whether topic item 4 is locked.
 */
package com.bridemex.drivingtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;

import com.bridemex.theorytestukcarfreemium.R;
import com.vendor.billing.BillingHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The upgrade, through billing joined to a store stand-in that answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

	main menu;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.reset();
		menu = AppTestSupport.startMain();
	}

	String fullVersionText() {
		return ((Button) menu.findViewById(R.id.Bt_Fullversion)).getText().toString();
	}

	/** Bt_Fullversion → GoProActivity → Upgrade, and the store's answer back to it. */
	GoProActivity upgrade() {
		AppTestSupport.click(menu, R.id.Bt_Fullversion);
		GoProActivity goPro = AppTestSupport.start(GoProActivity.class);
		AppTestSupport.click(goPro, R.id.bt_upgrade_to_pro);
		// The next started intent is taken as the store's buy screen; the empty result Intent
		// carries no purchase data, so any outcome must come from the stub's owned set.
		Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		shadowOf(goPro).receiveResult(store, Activity.RESULT_OK, new Intent());
		AppTestSupport.idle(0);
		return goPro;
	}

	@Test
	public void freeStartPromptsOnceAndKeepsTopicsLocked() {
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(menu.getString(R.string.msg_full_version), shadowOf(prompt).getMessage().toString());
		assertTrue(menu.findViewById(R.id.Bt_Fullversion).isEnabled());
		assertEquals(AppGlobals.PRO_UPGRADE_NONE, AppGlobals.getProUpgradeState());
		AppTestSupport.press(prompt, AlertDialog.BUTTON_NEGATIVE);
		AppTestSupport.start(GoProActivity.class);

		// Asking again must not raise a new dialog: the latest dialog is still the first prompt,
		// so the prompt shows only once.
		AppGlobals.showUpgradePromptIfPending();
		assertEquals(prompt, ShadowAlertDialog.getLatestAlertDialog());
		PracticeTest.openTopics(menu);
		assertTrue(CategoriesActivity.isItemLocked(4));
	}

	@Test
	public void recordedPurchaseUnlocksTopicsAndChangesTheButton() {
		// Recorded before the flow, so the stub reports the sku as owned and its purchase response
		// as 0 (bought).
		BillingHelper.recordPurchase(menu.getString(R.string.sku_pro_upgrade));
		GoProActivity goPro = upgrade();
		assertEquals(goPro.getString(R.string.message_buy_full),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		AppTestSupport.idle(0);
		assertTrue(goPro.isFinishing());

		assertEquals(AppGlobals.PRO_UPGRADE_DONE, AppGlobals.getProUpgradeState());
		assertEquals(menu.getString(R.string.opc_get_hpt), fullVersionText());
		PracticeTest.openTopics(menu);
		assertFalse(CategoriesActivity.isItemLocked(4));
	}

	@Test
	public void unpaidPurchaseChangesNothing() {
		// With nothing recorded the stub answers 1 (cancelled), so GoProActivity stays open and
		// nothing changes.
		GoProActivity goPro = upgrade();
		assertFalse(goPro.isFinishing());
		assertEquals(AppGlobals.PRO_UPGRADE_NONE, AppGlobals.getProUpgradeState());
		assertEquals(menu.getString(R.string.get_full_version), fullVersionText());
	}
}
