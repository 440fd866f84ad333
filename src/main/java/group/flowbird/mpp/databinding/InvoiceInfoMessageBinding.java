/*
 * Wraps the invoice_info_message layout: a CardView root holding a pay-invoice button and a
 * message text. inflate passes the new tree to bind, which looks up the button and then the text.
 * bind returns an instance only when both are found, and otherwise throws with the first missing
 * id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class InvoiceInfoMessageBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final MButton btnPayYourInvoice;

    @NonNull
    public final MTextView invoiceMessageText;

    public InvoiceInfoMessageBinding(@NonNull CardView rootView,
            @NonNull MButton btnPayYourInvoice, @NonNull MTextView invoiceMessageText) {
        this.rootView = rootView;
        this.btnPayYourInvoice = btnPayYourInvoice;
        this.invoiceMessageText = invoiceMessageText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static InvoiceInfoMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InvoiceInfoMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so bind gets the card itself rather than parent;
        // attaching by hand needs parent to be non-null.
        View root = inflater.inflate(R.layout.invoice_info_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InvoiceInfoMessageBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // The first lookup that fails breaks out with id set to its id; if both views are absent,
        // btnPayYourInvoice is the one reported.
        missingId: {
            id = R.id.btnPayYourInvoice;
            MButton btnPayYourInvoice = ViewBindings.findChildViewById(rootView, id);
            if (btnPayYourInvoice == null) {
                break missingId;
            }

            id = R.id.invoiceMessageText;
            MTextView invoiceMessageText = ViewBindings.findChildViewById(rootView, id);
            if (invoiceMessageText == null) {
                break missingId;
            }

            // The root is cast only here, after both lookups, so a root that is not a CardView
            // throws ClassCastException, not the missing-view error.
            return new InvoiceInfoMessageBinding((CardView) rootView, btnPayYourInvoice,
                    invoiceMessageText);
        }
        // The id is turned into its resource name for the message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
