/*
 * Holds a result and inventory and, when run, passes both to the owner's query-inventory listener.
 */
package com.bridemex.drivingtest.inapp.util;

final class CallbackRunnable implements Runnable {
    final IabHelper      owner;
    final IabResult      result;
    final Inventory      inventory;

    CallbackRunnable(IabHelper iabhelper,  IabResult iabResult, Inventory inventory0)
    {
        owner                           = iabhelper;
        result                          = iabResult;
        inventory                       = inventory0;
    }

    public final void run()
    {
        // The listener is read when run executes, not when the object is built.
        owner.queryInventoryListener.onQueryInventoryFinished(result, inventory);
    }
}
