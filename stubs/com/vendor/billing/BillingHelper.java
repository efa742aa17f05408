package com.vendor.billing;

import android.content.Intent;

import java.util.HashSet;

/**
 * Stand-in for the vendor's billing client: the store is not part of this build. It answers
 * unpaid: billing is available, nothing is owned and a purchase flow ends cancelled. Only a
 * test's own recordPurchase makes a product bought (no app code calls it). The state is static,
 * so the test and the app see the same store.
 */
public class BillingHelper
{
	static final HashSet owned = new HashSet();

	/** Test only: the store holds sku as bought. */
	public static void recordPurchase(String sku) { owned.add(sku); }

	/** Test only: the store forgets every purchase. */
	public static void clearPurchases() { owned.clear(); }

	public static boolean isBillingSupported() { return true; }

	public static boolean isOwned(String sku) { return owned.contains(sku); }

	/** The store's buy screen for sku. */
	public static Intent getBuyIntent(String sku) { return new Intent("com.vendor.billing.BUY").putExtra("sku", sku); }

	/** Outcome of the purchase flow of sku: 0 when bought, else 1 (cancelled). */
	public static int getPurchaseResponse(String sku) { return owned.contains(sku) ? 0 : 1; }
}
