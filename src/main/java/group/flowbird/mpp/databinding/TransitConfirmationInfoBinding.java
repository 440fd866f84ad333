/*
 * Binds the transit_confirmation_info layout, a ConstraintLayout root holding a list and a button
 * from the translation model package. bind checks the button first and then the list. It returns a
 * filled instance or throws naming the first missing ID, and both inflate overloads end in bind.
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
import group.flowbird.mpp.translation.model.MButton;

public final class TransitConfirmationInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MButton okButton;

    @NonNull
    public final RecyclerView recyclerView;

    public TransitConfirmationInfoBinding(@NonNull ConstraintLayout rootView2, @NonNull MButton okButton2, @NonNull RecyclerView recyclerView2) {
        this.rootView = rootView2;
        this.okButton = okButton2;
        this.recyclerView = recyclerView2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TransitConfirmationInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransitConfirmationInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the returned view as the layout root that bind
        // expects; parent only provides layout params.
        View root = inflater.inflate(R.layout.transit_confirmation_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransitConfirmationInfoBinding bind(@NonNull View rootView2) {
        // Starting at ok_button means a missing button is reported before the list is searched. If
        // the button is found but recycler_view is not, id is recycler_view at the throw.
        int id = R.id.ok_button;
        MButton okButton2 = (MButton) ViewBindings.findChildViewById(rootView2, R.id.ok_button);
        if (okButton2 != null) {
            id = R.id.recycler_view;
            RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(rootView2, R.id.recycler_view);
            if (recyclerView2 != null) {
                // The root is cast last, so a root that is not a ConstraintLayout throws
                // ClassCastException only after both children are found.
                return new TransitConfirmationInfoBinding((ConstraintLayout) rootView2, okButton2, recyclerView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
