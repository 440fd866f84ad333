/*
 * Runs a handler when a dialog is dismissed, choosing by code between two handlers whose stored
 * targets have different types.
 */
package group.flowbird.mpp.fragments;

import android.content.DialogInterface;

import group.flowbird.mpp.views.viewFields.MTextInputLayout;

import kotlin.jvm.functions.Function0;

public final class DismissDispatcher implements DialogInterface.OnDismissListener {
    public final int kind;
    /**
     * A Kotlin Function0 for code 0 and an MTextInputLayout for any other code; the cast happens
     * inside onDismiss.
     */
    public final Object target;

    public DismissDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 0:
                AbstractFragment$BlockedInvoiceCoroutine.onDismissPopup((Function0) target, dialog);
                return;
            default:
                BaseEmailLoginFragment.onErrorDialogDismissed((MTextInputLayout) target, dialog);
                return;
        }
    }
}
