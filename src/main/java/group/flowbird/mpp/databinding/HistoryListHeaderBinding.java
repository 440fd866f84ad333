/*
 * Wraps the history_list_header layout, whose root is itself an MTextView, so bind does no child
 * lookups. bind checks the root for null, casts it and stores the same object in both fields.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class HistoryListHeaderBinding implements ViewBinding {
    @NonNull
    public final MTextView rootView;

    /**
     * Same MTextView instance as rootView, since this layout has no separate child view.
     */
    @NonNull
    public final MTextView historyHeader;

    public HistoryListHeaderBinding(@NonNull MTextView rootView, @NonNull MTextView historyHeader) {
        this.rootView = rootView;
        this.historyHeader = historyHeader;
    }

    @Override
    @NonNull
    public MTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static HistoryListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HistoryListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.history_list_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HistoryListHeaderBinding bind(@NonNull View rootView) {
        // A null argument gives a NullPointerException with the message rootView. A root that is
        // not an MTextView instead fails at the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        MTextView historyHeader = (MTextView) rootView;

        return new HistoryListHeaderBinding((MTextView) rootView, historyHeader);
    }
}
