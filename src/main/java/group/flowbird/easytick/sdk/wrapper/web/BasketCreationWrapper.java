/*
 * Holds one Media as the body of a basket-creation request.
 */
package group.flowbird.easytick.sdk.wrapper.web;

class BasketCreationWrapper {
    private Media media;

    public BasketCreationWrapper(Media media) {
        this.media = media;
    }
}
