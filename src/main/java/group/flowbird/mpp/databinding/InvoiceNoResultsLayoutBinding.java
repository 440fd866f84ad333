/*
 * Wraps the invoice_no_results_layout layout: a linear layout root holding an icon, a title text
 * and a message text. bind finds the icon, message and title by id in that order, stores the root
 * a second time as noVehiclesContainer, and throws naming the first id it cannot find.
 * InvoiceHistoryFragmentBinding reaches this type through its noInvoicesContainer field.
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

public final class InvoiceNoResultsLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView iconNoResults;

    /**
     * Holds the same LinearLayout as rootView, since bind casts the root into it instead of
     * searching for a child.
     */
    @NonNull
    public final LinearLayout noVehiclesContainer;

    @NonNull
    public final MTextView tvNoResultsMessage;

    @NonNull
    public final MTextView tvNoResultsTitle;

    /**
     * The parameter order differs from the field order: noVehiclesContainer comes second and
     * iconNoResults third, so callers of the constructor must pass them in that order.
     */
    public InvoiceNoResultsLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout noVehiclesContainer,
            @NonNull AppCompatImageView iconNoResults, @NonNull MTextView tvNoResultsMessage,
            @NonNull MTextView tvNoResultsTitle) {
        this.rootView = rootView;
        this.iconNoResults = iconNoResults;
        this.noVehiclesContainer = noVehiclesContainer;
        this.tvNoResultsMessage = tvNoResultsMessage;
        this.tvNoResultsTitle = tvNoResultsTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InvoiceNoResultsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InvoiceNoResultsLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so bind receives this layout's root; parent is touched
        // only when attachToParent is true and must then be non-null.
        View root = inflater.inflate(R.layout.invoice_no_results_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InvoiceNoResultsLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each lookup that returns null leaves this block with id set to the failing id, and the
        // code after the block turns it into the error.
        missingId: {
            id = R.id.iconNoResults;
            AppCompatImageView iconNoResults = ViewBindings.findChildViewById(rootView, id);
            if (iconNoResults == null) {
                break missingId;
            }

            // The cast happens after the icon is found, so a root of another type throws
            // ClassCastException only once the icon lookup has succeeded.
            LinearLayout noVehiclesContainer = (LinearLayout) rootView;

            id = R.id.tvNoResultsMessage;
            MTextView tvNoResultsMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvNoResultsMessage == null) {
                break missingId;
            }

            id = R.id.tvNoResultsTitle;
            MTextView tvNoResultsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNoResultsTitle == null) {
                break missingId;
            }

            return new InvoiceNoResultsLayoutBinding((LinearLayout) rootView, noVehiclesContainer,
                    iconNoResults, tvNoResultsMessage, tvNoResultsTitle);
        }
        // The message names the first missing view by resource name, for example one ending in
        // tvNoResultsMessage when the message text is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
