/*
 * Stores a user's login, passwords and session tokens in one private SharedPreferences file,
 * encrypting each secret with KeystoreManager under a single key alias. Secrets go through
 * putEncrypted and getDecrypted, which also keep a plaintext copy in a map shared by every keeper
 * built from the same application context, so a known value is served from memory. The login, the
 * social auth type and the set of users already offered fingerprint login are written unencrypted.
 * Passing null to a secret's setter clears it from both memory and disk.
 */
package group.flowbird.mpp.fingerprint;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

import group.flowbird.mpp.utils.KeystoreManager;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

/**
 * Keeps the login, the passwords (encrypted with the Android keystore) and the session tokens.
 */
public class CredentialsKeeper {

    /**
     * Stored by its constant name and read back with valueOf, so renaming a constant makes
     * getSocialAuthType throw for users who already have the old name saved.
     */
    public enum SocialAuthType { FACEBOOK, GOOGLE }

    private static final String TAG = "CredentialsKeeper";
    private static final String PREFS = "credentials";
    private static final String KEY_ALIAS = "credentials_key";
    private static final String LOGIN = "login";
    private static final String PASSWORD = "password";
    /**
     * The login is appended to this prefix, so each login has its own key: login "jdoe" is kept
     * under "fingerprint_password_jdoe".
     */
    private static final String FINGERPRINT_PASSWORD = "fingerprint_password_";
    /**
     * Holds a string set of logins, not an encrypted value.
     */
    private static final String SUGGESTED_USERS = "suggested_fingerprint_users";
    private static final String SOCIAL_TOKEN = "social_token";
    private static final String SOCIAL_TYPE = "social_type";
    private static final String JWT_ACCESS = "jwt_access_token";
    private static final String JWT_REFRESH = "jwt_refresh_token";
    private static final String YB_TOKEN = "yb_user_token";

    @Inject
    public DynamicUiParamsManager dynamicUiParamsManager;

    /** The values of each running application, shared by all its keepers. */
    private static final Map<Context, Map<String, String>> SESSIONS = new WeakHashMap<>();

    private final SharedPreferences prefs;
    /**
     * This is the ConcurrentHashMap taken from SESSIONS. It accepts no null values, which is why
     * putEncrypted removes the key instead of storing null.
     */
    private final Map<String, String> sessionValues;
    private final KeystoreManager keystoreManager = new KeystoreManager();

    public CredentialsKeeper(Context context) {
        Context app = context.getApplicationContext();
        prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // WeakHashMap is not thread-safe, and the lookup and insert must happen as one step so
        // that two keepers created at once share one map. The weak key lets the entry go once the
        // application context is unreachable.
        synchronized (SESSIONS) {
            Map<String, String> values = SESSIONS.get(app);
            if (values == null) {
                values = new ConcurrentHashMap<>();
                SESSIONS.put(app, values);
            }
            sessionValues = values;
        }
    }

    /**
     * Values stay readable for the rest of the process even where no Android keystore exists to
     * persist them (then they are not kept across restarts).
     */
    private void putEncrypted(String key, String value) {
        // A null value clears the credential from memory and from disk.
        if (value == null) {
            sessionValues.remove(key);
            prefs.edit().remove(key).apply();
            return;
        }
        // The value is put in memory before encryption is tried, so it stays readable for this
        // process even when encryption throws.
        sessionValues.put(key, value);
        String encrypted = null;
        try {
            encrypted = keystoreManager.encryptString(KEY_ALIAS, value);
        } catch (RuntimeException e) {
            Log.w(TAG, "No keystore to persist credentials: " + e);
        }
        // When encryption fails, the old ciphertext is removed so a stale value is not decrypted
        // after a restart.
        if (encrypted == null) {
            prefs.edit().remove(key).apply();
        } else {
            prefs.edit().putString(key, encrypted).apply();
        }
    }

    private String getDecrypted(String key) {
        // Memory is checked first. On a miss the stored ciphertext is decrypted, and a missing
        // preference passes null into decryptString. Any RuntimeException is logged and leaves the
        // result null.
        String value = sessionValues.get(key);
        if (value == null) {
            try {
                value = keystoreManager.decryptString(KEY_ALIAS, prefs.getString(key, null));
            } catch (RuntimeException e) {
                Log.w(TAG, "No keystore to read credentials: " + e);
            }
            // Only found values are cached, so an absent credential is looked up in preferences
            // again on every call.
            if (value != null) {
                sessionValues.put(key, value);
            }
        }
        return value;
    }

    /**
     * The login is kept in plain text and is not held in the session map.
     */
    public String getLogin() {
        return prefs.getString(LOGIN, null);
    }

    public void saveLogin(String login) {
        prefs.edit().putString(LOGIN, login).apply();
    }

    public String getPassword() {
        return getDecrypted(PASSWORD);
    }

    public void savePassword(String password) {
        putEncrypted(PASSWORD, password);
    }

    /** The password unlocked by biometry is kept per login; null removes the current login's one. */
    public void saveFingerprintPassword(String password) {
        // Keyed by the saved login. saveLogin must run first, and with no saved login nothing is
        // stored or removed.
        String login = getLogin();
        if (login != null) {
            putEncrypted(FINGERPRINT_PASSWORD + login, password);
        }
    }

    public String getFingerprintPassword(String login) {
        return getDecrypted(FINGERPRINT_PASSWORD + login);
    }

    public boolean isFingerprintEnabled(String login) {
        // False both when nothing was enrolled and when the stored value cannot be decrypted.
        return getFingerprintPassword(login) != null;
    }

    /** Users who have already been offered fingerprint login. */
    public void addSuggestFingerprintUser(String login) {
        // The set from getStringSet is copied before adding, because SharedPreferences forbids
        // changing the returned set.
        Set<String> users = new HashSet<>(prefs.getStringSet(SUGGESTED_USERS, new HashSet<>()));
        users.add(login);
        prefs.edit().putStringSet(SUGGESTED_USERS, users).apply();
    }

    public boolean isFingerprintSuggested(String login) {
        return prefs.getStringSet(SUGGESTED_USERS, new HashSet<>()).contains(login);
    }

    public void setSocialAuthData(String token) {
        setSocialAuthData(token, null);
    }

    /**
     * A null type removes any stored type, so the one-argument overload always clears it.
     */
    public void setSocialAuthData(String token, SocialAuthType type) {
        putEncrypted(SOCIAL_TOKEN, token);
        if (type == null) {
            prefs.edit().remove(SOCIAL_TYPE).apply();
        } else {
            prefs.edit().putString(SOCIAL_TYPE, type.name()).apply();
        }
    }

    public SocialAuthType getSocialAuthType() {
        String type = prefs.getString(SOCIAL_TYPE, null);
        // valueOf throws IllegalArgumentException for a stored name that matches no constant.
        return type == null ? null : SocialAuthType.valueOf(type);
    }

    public void saveJwtAccessToken(String token) {
        putEncrypted(JWT_ACCESS, token);
    }

    public String getJwtAccessToken() {
        return getDecrypted(JWT_ACCESS);
    }

    public void saveJwtRefreshToken(String token) {
        putEncrypted(JWT_REFRESH, token);
    }

    public String getJwtRefreshToken() {
        return getDecrypted(JWT_REFRESH);
    }

    public void saveYBUserToken(String token) {
        putEncrypted(YB_TOKEN, token);
    }
}
