/*
 * Wraps the item_account_setup_step_bar layout: a linear layout root holding two dividers, an icon
 * and a text. inflate builds the tree and hands it to bind, which finds the four children by id in
 * declared order. bind returns an instance only when all four exist, and otherwise throws with the
 * resource name of the first id not found.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class ItemAccountSetupStepBarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Typed as plain View, so any widget with this id is accepted and no cast can fail for the
     * dividers.
     */
    @NonNull
    public final View itemDivider1;

    @NonNull
    public final View itemDivider2;

    @NonNull
    public final AppCompatImageView itemIcon;

    @NonNull
    public final MTextView itemText;

    public ItemAccountSetupStepBarBinding(@NonNull LinearLayout rootView,
            @NonNull View itemDivider1, @NonNull View itemDivider2,
            @NonNull AppCompatImageView itemIcon, @NonNull MTextView itemText) {
        this.rootView = rootView;
        this.itemDivider1 = itemDivider1;
        this.itemDivider2 = itemDivider2;
        this.itemIcon = itemIcon;
        this.itemText = itemText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAccountSetupStepBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAccountSetupStepBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so bind gets the layout's root; attaching follows by
        // hand, and only with a non-null parent.
        View root = inflater.inflate(R.layout.item_account_setup_step_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAccountSetupStepBarBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each failed lookup breaks out with id set to the failing id. When both dividers are
        // absent, itemDivider1 is the one reported, because it is checked first.
        missingId: {
            id = R.id.itemDivider1;
            View itemDivider1 = ViewBindings.findChildViewById(rootView, id);
            if (itemDivider1 == null) {
                break missingId;
            }

            id = R.id.itemDivider2;
            View itemDivider2 = ViewBindings.findChildViewById(rootView, id);
            if (itemDivider2 == null) {
                break missingId;
            }

            id = R.id.itemIcon;
            AppCompatImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
            if (itemIcon == null) {
                break missingId;
            }

            id = R.id.itemText;
            MTextView itemText = ViewBindings.findChildViewById(rootView, id);
            if (itemText == null) {
                break missingId;
            }

            // The root is cast only after every child is found, so a non-LinearLayout root fails
            // here with ClassCastException.
            return new ItemAccountSetupStepBarBinding((LinearLayout) rootView, itemDivider1,
                    itemDivider2, itemIcon, itemText);
        }
        // The numeric id is turned into its resource name so that the message says which view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
