// Part of the billing stand-in: a purchase the store made in a paid flow.
package com.android.billingclient.api;

import java.util.List;

public final class Purchase {
    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }

    private final String sku;
    final String skuType;
    private final String purchaseToken;
    boolean acknowledged;

    Purchase(String sku, String skuType, String purchaseToken) {
        this.sku = sku;
        this.skuType = skuType;
        this.purchaseToken = purchaseToken;
    }

    public String getSku() {
        return sku;
    }

    /**
     * Always PURCHASED in this stub; the library also reports pending and unspecified states.
     */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static final class PurchasesResult {
        private final List<Purchase> purchasesList;

        PurchasesResult(List<Purchase> purchasesList) {
            this.purchasesList = purchasesList;
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
