/*
 * Binds the header_toolbar layout, a RelativeLayout root with a right-side text view and an
 * included toolbar, which is kept as a nested DefaultToolbarBinding. inflate builds the tree and
 * passes it to bind. bind finds both children by id and throws a NullPointerException naming the
 * first one that is absent.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class HeaderToolbarBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final DefaultToolbarBinding toolbar;

    @NonNull
    public final MTextView rightTextToolbar;

    /**
     * The parameter order, rightTextToolbar then toolbar, differs from the field order. bind
     * passes its arguments in this parameter order.
     */
    public HeaderToolbarBinding(@NonNull RelativeLayout rootView, @NonNull MTextView rightTextToolbar,
            @NonNull DefaultToolbarBinding toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.rightTextToolbar = rightTextToolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false to the inflater lets parent supply layout params without adding the view.
        // addView below does the attaching, so attachToParent true with a null parent fails there.
        View root = inflater.inflate(R.layout.header_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderToolbarBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.right_text_toolbar;
            MTextView rightTextToolbar = ViewBindings.findChildViewById(rootView, id);
            if (rightTextToolbar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The found toolbar view is handed to DefaultToolbarBinding.bind, and this binding
            // keeps the nested binding rather than the raw View.
            DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

            return new HeaderToolbarBinding((RelativeLayout) rootView, rightTextToolbar, binding_toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
