package com.bridemex.drivingtest.inapp;

import android.app.Activity;
import android.content.Intent;

import com.bridemex.drivingtest.inapp.util.IabHelper;
import com.bridemex.drivingtest.inapp.util.IabResult;
import com.bridemex.drivingtest.inapp.util.Inventory;
import com.bridemex.drivingtest.inapp.util.Purchase;
import com.bridemex.drivingtest.inapp.util.PurchaseFinishedListener;
import com.bridemex.drivingtest.inapp.util.QueryInventoryFinishedListener;
import com.bridemex.drivingtest.inapp.util.SetupFinishedListener;

import java.util.ArrayList;

/**
 * Static front of in-app billing. An inventory query sends status 2 to the main listener and the
 * registered ones; a finished purchase flow sends 3 (with the Purchase) to the registered ones,
 * then 1 to the main listener.
 */
public final class BillingManager
		implements SetupFinishedListener, QueryInventoryFinishedListener, PurchaseFinishedListener
{
	static final int PURCHASE_REQUEST = 4000;
	static final BillingManager instance = new BillingManager();
	static final ArrayList listeners = new ArrayList();
	static ArrayList skuList;
	static PurchaseListener listener;
	static IabHelper helper;
	static Inventory inventory;
	static boolean ready;

	private BillingManager() {}

	public static BillingManager getInstance() { return instance; }
	public static void setSkuList(ArrayList skus) { skuList = skus; }
	public static void setListener(PurchaseListener l) { listener = l; }
	public static void register(PurchaseListener l) { if (!listeners.contains(l)) listeners.add(l); }
	public static void unregister(PurchaseListener l) { listeners.remove(l); }
	public static boolean isReady() { return ready; }
	public static boolean canRestore() { return ready; }
	public static Inventory getInventory() { return inventory; }

	/** True when the last inventory query lists the SKU as owned. */
	public boolean isPurchased(String sku) { return inventory != null && inventory.hasPurchase(sku); }

	/**
	 * The key is a placeholder and is never checked: the store stand-in signs nothing. Setup
	 * answers at once; a successful one queries the inventory.
	 */
	public static void startSetup(Activity activity, String key)
	{
		ready = false;
		inventory = null;
		helper = new IabHelper();
		helper.startSetup(instance);
	}

	public static void dispose()
	{
		helper = null;
		listener = null;
		inventory = null;
		ready = false;
	}

	/** Re-queries the inventory, so the new purchase comes back with status 2. */
	public static void onPurchaseCompleted() { restorePurchases(); }

	public static void restorePurchases()
	{
		if (ready) helper.queryInventoryAsync(skuList, instance);
	}

	public static void launchPurchase(String sku, Activity activity)
	{
		if (ready) helper.launchPurchaseFlow(activity, sku, PURCHASE_REQUEST, instance);
	}

	public static void handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (helper != null) helper.handleActivityResult(requestCode, resultCode, data);
	}

	public void onSetupFinished(IabResult result)
	{
		ready = result.isSuccess();
		if (ready) helper.queryInventoryAsync(skuList, this);
	}

	public void onQueryInventoryFinished(IabResult result, Inventory inv)
	{
		// An answer that arrives after dispose() is dropped.
		if (helper == null) return;
		if (result.isSuccess()) inventory = inv;
		dispatch(2, result, inv);
	}

	public void onPurchaseFinished(IabResult result, Purchase purchase)
	{
		dispatch(3, result, purchase);
		dispatch(1, result, purchase);
	}

	/** Statuses 1 and 2 go to the main listener, 2 and 3 to the registered ones. */
	static void dispatch(int status, IabResult result, Object data)
	{
		if (status != 3 && listener != null) listener.onPurchaseResult(status, result, data);
		if (status == 1) return;
		// A copy, so a listener may unregister while it is called.
		Object[] all = listeners.toArray();
		for (int i = 0; i < all.length; i++)
			((PurchaseListener)all[i]).onPurchaseResult(status, result, data);
	}
}
