/*
 * Preference screen for test settings. onCreate loads the preferences XML, fills the
 * licence-permit list from QuestionRepository or removes that group, drops the restore-purchases
 * and social entries, and registers for billing results. Clicks play a sound and open dialogs, the
 * help page or a purchase restore. A change to the selected permit is passed to
 * AppGlobals.setPermission. The change listener is attached in onResume and removed in onPause,
 * and the billing registration is undone in onDestroy.
 */
package com.bridemex.drivingtest;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.util.Log;

import com.bridemex.drivingtest.inapp.BillingManager;
import com.bridemex.drivingtest.inapp.PurchaseListener;
import com.bridemex.drivingtest.inapp.util.IabResult;
import com.bridemex.drivingtest.model.LicensePermit;
import com.bridemex.drivingtest.model.QuestionRepository;
import com.bridemex.theorytestukcarfreemium.R;

import java.util.ArrayList;

public final class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener, PurchaseListener {

	/**
	 * Set in onActivityCreated; the click and purchase handlers read it for dialogs and sounds.
	 */
	Context context;

	@Override
	public final void onPurchaseResult( int result, IabResult iabResult, Object data ) {
		Log.d("settings", iabResult.toString());
		// Every result is logged, but only code 2 acts, and only when the restore succeeded and
		// the pro upgrade SKU is owned.
		switch (result) {
		// purchases restored
		case 2:
			if (iabResult.isSuccess()) {
				BillingManager iab = BillingManager.getInstance();
				String infAppId = getString(R.string.sku_pro_upgrade);
				if( iab.isPurchased( infAppId ) ) {
					PreferenceCategory group = (PreferenceCategory)findPreference( "pref_key_settings" );
					Preference restorePurchases = group.findPreference( "pref_key_restore_purchases" );
					// Once the upgrade is owned, the restore entry is removed and a congratulation
					// dialog is shown.
					group.removePreference( restorePurchases );
					AppGlobals.showDialog( context,
						context.getString( R.string.congratulation ),
						context.getString( R.string.message_restore ),
						context.getString(R.string.ok)
					);
				}
			}
			break;

		}
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		context = getActivity();
	}

	@Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.preferences);

		PreferenceCategory group = (PreferenceCategory)findPreference("pref_key_tests");
		ArrayList permits = QuestionRepository.getPermits();
	    ListPreference listPref = (ListPreference)group.findPreference("pref_key_select_permission");
		// A list with one permit or none offers no choice, so the whole tests group is removed
		// from the root screen.
		if( permits.size() > 1 ) {
			String[] entries = new String[permits.size()];
			String[] entryValues = new String[permits.size()];
			for( int i = 0; i < permits.size(); i++ ) {
				LicensePermit permit = (LicensePermit)permits.get(i);
				// A permit named Car with id C gives the entry "Car (C)" and the stored value "C".
				entries[i] = String.format("%s (%s)", permit.name, permit.id);
				entryValues[i] = permit.id;
			}
		    listPref.setEntries(entries);
		    listPref.setEntryValues(entryValues);
		} else {
		    PreferenceScreen root = (PreferenceScreen)findPreference("pref_key_screen");
		    root.removePreference( group );
		}
		
		group = (PreferenceCategory)findPreference("pref_key_settings");
		Preference restorePurchases = group.findPreference( "pref_key_restore_purchases" );
		// The restore entry is removed on every creation, before any billing result arrives.
		group.removePreference( restorePurchases );

		Preference social = findPreference("pref_key_social");
		getPreferenceScreen().removePreference(social);

		// Paired with the unregister call in onDestroy, so billing results stop reaching a
		// destroyed fragment.
		BillingManager.register(this);
    }

	@Override
	public final void onDestroy() {
		super.onDestroy();
		BillingManager.unregister(this);
	}

	@Override
	public final void onPause() {
		super.onPause();
		// Paired with the registration in onResume, so changes are heard only while the screen is
		// in the foreground.
		getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	public final boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {

		String key = preference.getKey();
		Log.d("PREF", "click: " + key);
		SoundPlayer.playSound(R.raw.click, context);

		// Keys are compared in turn; the follow-us key matches but does nothing.
		if( key.equals("pref_key_reset_scores") ) {
			AppGlobals.showDialog( context,
				getString( R.string.opc_reset_scores ),
				getString( R.string.msg_reset ),
				getString( R.string.no ),
				getString( R.string.yes ),
				new CancelClickListener( this ),
				new ResetScoresClickListener( this )
			);
		} else if( key.equals("pref_key_restore_purchases") ) {
			if( BillingManager.canRestore() ) {
				BillingManager.restorePurchases();
			}
		} else
		if( key.equals("pref_key_instructions") ) {
			Intent i = new Intent(getActivity(), VisorActivity.class);
		    i.putExtra("title", getActivity().getString( R.string.title_help ));
		    // The help page path comes from QuestionRepository.getDocPath and is loaded from the
		    // app assets by VisorActivity.
		    i.putExtra("url", "file:///android_asset/" + QuestionRepository.getDocPath( "help.html" ));
		    startActivity(i);
		} else
		if( key.equals("pref_key_about") ) {
			AppGlobals.showDialog( context,
				AppGlobals.getAboutTitle(),
				context.getString( R.string.about_text ),
				context.getString(R.string.ok)
			);
		} else
		if( key.equals("pref_key_follow_us") ) {
		}

		// Every click is still passed on to the superclass, which supplies the return value.
		return super.onPreferenceTreeClick(preferenceScreen, preference);
	}
	
	@Override
	public final void onResume() {
		super.onResume();
		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		Log.d("PREF", "change: " + key);
		
		if( key.equals("pref_key_select_permission") ) {
			// "C" is used when no permit value is stored.
			String permission = sharedPreferences.getString( key, "C" );
			AppGlobals.setPermission(permission);
		}		
	}

}
