// Stand-in for the Batch push and engagement SDK (no registry serves it): the profile is kept in
// memory, events are recorded there, and no push token is ever known.
package com.batch.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Batch {

    private Batch() {
    }

    public static final class Profile {

        private static String customId;
        private static String region;
        private static String language;
        private static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<>());

        private Profile() {
        }

        public static void identify(String id) {
            customId = id;
        }

        public static void trackEvent(String event) {
            EVENTS.add(event);
        }

        public static ProfileEditor editor() {
            return new ProfileEditor();
        }
    }

    public static final class ProfileEditor {

        private String region;
        private String language;

        public ProfileEditor setRegion(String region) {
            this.region = region;
            return this;
        }

        public ProfileEditor setLanguage(String language) {
            this.language = language;
            return this;
        }

        public void save() {
            Profile.region = region;
            Profile.language = language;
        }
    }

    public static final class Messaging {

        private Messaging() {
        }

        /** Shows the in-app message waiting for display, if any; the stand-in never has one. */
        public static boolean showPendingMessage(android.app.Activity activity) {
            return false;
        }
    }

    public static final class Push {

        private Push() {
        }

        public static String getLastKnownPushToken() {
            return null;
        }
    }
}
