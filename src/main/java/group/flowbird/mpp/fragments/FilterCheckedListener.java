/*
 * Handles checked-state changes for four toggle sites, each needing two captured objects besides
 * the button and its state. The pair is stored untyped in first and second and cast per code, so
 * the order of arguments at construction matters. Code 0 expects a map-filters binding then an
 * ArriveFiltersFragment, code 1 a mini-filters binding then a BetalaPFiltersFragment, code 2 a
 * customer model then a banner view, and any other code an order confirmation then a
 * PaymentSummaryFragment.
 */
package group.flowbird.mpp.fragments;

import android.widget.CompoundButton;

import group.flowbird.mpp.databinding.FragmentFiltersMiniBinding;
import group.flowbird.mpp.databinding.FragmentMapFiltersBinding;
import group.flowbird.mpp.model.customer.CustomerModel;
import group.flowbird.mpp.model.order.json.OrderConfirmationJson;
import group.flowbird.mpp.views.BannerView;

public final class FilterCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public FilterCheckedListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0:
                ArriveFiltersFragment.onFilterCheckChanged((FragmentMapFiltersBinding) first, (ArriveFiltersFragment) second, buttonView, isChecked);
                return;
            case 1:
                BetalaPFiltersFragment.onFilterCheckChanged((FragmentFiltersMiniBinding) first, (BetalaPFiltersFragment) second, buttonView, isChecked);
                return;
            case 2:
                ParkingMapFragment.dispatchEmailBannerToggle((CustomerModel) first, (BannerView) second, buttonView, isChecked);
                return;
            default:
                PaymentSummaryFragment.onAutoRenewalCheckedChanged((OrderConfirmationJson) first, (PaymentSummaryFragment) second, buttonView, isChecked);
        }
    }
}
