package com.bridemex.drivingtest.inapp.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.vendor.billing.BillingHelper;

import java.util.List;

/**
 * The app's billing client; it reaches the store only through BillingHelper. Setup answers at
 * once, an inventory query on the main looper (see CallbackRunnable).
 */
public final class IabHelper
{
    QueryInventoryFinishedListener queryInventoryListener;
    PurchaseFinishedListener purchaseListener;
    String purchaseSku;
    int purchaseRequestCode;

    public void startSetup(SetupFinishedListener listener)
    {
        if (BillingHelper.isBillingSupported())
            listener.onSetupFinished(new IabResult(0, "Setup successful."));
        else
            listener.onSetupFinished(new IabResult(3, "Billing not supported."));
    }

    /** Lists the SKUs that the store reports as owned. */
    public void queryInventoryAsync(List skus, QueryInventoryFinishedListener listener)
    {
        queryInventoryListener = listener;
        Inventory inventory = new Inventory();
        for (int i = 0; i < skus.size(); i++) {
            String sku = (String)skus.get(i);
            if (BillingHelper.isOwned(sku))
                inventory.purchaseMap.put(sku, new Purchase("inapp", sku));
        }
        IabResult result = new IabResult(0, "Inventory refresh successful.");
        new Handler(Looper.getMainLooper()).post(new CallbackRunnable(this, result, inventory));
    }

    /** Opens the store's buy screen; the answer comes back through handleActivityResult. */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, PurchaseFinishedListener listener)
    {
        purchaseListener = listener;
        purchaseSku = sku;
        purchaseRequestCode = requestCode;
        activity.startActivityForResult(BillingHelper.getBuyIntent(sku), requestCode);
    }

    /** The store decides the outcome: only a purchase it holds as bought is a success. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode != purchaseRequestCode || purchaseListener == null) return;
        PurchaseFinishedListener listener = purchaseListener;
        purchaseListener = null;
        int response = BillingHelper.getPurchaseResponse(purchaseSku);
        Purchase purchase = response == 0 ? new Purchase("inapp", purchaseSku) : null;
        listener.onPurchaseFinished(new IabResult(response, null), purchase);
    }
}
