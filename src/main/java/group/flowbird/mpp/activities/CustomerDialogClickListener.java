/*
 * Forwards a click on a dialog view to one of two static NoTitleActivity handlers, passing the
 * activity, customer model and dialog stored at construction along with the clicked view, so the
 * handler can act on the customer and close that dialog.
 */
package group.flowbird.mpp.activities;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import group.flowbird.mpp.model.customer.CustomerModel;

public final class CustomerDialogClickListener implements View.OnClickListener {
    // Selects which handler onClick forwards to.
    public final int kind;
    public final NoTitleActivity activity;
    public final CustomerModel customer;
    public final AlertDialog dialog;

    public CustomerDialogClickListener(NoTitleActivity noTitleActivity, CustomerModel customerModel, AlertDialog alertDialog, int kind) {
        this.kind = kind;
        this.activity = noTitleActivity;
        this.customer = customerModel;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                NoTitleActivity.acceptOffersEmailNoListener$lambda$1(this.activity, this.customer, this.dialog, view);
                return;
            // Only kind 0 picks the "no" handler; every other value, not just 1, picks the "yes"
            // handler.
            default:
                NoTitleActivity.acceptOffersEmailYesListener$lambda$0(this.activity, this.customer, this.dialog, view);
                return;
        }
    }
}
