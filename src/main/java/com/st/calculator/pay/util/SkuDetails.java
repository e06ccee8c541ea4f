/*
 * Holds one product entry parsed from a JSON string and keeps the raw text for toString. The first
 * constructor argument is stored as sku as given, not parsed.
 */
package com.st.calculator.pay.util;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    String json;
    String productId;
    String sku;
    String type;
    String price;
    String title;
    String description;

    public SkuDetails(String jsonSkuDetails, String json) throws JSONException {
        this.sku = jsonSkuDetails;
        this.json = json;
        // Malformed JSON throws JSONException out of the constructor. optString returns an empty
        // string rather than null for a missing key, so absent fields become empty.
        JSONObject o = new JSONObject(this.json);
        this.productId = o.optString("productId");
        this.type = o.optString("type");
        this.price = o.optString("price");
        this.title = o.optString("title");
        this.description = o.optString("description");
    }

    public String getProductId() {
        return productId;
    }

    @Override
    public String toString() {
        return "SkuDetails:" + json;
    }
}
