/*
 * Wraps the invoice_history_item layout: a linear layout root with amount, date, fares, number and
 * status texts, car, fine and popup icons, and an included pay button layout. inflate builds the
 * tree and passes it to bind, which finds the nine children by id in a fixed order and builds the
 * nested pay button binding from its child. If any lookup fails, no instance is made and a
 * NullPointerException names the first id not found.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class InvoiceHistoryItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MTextView amount;

    @NonNull
    public final AppCompatImageView historyElementCarIcon;

    @NonNull
    public final AppCompatImageView historyElementFineIcon;

    @NonNull
    public final MTextView invoiceHistoryItemDate;

    @NonNull
    public final MTextView invoiceHistoryItemFares;

    @NonNull
    public final MTextView invoiceHistoryItemNumber;

    @NonNull
    public final MTextView invoiceHistoryItemStatus;

    @NonNull
    public final AppCompatImageView invoiceHistoryPopupIcon;

    /**
     * Holds a FloatingBottomButtonBinding built from the included view, so the button's own views
     * are reached through this field.
     */
    @NonNull
    public final FloatingBottomButtonBinding payButton;

    /**
     * Only stores references and checks nothing, so the rule that no field is null holds only for
     * instances made by bind.
     */
    public InvoiceHistoryItemBinding(@NonNull LinearLayout rootView, @NonNull MTextView amount,
            @NonNull AppCompatImageView historyElementCarIcon,
            @NonNull AppCompatImageView historyElementFineIcon,
            @NonNull MTextView invoiceHistoryItemDate,
            @NonNull MTextView invoiceHistoryItemFares,
            @NonNull MTextView invoiceHistoryItemNumber,
            @NonNull MTextView invoiceHistoryItemStatus,
            @NonNull AppCompatImageView invoiceHistoryPopupIcon,
            @NonNull FloatingBottomButtonBinding payButton) {
        this.rootView = rootView;
        this.amount = amount;
        this.historyElementCarIcon = historyElementCarIcon;
        this.historyElementFineIcon = historyElementFineIcon;
        this.invoiceHistoryItemDate = invoiceHistoryItemDate;
        this.invoiceHistoryItemFares = invoiceHistoryItemFares;
        this.invoiceHistoryItemNumber = invoiceHistoryItemNumber;
        this.invoiceHistoryItemStatus = invoiceHistoryItemStatus;
        this.invoiceHistoryPopupIcon = invoiceHistoryPopupIcon;
        this.payButton = payButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InvoiceHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InvoiceHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so bind receives this layout's root; attaching is done by
        // hand afterwards, and only when a non-null parent is given.
        View root = inflater.inflate(R.layout.invoice_history_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InvoiceHistoryItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each failed lookup leaves this block with id naming the failed view, and the error path
        // after the block reads it.
        missingId: {
            // The lookups follow the order of the constructor's parameters. When several views are
            // absent, only the first in this order is reported: if amount and payButton are both
            // missing, the message names amount.
            id = R.id.amount;
            MTextView amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.historyElementCarIcon;
            AppCompatImageView historyElementCarIcon = ViewBindings.findChildViewById(rootView, id);
            if (historyElementCarIcon == null) {
                break missingId;
            }

            id = R.id.historyElementFineIcon;
            AppCompatImageView historyElementFineIcon = ViewBindings.findChildViewById(rootView, id);
            if (historyElementFineIcon == null) {
                break missingId;
            }

            id = R.id.invoiceHistoryItemDate;
            MTextView invoiceHistoryItemDate = ViewBindings.findChildViewById(rootView, id);
            if (invoiceHistoryItemDate == null) {
                break missingId;
            }

            id = R.id.invoiceHistoryItemFares;
            MTextView invoiceHistoryItemFares = ViewBindings.findChildViewById(rootView, id);
            if (invoiceHistoryItemFares == null) {
                break missingId;
            }

            id = R.id.invoiceHistoryItemNumber;
            MTextView invoiceHistoryItemNumber = ViewBindings.findChildViewById(rootView, id);
            if (invoiceHistoryItemNumber == null) {
                break missingId;
            }

            id = R.id.invoiceHistoryItemStatus;
            MTextView invoiceHistoryItemStatus = ViewBindings.findChildViewById(rootView, id);
            if (invoiceHistoryItemStatus == null) {
                break missingId;
            }

            id = R.id.invoiceHistoryPopupIcon;
            AppCompatImageView invoiceHistoryPopupIcon = ViewBindings.findChildViewById(rootView, id);
            if (invoiceHistoryPopupIcon == null) {
                break missingId;
            }

            id = R.id.payButton;
            View payButton = ViewBindings.findChildViewById(rootView, id);
            if (payButton == null) {
                break missingId;
            }
            // FloatingBottomButtonBinding.bind checks the button layout's own children and can
            // throw with its own id after every view in this layout has been found.
            FloatingBottomButtonBinding binding_payButton = FloatingBottomButtonBinding.bind(payButton);

            // The cast needs a LinearLayout root. A root of any other type throws
            // ClassCastException, even though every child was found.
            return new InvoiceHistoryItemBinding((LinearLayout) rootView, amount,
                    historyElementCarIcon, historyElementFineIcon, invoiceHistoryItemDate,
                    invoiceHistoryItemFares, invoiceHistoryItemNumber, invoiceHistoryItemStatus,
                    invoiceHistoryPopupIcon, binding_payButton);
        }
        // getResourceName turns the id into its package:type/name form, so the message names the
        // view by its resource name, not its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
