/*
 * Wraps the header_recycler_view_search layout, a ConstraintLayout root holding a search bar, a
 * search field, a search icon and a clear button, in typed final fields. Callers use inflate,
 * which builds the view tree and hands it to bind, or call bind directly on a tree that already
 * has this layout. bind looks up each child by id and either returns a filled instance or throws,
 * naming the first missing id. The fields are final, so a binding stays tied to the one tree it
 * was made from.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MEditText;

public final class HeaderRecyclerViewSearchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView clearSearchButton;

    @NonNull
    public final RelativeLayout searchBar;

    @NonNull
    public final MEditText searchField;

    @NonNull
    public final AppCompatImageView searchIcon;

    /**
     * Stores the given views as they are and runs no checks, so the non-null contract rests on the
     * caller, normally bind.
     */
    public HeaderRecyclerViewSearchBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView clearSearchButton, @NonNull RelativeLayout searchBar,
            @NonNull MEditText searchField, @NonNull AppCompatImageView searchIcon) {
        this.rootView = rootView;
        this.clearSearchButton = clearSearchButton;
        this.searchBar = searchBar;
        this.searchField = searchField;
        this.searchIcon = searchIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderRecyclerViewSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is inflated standalone, so no layout params are generated
        // for it from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderRecyclerViewSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false for attach, so it returns the root on its own. Attaching
        // happens below through addView, which needs a non-null parent whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.header_recycler_view_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderRecyclerViewSearchBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.clear_search_button;
            AppCompatImageView clearSearchButton = ViewBindings.findChildViewById(rootView, id);
            if (clearSearchButton == null) {
                break missingId;
            }

            id = R.id.search_bar;
            RelativeLayout searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }

            id = R.id.search_field;
            MEditText searchField = ViewBindings.findChildViewById(rootView, id);
            if (searchField == null) {
                break missingId;
            }

            id = R.id.search_icon;
            AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout. Binding any other root
            // throws ClassCastException here, after all four lookups have succeeded.
            return new HeaderRecyclerViewSearchBinding((ConstraintLayout) rootView, clearSearchButton,
                    searchBar, searchField, searchIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
