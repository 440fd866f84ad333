/*
 * Binds the transit_container_title_param layout: a ConstraintLayout root holding a LinearLayout
 * container and a title text. The inflate overloads create the tree and hand its root to bind.
 * bind finds the container and then the title, and either returns the filled binding or throws
 * naming the missing ID.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitContainerTitleParamBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Container found by ID under the root; bind does not bind any of its children.
     */
    @NonNull
    public final LinearLayout containerLinearLayout;

    @NonNull
    public final MTextView containerTitleParameter;

    public TransitContainerTitleParamBinding(@NonNull ConstraintLayout rootView2, @NonNull LinearLayout containerLinearLayout2, @NonNull MTextView containerTitleParameter2) {
        this.rootView = rootView2;
        this.containerLinearLayout = containerLinearLayout2;
        this.containerTitleParameter = containerTitleParameter2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TransitContainerTitleParamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransitContainerTitleParamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so the returned view is the ConstraintLayout root that
        // bind casts, and parent only shapes its layout params.
        View root = inflater.inflate(R.layout.transit_container_title_param, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransitContainerTitleParamBinding bind(@NonNull View rootView2) {
        // id holds the ID of the lookup in progress so the throw can name it. If the container is
        // found but container_title_parameter is not, id is container_title_parameter at the
        // throw.
        int id = R.id.container_linear_layout;
        LinearLayout containerLinearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, R.id.container_linear_layout);
        if (containerLinearLayout2 != null) {
            id = R.id.container_title_parameter;
            MTextView containerTitleParameter2 = (MTextView) ViewBindings.findChildViewById(rootView2, R.id.container_title_parameter);
            if (containerTitleParameter2 != null) {
                // The root is cast only after both children are found, so a root that is not a
                // ConstraintLayout throws ClassCastException here.
                return new TransitContainerTitleParamBinding((ConstraintLayout) rootView2, containerLinearLayout2, containerTitleParameter2);
            }
        }
        // Reached whenever either lookup fails; getResourceName turns the tracked id into the
        // resource name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
