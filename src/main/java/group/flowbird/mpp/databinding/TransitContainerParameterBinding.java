/*
 * Binds the transit_container_parameter layout, whose root LinearLayout has no required children
 * and is exposed twice. bind only checks the root for null and casts it, so both fields reference
 * one view.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;

public final class TransitContainerParameterBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Same object as rootView, since bind passes the root for both arguments.
     */
    @NonNull
    public final LinearLayout mainContainerParameter;

    public TransitContainerParameterBinding(@NonNull LinearLayout rootView2, @NonNull LinearLayout mainContainerParameter2) {
        this.rootView = rootView2;
        this.mainContainerParameter = mainContainerParameter2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TransitContainerParameterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransitContainerParameterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the LinearLayout root itself, which bind
        // casts; attaching to parent is done below when requested.
        View root = inflater.inflate(R.layout.transit_container_parameter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransitContainerParameterBinding bind(@NonNull View rootView2) {
        // The null check comes before the cast, which lets null through, so a null root throws
        // NullPointerException with the message rootView instead of producing a binding with null
        // fields.
        if (rootView2 != null) {
            // This cast throws ClassCastException if the layout root is not a LinearLayout.
            LinearLayout linearLayout = (LinearLayout) rootView2;
            return new TransitContainerParameterBinding(linearLayout, linearLayout);
        }
        throw new NullPointerException("rootView");
    }
}
