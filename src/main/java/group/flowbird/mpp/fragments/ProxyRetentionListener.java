/*
 * One object that serves as success, completion and failure listener for Play services Task
 * results and carries a proxyRetention flag. Completion and failure pass the flag, plus the task
 * or the exception, to BaseVerificationCodeFragment handlers. Success instead writes the flag to
 * preferences.
 */
package group.flowbird.mpp.fragments;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import io.sentry.config.a_2;

public final class ProxyRetentionListener implements OnSuccessListener, OnCompleteListener, OnFailureListener {
    // A fragment for the complete and failure callbacks, a context for the success callback
    public final Object target;
    public final boolean proxyRetention;

    public ProxyRetentionListener(Object target, boolean proxyRetention) {
        this.target = target;
        this.proxyRetention = proxyRetention;
    }

    @Override
    public final void onComplete(Task task) {
        // target is cast to BaseVerificationCodeFragment here, so a listener whose target is
        // another kind of Context throws ClassCastException if it is registered for completion.
        BaseVerificationCodeFragment.onTaskComplete((BaseVerificationCodeFragment) this.target, this.proxyRetention, task);
    }

    @Override
    public final void onFailure(Exception exc) {
        BaseVerificationCodeFragment.onSmsUserConsentFailedListener((BaseVerificationCodeFragment) this.target, this.proxyRetention, exc);
    }

    @Override
    public final void onSuccess(Object result) {
        SharedPreferences.Editor edit = a_2.o((Context) this.target).edit();
        // The flag goes under the key proxy_retention. apply updates the in-memory preferences at
        // once and writes to disk in the background.
        edit.putBoolean("proxy_retention", this.proxyRetention);
        edit.apply();
    }
}
