/*
 * Binds the transit account info dialog layout: a CardView root with an account image, an account
 * name, two divider views and an included bottom button section wrapped in its own
 * BottomButtonBinding. bind resolves the five children in the order the fields are declared and
 * wraps the included one as soon as it is found. The first ID that cannot be found stops the
 * sequence and is reported in a NullPointerException.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitAccountInfoDialogBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final BottomButtonBinding bottomButtonLayout;

  /**
   * Typed as plain View, so bind accepts any view class with this ID and needs no narrower cast.
   */
  @NonNull
  public final View dividerBetweenImageAndName;

  @NonNull
  public final View dividerBetweenNameAndBtn;

  @NonNull
  public final AppCompatImageView imageAccount;

  @NonNull
  public final MTextView nameAccount;

  public TransitAccountInfoDialogBinding(@NonNull CardView rootView,
      @NonNull BottomButtonBinding bottomButtonLayout, @NonNull View dividerBetweenImageAndName,
      @NonNull View dividerBetweenNameAndBtn, @NonNull AppCompatImageView imageAccount,
      @NonNull MTextView nameAccount) {
    this.rootView = rootView;
    this.bottomButtonLayout = bottomButtonLayout;
    this.dividerBetweenImageAndName = dividerBetweenImageAndName;
    this.dividerBetweenNameAndBtn = dividerBetweenNameAndBtn;
    this.imageAccount = imageAccount;
    this.nameAccount = nameAccount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitAccountInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitAccountInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only while attachToParent is false. When it is true, the root is inflated
    // detached and then added with addView, which uses the layout params that inflate built from
    // the parent.
    View root = inflater.inflate(R.layout.transit_account_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitAccountInfoDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomButtonLayout;
      View bottomButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonLayout == null) {
        break missingId;
      }
      // The included layout is wrapped right after its lookup and before the dividers are checked,
      // so the nested bind runs even when a later view turns out to be missing.
      BottomButtonBinding binding_bottomButtonLayout = BottomButtonBinding.bind(bottomButtonLayout);

      id = R.id.divider_between_image_and_name;
      View dividerBetweenImageAndName = ViewBindings.findChildViewById(rootView, id);
      if (dividerBetweenImageAndName == null) {
        break missingId;
      }

      id = R.id.divider_between_name_and_btn;
      View dividerBetweenNameAndBtn = ViewBindings.findChildViewById(rootView, id);
      if (dividerBetweenNameAndBtn == null) {
        break missingId;
      }

      id = R.id.image_account;
      AppCompatImageView imageAccount = ViewBindings.findChildViewById(rootView, id);
      if (imageAccount == null) {
        break missingId;
      }

      id = R.id.name_account;
      MTextView nameAccount = ViewBindings.findChildViewById(rootView, id);
      if (nameAccount == null) {
        break missingId;
      }

      return new TransitAccountInfoDialogBinding((CardView) rootView, binding_bottomButtonLayout,
          dividerBetweenImageAndName, dividerBetweenNameAndBtn, imageAccount, nameAccount);
    }
    // Example: if only name_account is absent, id still holds R.id.name_account from its last
    // assignment, so the message ends with the full resource name for name_account.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
