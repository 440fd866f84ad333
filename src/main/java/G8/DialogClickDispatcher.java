/*
 * Routes a dialog button click to one of six handlers chosen by kind. Each handler casts the
 * shared target to the type it expects, so the constructor's kind and target must match, or the
 * first click fails with a ClassCastException. Kinds 0 to 4 are matched explicitly, and any other
 * value goes to the fingerprint handler.
 */
package G8;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import androidx.appcompat.app.AlertDialog;
import androidx.biometric.BiometricViewModel;
import androidx.biometric.FingerprintDialogFragment;
import androidx.preference.ListPreferenceDialogFragment;

import com.alipay.sdk.app.j_2;
import com.facebook.react.bridge.Callback;
import com.microsoft.codepush.react.CodePushUtils;

import exceptions.UnknownValueException;

import java.lang.ref.WeakReference;

import webclient.SslErrorPrompt;

public final class DialogClickDispatcher implements DialogInterface.OnClickListener {
    // selects which target type and behaviour this listener serves
    public final int kind;
    /**
     * Held as Object so one listener class serves every kind; for kind 4 it is a WeakReference and
     * not the view model itself.
     */
    public final Object target;

    public DialogClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind at 4 and holds the view model only weakly, so an open dialog does not keep it
     * from being collected.
     */
    public DialogClickDispatcher(BiometricViewModel viewModel) {
        this.kind = 4;
        this.target = new WeakReference<>(viewModel);
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        switch(this.kind) {
            case 0:
                dismissAlertDialog((AlertDialog)this.target, dialogInterface, which);
                return;
            case 1:
                denySslError((SslErrorPrompt) this.target, dialogInterface, which);
                return;
            case 2:
                selectListEntry((ListPreferenceDialogFragment)this.target, dialogInterface, which);
                return;
            case 3:
                this.invokeCallback(dialogInterface, which);
                return;
            case 4:
                notifyNegativeButton((WeakReference<?>)this.target, dialogInterface, which);
                return;
            default:
                notifyFingerprintNegativeButton((FingerprintDialogFragment)this.target, dialogInterface, which);
        }
    }

    /**
     * Cancels the dialog first, then reports the button to the callback: BUTTON_NEGATIVE (-2)
     * sends 1 and BUTTON_POSITIVE (-1) sends 0. If cancel throws, the error is logged and the
     * callback is never called. Any other button id raises UnknownValueException, which is caught
     * and logged, so the callback is not called then either.
     */
    private final void invokeCallback(DialogInterface dialogInterface, int which) {
        try {
            dialogInterface.cancel();
        } catch (Throwable e) {
            CodePushUtils.log(e);
            return;
        }
        Callback callback = (Callback)this.target;
        try {
            if (which != -2) {
                if (which != -1) {
                    throw new UnknownValueException("Unknown button ID pressed.");
                }
                callback.invoke(0);
                return;
            }
            callback.invoke(1);
        } catch (Throwable e) {
            CodePushUtils.log(e);
        }
    }

    /**
     * Ignores which button was pressed; any click dismisses the stored dialog.
     */
    private final void dismissAlertDialog(AlertDialog target, DialogInterface dialogInterface, int which) {
        target.dismiss();
    }

    /**
     * Cancels the SSL error so the page load does not go on, passes the "net", "SSLDenied" and "1"
     * values with the context's c to the statistic call, then finishes the hosting activity.
     */
    private final void denySslError(SslErrorPrompt target, DialogInterface dialogInterface, int which) {
        ((SslErrorHandler)target.sslErrorHandler).cancel();
        com.alipay.sdk.app.statistic.a_2.a(((com.alipay.sdk.app.b_2)target.sdkContext).c, "net", "SSLDenied", "1");
        j_2.a(j_2.c());
        ((Activity)target.activity).finish();
    }

    /**
     * Copies the clicked position into the fragment's i before replaying the click as
     * BUTTON_POSITIVE (-1), so the fragment's own handler sees the new value when it runs; the
     * dialog is dismissed afterwards.
     */
    private final void selectListEntry(ListPreferenceDialogFragment target, DialogInterface dialogInterface, int which) {
        target.i = which;
        target.onClick(dialogInterface, -1);
        dialogInterface.dismiss();
    }

    /**
     * Does nothing once the view model has been collected; otherwise calls e(true) on it.
     */
    private final void notifyNegativeButton(WeakReference<?> target, DialogInterface dialogInterface, int which) {
        if (target.get() != null) {
            ((BiometricViewModel)target.get()).e(true);
        }
    }

    private final void notifyFingerprintNegativeButton(FingerprintDialogFragment target, DialogInterface dialogInterface, int which) {
        target.C.e(true);
    }
}
