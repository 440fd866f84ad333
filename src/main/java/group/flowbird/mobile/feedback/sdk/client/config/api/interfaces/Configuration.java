package group.flowbird.mobile.feedback.sdk.client.config.api.interfaces;

import android.os.Parcelable;

/**
 * Settings of the platform that a report is sent to.
 */
public interface Configuration extends Parcelable {
}
