/*
 * Wraps the invoice_fao_fragment layout in one object whose typed fields reach its views: a linear
 * layout root holding a confirm button, first and last name input fields, and included header and
 * toolbar layouts. inflate builds the view tree and passes its root to bind, or a caller can call
 * bind on a tree it already has. bind looks up each child by id in a fixed order and throws on the
 * first one it cannot find, so every instance it returns has all fields set.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class InvoiceFaoFragmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MButton btnComfirm;

    /**
     * Holds the same LinearLayout as rootView, because bind casts the root into this field instead
     * of looking up a child.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final MTextInputLayout firstNameTextInputField;

    /**
     * Holds the nested binding of the included header layout, not the raw view, so the header's
     * own children are reached through it.
     */
    @NonNull
    public final HeaderBinding headerTextView;

    @NonNull
    public final MTextInputLayout lastNameTextInputField;

    @NonNull
    public final DefaultToolbarBinding toolbar;

    public InvoiceFaoFragmentBinding(@NonNull LinearLayout rootView, @NonNull MButton btnComfirm,
            @NonNull LinearLayout container, @NonNull MTextInputLayout firstNameTextInputField,
            @NonNull HeaderBinding headerTextView, @NonNull MTextInputLayout lastNameTextInputField,
            @NonNull DefaultToolbarBinding toolbar) {
        this.rootView = rootView;
        this.btnComfirm = btnComfirm;
        this.container = container;
        this.firstNameTextInputField = firstNameTextInputField;
        this.headerTextView = headerTextView;
        this.lastNameTextInputField = lastNameTextInputField;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InvoiceFaoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InvoiceFaoFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so inflate returns this layout's root rather than parent;
        // attaching is done by hand below.
        View root = inflater.inflate(R.layout.invoice_fao_fragment, parent, false);
        // Passing true for attachToParent needs a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InvoiceFaoFragmentBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each failed lookup breaks out of this labeled block with id still set to the id that
        // failed, and the shared error path below uses it. A full run returns from inside the
        // block and never reaches the throw.
        missingId: {
            id = R.id.btnComfirm;
            MButton btnComfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnComfirm == null) {
                break missingId;
            }

            // The root is cast rather than searched for, so a root of another type fails here with
            // ClassCastException, not with the missing-view error.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.first_name_textInput_field;
            MTextInputLayout firstNameTextInputField = ViewBindings.findChildViewById(rootView, id);
            if (firstNameTextInputField == null) {
                break missingId;
            }

            id = R.id.headerTextView;
            View headerTextView = ViewBindings.findChildViewById(rootView, id);
            if (headerTextView == null) {
                break missingId;
            }
            // HeaderBinding.bind checks the header's own children and can throw on its own before
            // the last name field is looked up.
            HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

            id = R.id.last_name_textInput_field;
            MTextInputLayout lastNameTextInputField = ViewBindings.findChildViewById(rootView, id);
            if (lastNameTextInputField == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

            return new InvoiceFaoFragmentBinding((LinearLayout) rootView, btnComfirm, container,
                    firstNameTextInputField, binding_headerTextView, lastNameTextInputField,
                    binding_toolbar);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message, so
        // an absent first name field is reported by a name ending in first_name_textInput_field.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
