/*
 * Stand-in for Google Sign-In (play-services-auth), which is not rebuilt here: the sign-in screen
 * is the host's part; its answer is the account that a test's own call hands in, otherwise the
 * sign-in ends cancelled.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    private static GoogleSignInAccount answer;

    private GoogleSignIn() {
    }

    /** The account that the next sign-in picks; null: the user cancels. */
    public static void answerWith(@Nullable GoogleSignInAccount account) {
        answer = account;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(@Nullable Intent data) {
        GoogleSignInAccount account = answer;
        if (data == null || account == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED)));
        }
        return Tasks.forResult(account);
    }
}
