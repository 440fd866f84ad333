/*
 * Lets one listener class serve twelve click sites that each need a single captured object. The
 * object is kept as an untyped target and cast inside onClick to what the chosen handler takes.
 * For most codes that is a fragment, but others take an AlertDialog, a Kotlin function, a
 * MainActivity or a view binding.
 */
package group.flowbird.mpp.fragments;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import group.flowbird.mpp.activities.MainActivity;
import group.flowbird.mpp.databinding.SearchFragmentBinding;

import kotlin.jvm.functions.Function1;

public final class ViewClickDispatcher implements View.OnClickListener {
    public final int kind;
    /**
     * Must match the code: 0 needs an AlertDialog, 4 a Function1, 6 a MainActivity and 7 a
     * SearchFragmentBinding. A wrong type throws ClassCastException only when the view is clicked.
     */
    public final Object target;

    public ViewClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                AbstractParkingsFragment.dismissAlert((AlertDialog) target, v);
                return;
            case 1:
                BaseArriveDataFragment.onArriveViewClick((BaseArriveDataFragment) target, v);
                return;
            case 2:
                BaseParkingMapFragment.onMapViewClick((BaseParkingMapFragment) target, v);
                return;
            case 3:
                BasePayForParkingFragment.onPayForParkingViewClick((BasePayForParkingFragment) target, v);
                return;
            case 4:
                BasePayForParkingFragment.Companion.invokeClickFunction((Function1) target, v);
                return;
            case 5:
                BasePaymentSummaryFragment.forwardNotificationSettingsClick((BasePaymentSummaryFragment) target, v);
                return;
            case 6:
                BaseQRScannerFragment.onBackClick((MainActivity) target, v);
                return;
            case 7:
                BaseSearchFragment.onSearchViewClick((SearchFragmentBinding) target, v);
                return;
            case 8:
                EvCircularPaymentFragment.onPaymentMethodsButtonClick((EvCircularPaymentFragment) target, v);
                return;
            case 9:
                LimitedCountrySelectionFragment.ButtonOtherViewHolder.onOtherButtonClick((LimitedCountrySelectionFragment) target, v);
                return;
            case 10:
                LoginFragment.onLoginWithEmailClick((LoginFragment) target, v);
                return;
            // Any code outside 0 to 10, for example 11, lands here and needs a
            // NewEmailVerificationFragment target.
            default:
                NewEmailVerificationFragment.onVerificationViewClick((NewEmailVerificationFragment) target, v);
                return;
        }
    }
}
