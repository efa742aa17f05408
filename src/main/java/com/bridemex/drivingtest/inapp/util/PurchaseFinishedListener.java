/*
 * Callback receiving a purchase attempt's result and the resulting purchase.
 */
package com.bridemex.drivingtest.inapp.util;

public interface PurchaseFinishedListener
{
    void onPurchaseFinished(IabResult iabresult, Purchase purchase);
}
