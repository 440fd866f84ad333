/*
 * Binds the transit_category_small_fragment layout, a ConstraintLayout root holding one
 * RecyclerView, to typed fields. The inflate overloads build the view tree and pass its root to
 * bind. bind looks up the list, throws if it is absent, and returns an instance whose getRoot
 * gives the host the layout root.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class TransitCategorySmallFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    public TransitCategorySmallFragmentBinding(@NonNull ConstraintLayout rootView2, @NonNull RecyclerView recyclerView2) {
        this.rootView = rootView2;
        this.recyclerView = recyclerView2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TransitCategorySmallFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransitCategorySmallFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the root, not the parent, comes back and reaches bind. parent
        // only shapes the root's layout params, and attaching happens below when requested.
        View root = inflater.inflate(R.layout.transit_category_small_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransitCategorySmallFragmentBinding bind(@NonNull View rootView2) {
        RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(rootView2, R.id.recycler_view);
        if (recyclerView2 != null) {
            // The root is cast only after the list is found, so a root that is not a
            // ConstraintLayout throws ClassCastException rather than the NullPointerException
            // below.
            return new TransitCategorySmallFragmentBinding((ConstraintLayout) rootView2, recyclerView2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(R.id.recycler_view)));
    }
}
