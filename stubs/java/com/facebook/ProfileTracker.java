/* Stand-in for the Facebook SDK's profile tracker (see com.facebook.login.LoginManager). */
package com.facebook;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ProfileTracker {

    private static final List<ProfileTracker> TRACKING = new CopyOnWriteArrayList<>();

    protected ProfileTracker() {
        TRACKING.add(this);
    }

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    public void stopTracking() {
        TRACKING.remove(this);
    }

    static void changed(Profile oldProfile, Profile currentProfile) {
        // Synchronous here, unlike the SDK's broadcast-based delivery.
        for (ProfileTracker tracker : TRACKING) tracker.onCurrentProfileChanged(oldProfile, currentProfile);
    }
}
