/* Stand-in for Google Play Billing: product descriptor used to build a product-details query. */
package com.android.billingclient.api;

public class QueryProductDetailsParams {
    public static class Product {
        private final String productId;
        private final String productType;

        private Product(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductType() {
            return productType;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private String productId;
            private String productType;

            public Builder setProductId(String productId) {
                this.productId = productId;
                return this;
            }

            public Builder setProductType(String productType) {
                this.productType = productType;
                return this;
            }

            /**
             * Builds even when product id or type was never set, whereas Play Billing's build()
             * throws for either missing value.
             */
            public Product build() {
                return new Product(productId, productType);
            }
        }
    }
}
