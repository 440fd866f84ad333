/*
 * Binds the history_arrive_details_fragment layout, a LinearLayout root with cancel title, cancel
 * date and cancel container views, plus two included sub-layouts, booking details and a toolbar,
 * each wrapped in its own nested binding. bind checks the five ids in a fixed order:
 * booking_details, cancel_date, cancel_root, cancel_title, toolbar. It stops at the first one not
 * found, so the exception names the earliest gap in that order. A nested binding is built as soon
 * as its view is found, before the later ids are checked.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class HistoryArriveDetailsFragmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Holds the nested binding made from the booking_details view rather than the view itself.
     */
    @NonNull
    public final BookingDetailsBinding bookingDetails;

    @NonNull
    public final MTextView cancelDate;

    @NonNull
    public final LinearLayout cancelRoot;

    @NonNull
    public final MTextView cancelTitle;

    @NonNull
    public final DefaultToolbarBinding toolbar;

    /**
     * Takes nested bindings that are already built for booking details and the toolbar; bind is
     * the path that creates them from views.
     */
    public HistoryArriveDetailsFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull BookingDetailsBinding bookingDetails, @NonNull MTextView cancelDate,
            @NonNull LinearLayout cancelRoot, @NonNull MTextView cancelTitle, @NonNull DefaultToolbarBinding toolbar) {
        this.rootView = rootView;
        this.bookingDetails = bookingDetails;
        this.cancelDate = cancelDate;
        this.cancelRoot = cancelRoot;
        this.cancelTitle = cancelTitle;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HistoryArriveDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HistoryArriveDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent only supplies layout params. Attaching happens through addView when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.history_arrive_details_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HistoryArriveDetailsFragmentBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.booking_details;
            View bookingDetails = ViewBindings.findChildViewById(rootView, id);
            if (bookingDetails == null) {
                break missingId;
            }
            // If booking_details is found but cancel_date is missing, this nested binding is still
            // built before the throw, and it is then discarded.
            BookingDetailsBinding binding_bookingDetails = BookingDetailsBinding.bind(bookingDetails);

            id = R.id.cancel_date;
            MTextView cancelDate = ViewBindings.findChildViewById(rootView, id);
            if (cancelDate == null) {
                break missingId;
            }

            id = R.id.cancel_root;
            LinearLayout cancelRoot = ViewBindings.findChildViewById(rootView, id);
            if (cancelRoot == null) {
                break missingId;
            }

            id = R.id.cancel_title;
            MTextView cancelTitle = ViewBindings.findChildViewById(rootView, id);
            if (cancelTitle == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

            // The root cast requires a LinearLayout root. Any other root type throws
            // ClassCastException after every lookup has passed.
            return new HistoryArriveDetailsFragmentBinding((LinearLayout) rootView, binding_bookingDetails, cancelDate,
                    cancelRoot, cancelTitle, binding_toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
