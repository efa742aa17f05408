/*
 * Upgrade screen that lists every category and shows totals for questions and categories. The
 * in-app upgrade button starts a BillingManager purchase when billing is ready, and a second
 * button opens a store page. Billing activity results with request code 4000 go back to
 * BillingManager, which then reports to onPurchaseResult through the listener registered in
 * onCreate. A successful result 3 for the upgrade SKU sets the pro flag and shows a dialog that
 * closes this screen when dismissed.
 */
package com.bridemex.drivingtest;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bridemex.drivingtest.inapp.BillingManager;
import com.bridemex.drivingtest.inapp.PurchaseListener;
import com.bridemex.drivingtest.inapp.util.IabResult;
import com.bridemex.drivingtest.inapp.util.Purchase;
import com.bridemex.drivingtest.model.Database;
import com.bridemex.drivingtest.model.QuestionRepository;
import com.bridemex.theorytestukcarfreemium.R;

import java.util.ArrayList;

public class GoProActivity extends AppActivity
		implements View.OnClickListener, PurchaseListener {
	ListView list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.go_pro);

		// With state 0 the button is hidden; an invisible view gets no clicks, so the listener
		// below never fires then.
		if(AppGlobals.getProUpgradeState() == 0)
			findViewById(R.id.bt_upgrade_to_pro).setVisibility(View.INVISIBLE);
		findViewById(R.id.bt_upgrade_to_pro).setOnClickListener(this);

		findViewById(R.id.bt_buy_pro).setOnClickListener(this);

		list = (ListView)findViewById(R.id.list_view);
		
		// Passes "%" rather than AppGlobals.selectedPermission, which the other screens use, and
		// the result feeds both the list and the category count.
		ArrayList categories = QuestionRepository.getCategoriesForPermit("%", true);
		list.setAdapter(new GoProCategoryAdapter(this, categories));
		
		TextView text = (TextView)findViewById(R.id.txt_questions);
		Database db = QuestionRepository.getDatabase();
		int questionCount = 0;
		// questionCount stays 0 when the query returns no row; getInt(0) reads the first column of
		// the row that hasRows found.
		if(db.hasRows("SELECT COUNT(*) FROM Questions")) {
			questionCount = db.getInt(0);
		}
		// Closed right after the single read, since nothing else here uses the connection.
		db.close();
		
		String fmtQuestions = getString(R.string.go_pro_questions_fmt, questionCount);
		text.setText(fmtQuestions);
		
		text = (TextView)findViewById(R.id.txt_categories);
		String fmtCategories = getString(R.string.go_pro_categories_fmt, categories.size());
		text.setText(fmtCategories);

		BillingManager.register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BillingManager.unregister(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.bt_upgrade_to_pro:
			// When billing is not ready, the click does nothing.
			if (BillingManager.isReady()) {
				String skuProUpgrade = getString(R.string.sku_pro_upgrade);
				BillingManager.launchPurchase(skuProUpgrade, this);
			}
			break;
		case R.id.bt_buy_pro:
			{
				// The format string has no placeholders, so it comes out unchanged; the intent
				// goes through AppActivity.startActivity.
				String url_uri = String.format("market://details?id=com.example.proapp");
				Intent marketIntent = new Intent(Intent.ACTION_VIEW);
		        marketIntent.setData(Uri.parse(url_uri));
		        startActivity(marketIntent);
			}
		}
	}

	@Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
		super.onActivityResult(requestCode, responseCode, data);

		switch(requestCode) {
		// Results for request code 4000 are passed to BillingManager; any other code is left to
		// the base class.
		case 4000:
			BillingManager.handleActivityResult(requestCode, responseCode, data);
			break;
		}
	}

	@Override
	public final void onPurchaseResult(int result, IabResult info, Object obj) {
		// Every result is logged before any check, including failures.
		Log.d("GoPro", info.toString());

		String skuProUpgrade = getString(R.string.sku_pro_upgrade);

		switch(result) {
		case 3: {
			if(info.isSuccess()) {
				Purchase purchase = (Purchase)obj;
				// A null purchase or a different SKU is ignored, so only the upgrade SKU unlocks
				// pro.
				if(purchase != null && purchase.getSku().equals(skuProUpgrade)) {
					AppGlobals.setProUpgrade(true);
					AlertDialog dialog = AppGlobals.createDialog(GoProActivity.this,
							getString(R.string.congratulation),
							getString(R.string.message_buy_full),
							getString(R.string.ok));
					// Dismissing the dialog closes this screen, so the user returns to the screen
					// that opened it.
					dialog.setOnDismissListener(new FinishOnDismissListener(this));
					dialog.show();
				}
			}
		}
		break;
		}
	}
}
