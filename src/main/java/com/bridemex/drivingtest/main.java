package com.bridemex.drivingtest;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.vendor.billing.BillingHelper;
import com.bridemex.drivingtest.inapp.BillingManager;
import com.bridemex.drivingtest.inapp.PurchaseListener;
import com.bridemex.drivingtest.inapp.util.IabResult;
import com.bridemex.theorytestukcarfreemium.R;

import java.util.ArrayList;

/**
 * Main menu activity. It also receives the billing callbacks and publishes the static instance
 * that the AppGlobals helpers use.
 */
public class main extends AppActivity implements PurchaseListener
{
	public static main instance;

	BillingHelper billingHelper;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);

		setContentView(R.layout.main);

		// Must be set before any AppGlobals call that reads main.instance, such as
		// getProUpgradeState below.
		instance = this;

		// Defaults are written first so the permission read on the next line finds a stored value.
		PreferenceStore.getInstance(this).initDefaults();

		AppGlobals.setPermission(PreferenceStore.getInstance(this).getSelectedPermission());

		SharedPreferences settings = getPreferences(MODE_PRIVATE);
		settings.getString("access_token", null);
		settings.getLong("access_expires", 0);

		findViewById(R.id.Bt_Mock).setOnClickListener(new MainMenuItem0Listener(this));
		findViewById(R.id.Bt_Practice).setOnClickListener(new MainMenuItem1Listener(this));
		findViewById(R.id.Bt_Search).setOnClickListener(new MainMenuItem2Listener(this));
		findViewById(R.id.Bt_Stats).setOnClickListener(new MainMenuItem3Listener(this));
		findViewById(R.id.Bt_Book).setOnClickListener(new MainMenuItem4Listener(this));
		findViewById(R.id.Bt_Settings).setOnClickListener(new MainMenuItem5Listener(this));
		findViewById(R.id.Bt_Fullversion).setOnClickListener(new MainMenuItem6Listener(this));
		findViewById(R.id.Bt_SelectPermission).setOnClickListener(new MainMenuItem7Listener(this));

		if (AppGlobals.getProUpgradeState() != AppGlobals.PRO_UPGRADE_UNKNOWN) {
			// Hide the FREE label image
			findViewById(R.id.free_image).setVisibility(View.INVISIBLE);
		}

		// Only the NONE state goes on to the billing setup. DONE returns early, so a purchase
		// already stored locally skips the store query.
		switch (AppGlobals.getProUpgradeState())
		{
			case AppGlobals.PRO_UPGRADE_UNKNOWN:
				AppGlobals.showUpgradePromptIfPending();
				return;
			case AppGlobals.PRO_UPGRADE_NONE:
				break;
			default: return; /* Nothing else to do here. */
		}

		/* Create a list of products the app can buy */
		ArrayList products = new ArrayList();
		products.add(getString(R.string.sku_pro_upgrade));
		
		// The SKU list and the listener are set before startSetup so the asynchronous query result
		// has somewhere to go.
		BillingManager.setSkuList(products);

		/* Register this class to receive asynchronous response to purchase requests */
		BillingManager.setListener(this);

		/* Create the connection and query to Google Play Services and check if user purchased a full version. */
		BillingManager.startSetup(this, getString(R.string.app_public_key));

		/* Prevent user from purchasing again until we find out if app has been purchased or not */
		findViewById(R.id.Bt_Fullversion).setEnabled(false);	// Disable button during refresh.
	}

	/**
	 * Ids 0 to 8 map to the menu buttons, and unknown ids do nothing. The click sound plays for
	 * every id.
	 */
	public final void onMainMenuSelected(int selId)
	{
		SoundPlayer.playSound(R.raw.click, this);

		switch(selId)
		{
		default: break;
		case 0:
			AppGlobals.getProUpgradeState();
			AppGlobals.startTestMode(this);
			break;

		case 1: // Practice Mode: Allow to select category.
			startActivityForResult(new Intent(this, CategoriesActivity.class), 1 );
			break;

		case 2: // Search
			startActivityForResult( new Intent(this, SearchActivity.class), 2 );
			break;

		case 3: // Stats
			startActivityForResult( new Intent(this, StatsActivity.class), 3 );
			break;

		case 4: // Index Book
			startActivityForResult( new Intent(this, IndexBookActivity.class), 4 );
			break;
			
		case 5: // Settings
			startActivityForResult( new Intent(this, SettingsActivity.class), 5 );
			break;
			
		case 6: 
			// Not yet purchased
			if (AppGlobals.getProUpgradeState() != AppGlobals.PRO_UPGRADE_DONE) {
				AppGlobals.openGoPro(this);
				break;
			}
			
			// Purchased: launch the package, or open its store page if it is not installed
			if (!AppGlobals.launchPackage(this, "com.bridemex.hptcgi")) {
				// When the app cannot be launched, its store listing is opened instead.
				Uri uri = Uri.parse("market://details?id=" + "com.bridemex.hptcgi");
				Intent marketIntent = new Intent(Intent.ACTION_VIEW);
				marketIntent.setData(uri);
				startActivity(marketIntent);
			}		
			break;	
		
		case 7:	// More Apps
			startActivityForResult( new Intent(this, MoreAppsActivity.class), 7 );
			break;
			
		case 8:
			billingHelper = new BillingHelper();
			new MainHolder(this);
			break;
		}
	}


	@Override
	public void onPurchaseResult(int status, IabResult result, Object midresult) {
		Log.d("main", result.toString());
		final String proUpgradeSku = getString(R.string.sku_pro_upgrade);
		
		switch (status)
		{
			default: break;
			
			case 1:
				// Purchase completed
				if (result.isSuccess()) {
					BillingManager.onPurchaseCompleted();
				}
				break;

			case 2:
				// Query completed, process results
				if (result.isSuccess() && BillingManager.getInventory().hasPurchase(proUpgradeSku)) {
					// After a true write the check below reads DONE and skips the false write. A
					// failed query or a missing purchase stores false and may show the pending
					// prompt. For status 2 the button is re-enabled in every case.
					AppGlobals.setProUpgrade(true); // Store the value locally.
					// Conditionally show full version
					postUiUpdate();
				}
				if (AppGlobals.getProUpgradeState() != AppGlobals.PRO_UPGRADE_DONE) {
					AppGlobals.setProUpgrade(false); // Store the value locally.
					// Not purchased: show the dialog if pending.
					AppGlobals.showUpgradePromptIfPending();
				}
				// Re-enable button, now that we know whether the user has the Pro Upgrade.
				findViewById(R.id.Bt_Fullversion).setEnabled(true);
				break;
		}
	}

	/**
	 * The button text follows the stored state. This runs on every resume and after a purchase is
	 * found.
	 */
	private void postUiUpdate() {
		Button fullButton = (Button)findViewById(R.id.Bt_Fullversion);
		if (AppGlobals.getProUpgradeState() == AppGlobals.PRO_UPGRADE_DONE)
			fullButton.setText(R.string.opc_get_hpt);
		else
			fullButton.setText(R.string.get_full_version);
	}

	@Override	
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		BillingManager.dispose();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Every resume resets the permission button text to the more-apps label.
		postUiUpdate();

		((Button)findViewById(R.id.Bt_SelectPermission)).setText(R.string.more_apps);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}
}
