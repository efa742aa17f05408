package com.bridemex.drivingtest.inapp.util;

/**
 * A product the store reports as bought.
 */
public final class Purchase
{
    String itemType;
    String sku;

    Purchase(String type, String productSku)
    {
        itemType = type;
        sku = productSku;
    }

    public String getSku() { return sku; }
}
