// Part of the billing stand-in: the store itself. It starts with no product and no purchase, so
// the app sees an unpaid user. Only tests call addProduct, markPaid and reset; nothing in the app
// or its start does.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BillingStore {
    private static final Map<String, SkuDetails> products = new LinkedHashMap<>();
    private static final Set<String> paid = new HashSet<>();
    private static final List<Purchase> purchases = new ArrayList<>();

    private BillingStore() {
    }

    public static synchronized void addProduct(String sku, String skuType, String price) {
        products.put(sku, new SkuDetails(sku, skuType, price));
    }

    /** The next purchase flow for this product is paid instead of cancelled. */
    public static synchronized void markPaid(String sku) {
        paid.add(sku);
    }

    public static synchronized void reset() {
        products.clear();
        paid.clear();
        purchases.clear();
    }

    static synchronized SkuDetails product(String sku) {
        return products.get(sku);
    }

    static synchronized Purchase pay(SkuDetails details) {
        if (!paid.contains(details.getSku())) {
            return null;
        }
        Purchase purchase = new Purchase(details.getSku(), details.getType(), "token-" + details.getSku() + "-" + purchases.size());
        purchases.add(purchase);
        return purchase;
    }

    static synchronized boolean acknowledge(String purchaseToken) {
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                purchase.acknowledged = true;
                return true;
            }
        }
        return false;
    }

    static synchronized List<Purchase> purchases(String skuType) {
        List<Purchase> result = new ArrayList<>();
        for (Purchase purchase : purchases) {
            if (purchase.skuType.equals(skuType)) {
                result.add(purchase);
            }
        }
        return result;
    }
}
