/*
 * Binds fragment_add_vehicle_step, a LinearLayout whose four required children are all included
 * layouts. bind finds each child by ID, wraps it in that child's own binding class, and only then
 * builds this object. inflate loads the layout detached, optionally adds it to a parent, and
 * routes the result through bind. Any missing child stops the chain and throws with that child's
 * resource name.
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

public final class FragmentAddVehicleStepBinding implements ViewBinding {
    @NonNull
    public final AddVehicleFragmentBinding addVehicleContainer;
    @NonNull
    public final GasHeaderLayoutBinding gasHeaderLayout;
    @NonNull
    public final ItemAddVehicleStepBinding itemVehicleContainer;
    public final LinearLayout rootView;
    @NonNull
    public final FloatingBottomButtonBinding saveButton;

    /**
     * Argument order after the root must match the call in bind; the four binding types all
     * differ, so a swapped pair would not compile.
     */
    public FragmentAddVehicleStepBinding(LinearLayout linearLayout, AddVehicleFragmentBinding addVehicleFragmentBinding, GasHeaderLayoutBinding gasHeaderLayoutBinding, ItemAddVehicleStepBinding itemAddVehicleStepBinding, FloatingBottomButtonBinding floatingBottomButtonBinding) {
        this.rootView = linearLayout;
        this.addVehicleContainer = addVehicleFragmentBinding;
        this.gasHeaderLayout = gasHeaderLayoutBinding;
        this.itemVehicleContainer = itemAddVehicleStepBinding;
        this.saveButton = floatingBottomButtonBinding;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentAddVehicleStepBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentAddVehicleStepBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Detached inflation keeps the returned view as the layout root; when z is true it is
        // added to viewGroup, which must then be non-null.
        View inflate = layoutInflater.inflate(R.layout.fragment_add_vehicle_step, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentAddVehicleStepBinding bind(@NonNull View view) {
        // i is reassigned before each lookup, so the final throw reports whichever ID was being
        // searched when a lookup came back null.
        int i = R.id.add_vehicle_container;
        View findChildViewById = ViewBindings.findChildViewById(view, R.id.add_vehicle_container);
        if (findChildViewById != null) {
            // Each nested bind runs as soon as its child is found, so a view missing inside the
            // add-vehicle include surfaces as that binding's exception before save_button is
            // checked.
            AddVehicleFragmentBinding bind = AddVehicleFragmentBinding.bind(findChildViewById);
            i = R.id.gas_header_layout;
            View findChildViewById2 = ViewBindings.findChildViewById(view, R.id.gas_header_layout);
            if (findChildViewById2 != null) {
                GasHeaderLayoutBinding bind2 = GasHeaderLayoutBinding.bind(findChildViewById2);
                i = R.id.item_vehicle_container;
                View findChildViewById3 = ViewBindings.findChildViewById(view, R.id.item_vehicle_container);
                if (findChildViewById3 != null) {
                    ItemAddVehicleStepBinding bind3 = ItemAddVehicleStepBinding.bind(findChildViewById3);
                    i = R.id.save_button;
                    View findChildViewById4 = ViewBindings.findChildViewById(view, R.id.save_button);
                    if (findChildViewById4 != null) {
                        // save_button is wrapped inline as the last argument, and the view is cast
                        // to LinearLayout, which the layout root must be.
                        return new FragmentAddVehicleStepBinding((LinearLayout) view, bind, bind2, bind3, FloatingBottomButtonBinding.bind(findChildViewById4));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
