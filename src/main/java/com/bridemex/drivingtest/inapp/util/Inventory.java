/*
 * Keeps purchases keyed by SKU and a separate SKU map, both empty on construction, and answers
 * ownership lookups from the purchase map.
 */
package com.bridemex.drivingtest.inapp.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class Inventory
{
    public boolean hasPurchase(String sku) { return purchaseMap.containsKey(sku); }

    /**
     * Returns the SKUs of all purchases whose item type equals s; an empty list if none match.
     */
    final List getAllOwnedSkus(String s)
    {
        List arraylist = new ArrayList();
        for(Iterator iterator = purchaseMap.values().iterator(); iterator.hasNext();){
            Purchase purchase = (Purchase)iterator.next();
            if(purchase.itemType.equals(s))
                arraylist.add(purchase.sku);
        }

        return arraylist;
    }

    Map skuMap;
    Map purchaseMap;

    Inventory()
    {
        skuMap = new HashMap();
        purchaseMap = new HashMap();
    }
}
