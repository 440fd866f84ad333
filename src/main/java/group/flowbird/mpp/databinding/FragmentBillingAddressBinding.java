/*
 * Binds fragment_billing_address, a LinearLayout holding a billing address include, a save
 * MButton, a header include and an address message MTextView. bind looks these up in order and
 * throws with the resource name of the first missing ID. inflate loads the layout detached,
 * optionally attaches it, and defers to bind. The root view also fills the container field.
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
import group.flowbird.mpp.translation.model.MTextView;

public final class FragmentBillingAddressBinding implements ViewBinding {
    @NonNull
    public final MyPersonalDataBillingAddressLayoutBinding billingAddressLayout;
    @NonNull
    public final MButton btnSave;
    /**
     * Refers to the same LinearLayout as rootView, because bind passes the cast root for both; no
     * separate lookup is made for it.
     */
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final GasHeaderLayoutBinding gasHeaderLayout;
    public final LinearLayout rootView;
    @NonNull
    public final MTextView tvAddressMessage;

    /**
     * The first and fourth arguments receive the same object from bind; the two LinearLayout
     * parameters must stay in these positions.
     */
    public FragmentBillingAddressBinding(LinearLayout linearLayout, MyPersonalDataBillingAddressLayoutBinding myPersonalDataBillingAddressLayoutBinding, MButton mButton, LinearLayout linearLayout2, GasHeaderLayoutBinding gasHeaderLayoutBinding, MTextView mTextView) {
        this.rootView = linearLayout;
        this.billingAddressLayout = myPersonalDataBillingAddressLayoutBinding;
        this.btnSave = mButton;
        this.container = linearLayout2;
        this.gasHeaderLayout = gasHeaderLayoutBinding;
        this.tvAddressMessage = mTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentBillingAddressBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent and z false, so the returned root is unattached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentBillingAddressBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // When z is true, the root is added to viewGroup, which must then be non-null.
        View inflate = layoutInflater.inflate(R.layout.fragment_billing_address, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentBillingAddressBinding bind(@NonNull View view) {
        // i is updated before each lookup so the final throw names whichever ID came back null,
        // for example R.id.btnSave if the button is missing.
        int i = R.id.billing_address_layout;
        View findChildViewById = ViewBindings.findChildViewById(view, R.id.billing_address_layout);
        if (findChildViewById != null) {
            MyPersonalDataBillingAddressLayoutBinding bind = MyPersonalDataBillingAddressLayoutBinding.bind(findChildViewById);
            i = R.id.btnSave;
            MButton mButton = (MButton) ViewBindings.findChildViewById(view, R.id.btnSave);
            if (mButton != null) {
                // The root is cast mid-chain, before the header lookup; a root that is not a
                // LinearLayout throws ClassCastException even if later children would also be
                // missing.
                LinearLayout linearLayout = (LinearLayout) view;
                i = R.id.gas_header_layout;
                View findChildViewById2 = ViewBindings.findChildViewById(view, R.id.gas_header_layout);
                if (findChildViewById2 != null) {
                    GasHeaderLayoutBinding bind2 = GasHeaderLayoutBinding.bind(findChildViewById2);
                    i = R.id.tvAddressMessage;
                    MTextView mTextView = (MTextView) ViewBindings.findChildViewById(view, R.id.tvAddressMessage);
                    if (mTextView != null) {
                        // linearLayout is passed twice, once as the root and once as container.
                        return new FragmentBillingAddressBinding(linearLayout, bind, mButton, linearLayout, bind2, mTextView);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the resource name of the
        // ID held in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
