/*
 * Stores a YBUser as two strings in a private preferences file opened on the application context,
 * and reads it back only when both strings are present.
 */
package group.flowbird.mpp.asyn_storage;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import group.flowbird.mpp.asyn_storage.model.YBUser;

/** Keeps the YellowBrick user (login and token) of an earlier app install in private storage. */
public class AsyncStorage {

    private static final String STORAGE_NAME = "group.flowbird.mpp.async_storage";
    private static final String KEY_USERNAME = "yb_user_username";
    private static final String KEY_TOKEN = "yb_user_token";

    private final SharedPreferences preferences;

    public AsyncStorage(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE);
    }

    @Nullable
    public YBUser getYBUser() {
        String username = preferences.getString(KEY_USERNAME, null);
        String token = preferences.getString(KEY_TOKEN, null);
        // A half-saved user, with only one of the two keys, reads as no user.
        if (username == null || token == null) {
            return null;
        }
        return new YBUser(username, token);
    }

    public void saveYBUser(YBUser user) {
        // Both keys go in one edit so they are applied together; apply writes to disk
        // asynchronously.
        preferences.edit()
                .putString(KEY_USERNAME, user.getUsername())
                .putString(KEY_TOKEN, user.getToken())
                .apply();
    }
}
