/*
 * Response whose data member holds one ProductWrapper.
 */
package group.flowbird.easytick.sdk.wrapper.web;

class ResponseValidateProduct {
    ProductWrapper data;
}
