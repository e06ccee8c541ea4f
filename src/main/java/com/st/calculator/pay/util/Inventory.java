package com.st.calculator.pay.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds product details and purchases keyed by product id; a later entry with the same id replaces
 * the earlier one.
 */
public class Inventory {
    Map<String, SkuDetails> skuDetailsMap = new HashMap<>();
    Map<String, Purchase> purchaseMap = new HashMap<>();

    Inventory() {
    }

    /**
     * Returns purchase information for a given product, or null if there is no purchase.
     */
    public Purchase getPurchase(String sku) {
        return purchaseMap.get(sku);
    }

    /**
     * Returns a list of all owned product IDs of a given type
     */
    List<String> getPurchaseSkusOfType(String itemType) {
        // Returns an empty list, never null, when nothing of that type is owned.
        List<String> result = new ArrayList<String>();
        for (Purchase p : purchaseMap.values()) {
            // Comparing from the purchase side means a null itemType argument matches nothing
            // instead of throwing.
            if (p.getItemType().equals(itemType)) result.add(p.getSku());
        }
        return result;
    }

    void addSkuDetails(SkuDetails d) {
        skuDetailsMap.put(d.getProductId(), d);
    }

    void addPurchase(Purchase p) {
        purchaseMap.put(p.getSku(), p);
    }
}
