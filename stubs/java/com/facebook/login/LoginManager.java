/*
 * Stand-in for Facebook Login (the Facebook SDK is not rebuilt here): the login screen is
 * Facebook's part; its answer is the user that a test's own call hands in (a profile with an
 * e-mail), otherwise the login ends cancelled. A login signs that user in (current token and
 * profile) and answers the callback registered for the login's callback manager.
 */
package com.facebook.login;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.util.Collection;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public final class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();
    private static Profile answer;

    private final Map<CallbackManager, FacebookCallback<LoginResult>> callbacks = new WeakHashMap<>();
    private LoginBehavior loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** The user that the next login signs in; null: the user cancels. */
    public static void answerWith(Profile user) {
        answer = user;
    }

    public void setLoginBehavior(LoginBehavior behavior) {
        loginBehavior = behavior;
    }

    public void registerCallback(CallbackManager manager, FacebookCallback<LoginResult> callback) {
        callbacks.put(manager, callback);
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        for (CallbackManager manager : callbacks.keySet().toArray(new CallbackManager[0])) {
            logInWithReadPermissions(fragment, manager, permissions);
        }
    }

    public void logInWithReadPermissions(Fragment fragment, CallbackManager manager, Collection<String> permissions) {
        FacebookCallback<LoginResult> callback = callbacks.get(manager);
        if (callback == null) return;
        Profile user = answer;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (user == null) {
                callback.onCancel();
                return;
            }
            AccessToken token = new AccessToken(UUID.randomUUID().toString(), user.getId());
            AccessToken.setCurrentAccessToken(token);
            Profile.setCurrentProfile(user);
            callback.onSuccess(new LoginResult(token));
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }
}
