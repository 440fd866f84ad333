package group.flowbird.mpp.views;

/** Told about the loads of a remote image view. */
public interface RemoteImageViewListener {
}
