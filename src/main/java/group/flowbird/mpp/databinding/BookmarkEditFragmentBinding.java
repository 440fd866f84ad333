/*
 * Binds the bookmark edit screen's layout. Both inflate methods build the view tree from
 * R.layout.bookmark_edit_fragment and pass its root to bind. bind looks up every required child by
 * id and wraps them all in one immutable holder. Plain widgets are stored directly. The four
 * included sub-layouts (bottom button, header, reminder period field and toolbar) are wrapped in
 * their own binding objects, so callers reach their inner views through those. A missing id stops
 * binding with an exception that names it, so a holder is never built with a view missing.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

/**
 * ViewBinding class for the layout file R.layout.bookmark_edit_fragment
 * that contains references to the views in the XML hierarchy within the file.
 * The views are stored as member fields and are initialised in the bind() method;
 * getRoot() returns the root view of the layout.
 */
public final class BookmarkEditFragmentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final MTextInputLayout bookmarkEdit;

    @NonNull
    public final View divider;

    /**
     * Holds a nested binding rather than a view, so the included layout's root is reached through
     * its own getRoot.
     */
    @NonNull
    public final FloatingBottomButtonBinding floatingBottomButton;

    @NonNull
    public final HeaderBinding headerTextView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout reminderLayout;

    @NonNull
    public final DetailsFieldBinding reminderPeriodField;

    @NonNull
    public final DefaultToolbarBinding toolbar;

    public BookmarkEditFragmentBinding(@NonNull FrameLayout rootView, @NonNull MTextInputLayout bookmarkEdit,
                                        @NonNull View divider, @NonNull FloatingBottomButtonBinding floatingBottomButton,
                                        @NonNull HeaderBinding headerTextView, @NonNull RecyclerView recyclerView,
                                        @NonNull LinearLayout reminderLayout, @NonNull DetailsFieldBinding reminderPeriodField,
                                        @NonNull DefaultToolbarBinding toolbar) {
        this.rootView = rootView;
        this.bookmarkEdit = bookmarkEdit;
        this.divider = divider;
        this.floatingBottomButton = floatingBottomButton;
        this.headerTextView = headerTextView;
        this.recyclerView = recyclerView;
        this.reminderLayout = reminderLayout;
        this.reminderPeriodField = reminderPeriodField;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookmarkEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and the
        // caller must add it to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookmarkEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot always false. The inflater can then build the
        // root's layout params from the parent without attaching the view, and the call returns
        // the inflated root rather than the parent, which is what bind expects.
        View root = inflater.inflate(R.layout.bookmark_edit_fragment, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookmarkEditFragmentBinding bind(@NonNull View rootView) {
        // id holds the view currently looked up so the error can name the missing one
        int id;
        // Lookups run in a fixed order, and each null result breaks out of this labeled block and
        // skips the constructor. id then holds the first id that was not found: if only divider is
        // absent, the bookmarkEdit lookup succeeds, id equals R.id.divider, and the message names
        // that entry.
        missingId: {
            id = R.id.bookmarkEdit;
            MTextInputLayout bookmarkEdit = ViewBindings.findChildViewById(rootView, id);
            if (bookmarkEdit == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.floatingBottomButton;
            View floatingBottomButton = ViewBindings.findChildViewById(rootView, id);
            if (floatingBottomButton == null) {
                break missingId;
            }
            // Binding the included layout right away means a child missing inside it throws from
            // that nested bind before the remaining ids here are checked.
            FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);
            id = R.id.headerTextView;
            View headerTextView = ViewBindings.findChildViewById(rootView, id);
            if (headerTextView == null) {
                break missingId;
            }
            HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.reminderLayout;
            LinearLayout reminderLayout = ViewBindings.findChildViewById(rootView, id);
            if (reminderLayout == null) {
                break missingId;
            }
            id = R.id.reminderPeriodField;
            View reminderPeriodField = ViewBindings.findChildViewById(rootView, id);
            if (reminderPeriodField == null) {
                break missingId;
            }
            DetailsFieldBinding binding_reminderPeriodField = DetailsFieldBinding.bind(reminderPeriodField);
            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

            // The cast throws a ClassCastException if the given view is not a FrameLayout, for
            // example when a view from another layout is passed in.
            return new BookmarkEditFragmentBinding((FrameLayout) rootView, bookmarkEdit, divider,
                    binding_floatingBottomButton, binding_headerTextView, recyclerView, reminderLayout,
                    binding_reminderPeriodField, binding_toolbar);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
