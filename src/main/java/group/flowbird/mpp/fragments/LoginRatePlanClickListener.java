package group.flowbird.mpp.fragments;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import group.flowbird.mpp.activities.LoginActivity;
import group.flowbird.mpp.model.customer.CustomerModel;
import group.flowbird.mpp.model.rateplan.RatePlanItem;
import group.flowbird.mpp.views.PopupWithCheckbox;

/**
 * The field names fit only branch 0. For any other branch the same slots hold a
 * BaseRatePlanFragment, a String, a RatePlanItem and a String. Casts are checked only on click, so
 * a wrong argument order throws ClassCastException then, not at construction.
 */
public final class LoginRatePlanClickListener implements DialogInterface.OnClickListener {
    public final int branch;
    public final Object contextObject;
    public final Object popupObject;
    public final Object activityObject;
    public final Object modelObject;

    public LoginRatePlanClickListener(int branch, Object contextObject, Object popupObject, Object activityObject, Object modelObject) {
        this.branch = branch;
        this.contextObject = contextObject;
        this.popupObject = popupObject;
        this.activityObject = activityObject;
        this.modelObject = modelObject;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.branch) {
            case 0:
                LoginFragment.FacebookLoginResultHandler.onPopupConfirmClick((SharedPreferences) this.contextObject, (PopupWithCheckbox) this.popupObject, (LoginActivity) this.activityObject, (CustomerModel) this.modelObject, dialogInterface, i);
                return;
            default:
                BaseRatePlanFragment.subscribeRatePlan((BaseRatePlanFragment) this.contextObject, (String) this.popupObject, (RatePlanItem) this.activityObject, (String) this.modelObject, dialogInterface, i);
                return;
        }
    }
}
