package com.bridemex.drivingtest.inapp;

import com.bridemex.drivingtest.inapp.util.IabResult;

/**
 * Receives the billing statuses of BillingManager: 1 purchase done (main listener), 2 inventory
 * query done, 3 purchase flow done with the Purchase as data (registered listeners).
 */
public interface PurchaseListener
{
    void onPurchaseResult(int status, IabResult result, Object data);
}
