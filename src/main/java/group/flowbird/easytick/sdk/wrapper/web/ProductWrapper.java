/*
 * Holds one product string, used as a validation response's data.
 */
package group.flowbird.easytick.sdk.wrapper.web;

class ProductWrapper {
    String product;
    public ProductWrapper(String product) {
        this.product = product;
    }
}
