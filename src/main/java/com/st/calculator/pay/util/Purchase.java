package com.st.calculator.pay.util;

/**
 * One owned product: its id (sku) and its type ("inapp" or "subs").
 */
public class Purchase {
    String mItemType;
    String mSku;

    /**
     * The type comes before the sku. Both are strings, so swapping them still compiles.
     */
    public Purchase(String itemType, String sku) {
        mItemType = itemType;
        mSku = sku;
    }

    public String getItemType() { return mItemType; }
    public String getSku() { return mSku; }
}
