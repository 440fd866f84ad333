/*
 * Holds one Media as the body of a data block request.
 */
package group.flowbird.easytick.sdk.wrapper.web;

class GetDataBlockRequestBodyWrapper {
    Media media;

    public GetDataBlockRequestBodyWrapper(Media media) {
        this.media = media;
    }
}
