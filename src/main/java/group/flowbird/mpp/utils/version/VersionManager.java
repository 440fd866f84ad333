/*
 * Parses the minimum and latest version strings and the installed app's version name, then reports
 * whether the app is below either one. All parsing happens once, in the constructor. Any invalid
 * string is logged and reported, and the fields not yet assigned stay null, which makes both
 * checks return false.
 */
package group.flowbird.mpp.utils.version;

import android.content.Context;
import android.content.pm.PackageManager;

import group.flowbird.mpp.utils.BkLog;
import group.flowbird.mpp.utils.FabricUtils;

public class VersionManager {

    public Version minimumVersion;
    public Version latestVersion;
    public Version currentVersion;

    public VersionManager(
            Context context,
            String minimumVersionAsString,
            String latestVersionAsString
    ) {
        // Fields are assigned in the order minimum, latest, current. An invalid latest string
        // therefore leaves latestVersion and currentVersion null but keeps minimumVersion.
        try {
            this.minimumVersion = new Version(minimumVersionAsString);
            this.latestVersion = new Version(latestVersionAsString);

            AppVersionProvider provider = new AppVersionProvider();
            String appVersionName = "";
            try {
                appVersionName = provider.getActualVersion(context);
            } catch (PackageManager.NameNotFoundException e) {
                // the empty name is rejected below as an invalid version
            }
            // An empty name fails the Version format check here and lands in the catch below.
            this.currentVersion = new Version(appVersionName);
        } catch (IllegalArgumentException e) {
            String message = e.getMessage();
            BkLog.d("VersionManager", message);
            FabricUtils.logCrash(message, e);
        }
    }

    public boolean isUpdateAvailable() {
        boolean result = false;
        if (currentVersion != null && latestVersion != null) {
            // True only when the installed version is strictly below the latest one, for example
            // 2.3 against 2.4.
            result = currentVersion.compareTo(latestVersion) < 0;
        }
        return result;
    }

    public boolean isUpdateMandatory() {
        boolean result = false;
        if (currentVersion != null && minimumVersion != null) {
            // A version equal to the minimum does not require an update; only strictly lower
            // versions do.
            result = currentVersion.compareTo(minimumVersion) < 0;
        }
        return result;
    }

}
