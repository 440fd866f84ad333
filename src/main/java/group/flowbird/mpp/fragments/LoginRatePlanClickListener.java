package group.flowbird.mpp.fragments;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import group.flowbird.mpp.activities.LoginActivity;
import group.flowbird.mpp.model.customer.CustomerModel;
import group.flowbird.mpp.model.rateplan.RatePlanItem;
import group.flowbird.mpp.views.PopupWithCheckbox;

/**
 * Branch 0 expects a SharedPreferences, a PopupWithCheckbox, a LoginActivity and a CustomerModel.
 * Any other branch expects a BaseRatePlanFragment, a String, a RatePlanItem and a String. Casts
 * are checked only on click, so a wrong argument order throws ClassCastException then, not at
 * construction.
 */
public final class LoginRatePlanClickListener implements DialogInterface.OnClickListener {
    public final int branch;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public LoginRatePlanClickListener(int branch, Object first, Object second, Object third, Object fourth) {
        this.branch = branch;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.branch) {
            case 0:
                LoginFragment.FacebookLoginResultHandler.onPopupConfirmClick((SharedPreferences) this.first, (PopupWithCheckbox) this.second, (LoginActivity) this.third, (CustomerModel) this.fourth, dialogInterface, which);
                return;
            default:
                BaseRatePlanFragment.subscribeRatePlan((BaseRatePlanFragment) this.first, (String) this.second, (RatePlanItem) this.third, (String) this.fourth, dialogInterface, which);
                return;
        }
    }
}
