/*
 * Binds the history_element_header layout, a LinearLayout root with two text views, header and
 * history_element_total_fares. inflate creates the tree and passes it to bind. bind finds both
 * views by id in that order and throws a NullPointerException naming the first absent one.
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

public final class HistoryElementHeaderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MTextView header;

    @NonNull
    public final MTextView historyElementTotalFares;

    /**
     * Both text arguments are MTextView, so swapping header and historyElementTotalFares in a
     * direct call compiles but binds the wrong views.
     */
    public HistoryElementHeaderBinding(@NonNull LinearLayout rootView, @NonNull MTextView header,
            @NonNull MTextView historyElementTotalFares) {
        this.rootView = rootView;
        this.header = header;
        this.historyElementTotalFares = historyElementTotalFares;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HistoryElementHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HistoryElementHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // At this point parent is used only for layout params. When attachToParent is true it must
        // be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.history_element_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HistoryElementHeaderBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            // For example, if header exists but history_element_total_fares does not, id holds the
            // second id when the break happens, and the message names it.
            id = R.id.header;
            MTextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.history_element_total_fares;
            MTextView historyElementTotalFares = ViewBindings.findChildViewById(rootView, id);
            if (historyElementTotalFares == null) {
                break missingId;
            }

            // Requires a LinearLayout root; any other type throws ClassCastException at this cast,
            // after both lookups succeed.
            return new HistoryElementHeaderBinding((LinearLayout) rootView, header, historyElementTotalFares);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
