package group.flowbird.mpp.views;

/** A view that shows an image loaded from a URL, with a default image until it arrives. */
public interface RemoteImageViewInterface {

    void cancelLoading();

    void resetImageToDefault();

    void setDefaultImageResource(int resId);

    void setDefaultImageResource(int resId, boolean invertBig);

    void setListener(RemoteImageViewListener listener);

    void startLoading(String url, boolean invertBig);

    void startLoading(String url, boolean invertBig, String filename);

    void startLoading(String url, boolean invertBig, String filename, boolean makeItClear);
}
