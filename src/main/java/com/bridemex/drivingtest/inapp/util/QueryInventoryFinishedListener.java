/*
 * Callback receiving an inventory query's result and the inventory it produced.
 */
package com.bridemex.drivingtest.inapp.util;

public interface QueryInventoryFinishedListener
{
    void onQueryInventoryFinished(IabResult iabresult, Inventory inventory);
}
