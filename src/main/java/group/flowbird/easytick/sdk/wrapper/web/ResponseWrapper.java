/*
 * Generic response pairing a Result with a data payload of type T, built either empty or with both
 * values.
 */
package group.flowbird.easytick.sdk.wrapper.web;

import group.flowbird.easytick.sdk.bean.Result;

class ResponseWrapper<T> {

    Result result;

    T data;

    public ResponseWrapper() {
    }

    public ResponseWrapper(Result result, T data) {
        this.result = result;
        this.data = data;
    }
}
