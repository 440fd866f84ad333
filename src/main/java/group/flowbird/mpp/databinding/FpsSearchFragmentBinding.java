/*
 * Binds the fps_search_fragment layout to typed fields: inflate loads it without attaching,
 * optionally adds it to the given parent, and hands the root to bind. bind looks up each required
 * child by ID and wraps included sub-layouts in their own binding classes. Lookups run in a fixed
 * order and stop at the first missing view, so the exception names exactly one ID. The resulting
 * object holds final references to the root RelativeLayout and every bound child, so callers reach
 * views through fields instead of repeated lookups.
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
import group.flowbird.mpp.views.viewFields.FineCountryPickInputEditText;
import group.flowbird.mpp.views.viewFields.FinePickInputEditText;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class FpsSearchFragmentBinding implements ViewBinding {
    @NonNull
    public final FinePickInputEditText cityPickInputField;
    @NonNull
    public final MTextInputLayout cityPickInputFieldLayout;
    @NonNull
    public final FineCountryPickInputEditText countryPickInputField;
    @NonNull
    public final MTextInputLayout countryPickInputFieldLayout;
    @NonNull
    public final FloatingBottomButtonBinding floatingBottomButton;
    @NonNull
    public final MTextInputLayout fpsNumberTextInputField;
    @NonNull
    public final HeaderBinding headerTextView;
    /**
     * Not annotated, but always set to the view passed to bind, cast to RelativeLayout; it is the
     * object getRoot returns.
     */
    public final RelativeLayout rootView;
    @NonNull
    public final DefaultToolbarBinding toolbar;
    @NonNull
    public final MTextInputLayout vehicleTextInputField;

    /**
     * Arguments after the root arrive in a fixed order that bind must match by position. The four
     * MTextInputLayout arguments share a type, so swapping two of them would compile and silently
     * put views in the wrong fields.
     */
    public FpsSearchFragmentBinding(RelativeLayout relativeLayout, FinePickInputEditText finePickInputEditText, MTextInputLayout mTextInputLayout, FineCountryPickInputEditText fineCountryPickInputEditText, MTextInputLayout mTextInputLayout2, FloatingBottomButtonBinding floatingBottomButtonBinding, MTextInputLayout mTextInputLayout3, HeaderBinding headerBinding, DefaultToolbarBinding defaultToolbarBinding, MTextInputLayout mTextInputLayout4) {
        this.rootView = relativeLayout;
        this.cityPickInputField = finePickInputEditText;
        this.cityPickInputFieldLayout = mTextInputLayout;
        this.countryPickInputField = fineCountryPickInputEditText;
        this.countryPickInputFieldLayout = mTextInputLayout2;
        this.floatingBottomButton = floatingBottomButtonBinding;
        this.fpsNumberTextInputField = mTextInputLayout3;
        this.headerTextView = headerBinding;
        this.toolbar = defaultToolbarBinding;
        this.vehicleTextInputField = mTextInputLayout4;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FpsSearchFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with no parent and z false, so the returned root is not attached and the
        // caller must add it somewhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FpsSearchFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false even when a parent is given lets the parent supply
        // layout params while the call still returns the layout's own root, not the parent.
        // Attaching is done separately below, so bind always receives that root.
        View inflate = layoutInflater.inflate(R.layout.fps_search_fragment, viewGroup, false);
        // When z is true, viewGroup must be non-null for addView to succeed.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FpsSearchFragmentBinding bind(@NonNull View view) {
        // i holds the ID currently being looked up, so when a lookup returns null and control
        // falls through to the throw, the message names that view. For example, if
        // cityPickInputFieldLayout is absent, i still equals R.id.cityPickInputFieldLayout.
        int i = R.id.cityPickInputField;
        FinePickInputEditText finePickInputEditText = (FinePickInputEditText) ViewBindings.findChildViewById(view, R.id.cityPickInputField);
        if (finePickInputEditText != null) {
            i = R.id.cityPickInputFieldLayout;
            MTextInputLayout mTextInputLayout = (MTextInputLayout) ViewBindings.findChildViewById(view, R.id.cityPickInputFieldLayout);
            if (mTextInputLayout != null) {
                i = R.id.countryPickInputField;
                FineCountryPickInputEditText fineCountryPickInputEditText = (FineCountryPickInputEditText) ViewBindings.findChildViewById(view, R.id.countryPickInputField);
                if (fineCountryPickInputEditText != null) {
                    i = R.id.countryPickInputFieldLayout;
                    MTextInputLayout mTextInputLayout2 = (MTextInputLayout) ViewBindings.findChildViewById(view, R.id.countryPickInputFieldLayout);
                    if (mTextInputLayout2 != null) {
                        i = R.id.floatingBottomButton;
                        // Included layouts are found as plain Views and then passed to their own
                        // binding's bind. That call does its own child lookups and can throw for
                        // its own missing IDs before this method goes on.
                        View findChildViewById = ViewBindings.findChildViewById(view, R.id.floatingBottomButton);
                        if (findChildViewById != null) {
                            FloatingBottomButtonBinding bind = FloatingBottomButtonBinding.bind(findChildViewById);
                            i = R.id.fpsNumberTextInputField;
                            MTextInputLayout mTextInputLayout3 = (MTextInputLayout) ViewBindings.findChildViewById(view, R.id.fpsNumberTextInputField);
                            if (mTextInputLayout3 != null) {
                                i = R.id.headerTextView;
                                View findChildViewById2 = ViewBindings.findChildViewById(view, R.id.headerTextView);
                                if (findChildViewById2 != null) {
                                    HeaderBinding bind2 = HeaderBinding.bind(findChildViewById2);
                                    i = R.id.toolbar;
                                    View findChildViewById3 = ViewBindings.findChildViewById(view, R.id.toolbar);
                                    if (findChildViewById3 != null) {
                                        DefaultToolbarBinding bind3 = DefaultToolbarBinding.bind(findChildViewById3);
                                        i = R.id.vehicleTextInputField;
                                        MTextInputLayout mTextInputLayout4 = (MTextInputLayout) ViewBindings.findChildViewById(view, R.id.vehicleTextInputField);
                                        if (mTextInputLayout4 != null) {
                                            // The cast requires the layout root to be a
                                            // RelativeLayout; any other root type fails here with
                                            // ClassCastException, after all children were found.
                                            return new FpsSearchFragmentBinding((RelativeLayout) view, finePickInputEditText, mTextInputLayout, fineCountryPickInputEditText, mTextInputLayout2, bind, mTextInputLayout3, bind2, bind3, mTextInputLayout4);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the int ID in i into
        // its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
