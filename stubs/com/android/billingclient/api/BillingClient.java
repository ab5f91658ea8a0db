/* Stand-in for Google Play Billing: only the product type constant used here. */
package com.android.billingclient.api;

public class BillingClient {
    public static final class ProductType {
        public static final String INAPP = "inapp";

        private ProductType() {
        }
    }
}
