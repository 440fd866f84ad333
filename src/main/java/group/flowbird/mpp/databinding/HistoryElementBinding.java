/*
 * Wraps the history_element layout, whose root is a single CardView, so bind does no child
 * lookups. bind checks the root for null, casts it and stores the same CardView object in both
 * fields.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;

public final class HistoryElementBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    /**
     * Refers to the same CardView as rootView, because bind assigns both fields from the one root.
     */
    @NonNull
    public final CardView historyRoot;

    public HistoryElementBinding(@NonNull CardView rootView, @NonNull CardView historyRoot) {
        this.rootView = rootView;
        this.historyRoot = historyRoot;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static HistoryElementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HistoryElementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.history_element, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HistoryElementBinding bind(@NonNull View rootView) {
        // The explicit check gives a NullPointerException with the message rootView instead of a
        // failure at the cast. A root that is not a CardView still throws ClassCastException at
        // the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        CardView historyRoot = (CardView) rootView;

        return new HistoryElementBinding((CardView) rootView, historyRoot);
    }
}
