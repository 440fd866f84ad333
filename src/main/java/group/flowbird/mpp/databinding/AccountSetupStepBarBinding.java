/*
 * Binds the account setup step bar, a LinearLayout with five AccountSetupStepBarItem children for
 * address, email, payment, rate plan and vehicle. inflate creates the tree from
 * account_setup_step_bar and passes it to bind. bind resolves the five items in that order and
 * stops at the first one absent. None of them is a nested binding, so each field is the found view
 * itself.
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
import group.flowbird.mpp.views.AccountSetupStepBarItem;

public final class AccountSetupStepBarBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final AccountSetupStepBarItem stepAddress;

  @NonNull
  public final AccountSetupStepBarItem stepEmail;

  @NonNull
  public final AccountSetupStepBarItem stepPayment;

  @NonNull
  public final AccountSetupStepBarItem stepRatePlan;

  @NonNull
  public final AccountSetupStepBarItem stepVehicle;

  /**
   * All five item parameters share one type, so swapping two would still compile. Callers other
   * than bind must pass them in the declared order.
   */
  public AccountSetupStepBarBinding(@NonNull LinearLayout rootView,
      @NonNull AccountSetupStepBarItem stepAddress, @NonNull AccountSetupStepBarItem stepEmail,
      @NonNull AccountSetupStepBarItem stepPayment, @NonNull AccountSetupStepBarItem stepRatePlan,
      @NonNull AccountSetupStepBarItem stepVehicle) {
    this.rootView = rootView;
    this.stepAddress = stepAddress;
    this.stepEmail = stepEmail;
    this.stepPayment = stepPayment;
    this.stepRatePlan = stepRatePlan;
    this.stepVehicle = stepVehicle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSetupStepBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSetupStepBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. A true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.account_setup_step_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSetupStepBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run step_address, step_email, step_payment, step_rate_plan, step_vehicle. A layout
    // missing both email and vehicle therefore reports step_email.
    missingId: {
      id = R.id.step_address;
      AccountSetupStepBarItem stepAddress = ViewBindings.findChildViewById(rootView, id);
      if (stepAddress == null) {
        break missingId;
      }

      id = R.id.step_email;
      AccountSetupStepBarItem stepEmail = ViewBindings.findChildViewById(rootView, id);
      if (stepEmail == null) {
        break missingId;
      }

      id = R.id.step_payment;
      AccountSetupStepBarItem stepPayment = ViewBindings.findChildViewById(rootView, id);
      if (stepPayment == null) {
        break missingId;
      }

      id = R.id.step_rate_plan;
      AccountSetupStepBarItem stepRatePlan = ViewBindings.findChildViewById(rootView, id);
      if (stepRatePlan == null) {
        break missingId;
      }

      id = R.id.step_vehicle;
      AccountSetupStepBarItem stepVehicle = ViewBindings.findChildViewById(rootView, id);
      if (stepVehicle == null) {
        break missingId;
      }

      // The root cast runs last, only after all five items were found. A root that is not a
      // LinearLayout throws ClassCastException here.
      return new AccountSetupStepBarBinding((LinearLayout) rootView, stepAddress, stepEmail,
          stepPayment, stepRatePlan, stepVehicle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
