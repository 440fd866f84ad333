/*
 * Gives typed access to the icon and label of the redeem_code_layout layout, whose root is a
 * LinearLayout. inflate builds the tree and passes its root to bind. bind finds the icon and label
 * by id and then calls the constructor; if either is missing, it throws an exception naming that
 * id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class RedeemCodeLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView redeemCodeIcon;

  @NonNull
  public final MTextView redeemCodeLabel;

  @NonNull
  public final LinearLayout redeemCodeLayout;

  /**
   * The parameter order puts redeemCodeLayout second, unlike the field order; bind passes the root
   * for both rootView and redeemCodeLayout.
   */
  public RedeemCodeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout redeemCodeLayout, @NonNull AppCompatImageView redeemCodeIcon,
      @NonNull MTextView redeemCodeLabel) {
    this.rootView = rootView;
    this.redeemCodeIcon = redeemCodeIcon;
    this.redeemCodeLabel = redeemCodeLabel;
    this.redeemCodeLayout = redeemCodeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedeemCodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedeemCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root comes back; when attachToParent is true,
    // parent must be non-null because it is passed to addView.
    View root = inflater.inflate(R.layout.redeem_code_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedeemCodeLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.redeemCodeIcon;
      AppCompatImageView redeemCodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (redeemCodeIcon == null) {
        break missingId;
      }

      id = R.id.redeemCodeLabel;
      MTextView redeemCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (redeemCodeLabel == null) {
        break missingId;
      }

      // redeemCodeLayout is the root itself, cast rather than looked up, so it needs no null
      // check.
      LinearLayout redeemCodeLayout = (LinearLayout) rootView;

      return new RedeemCodeLayoutBinding((LinearLayout) rootView, redeemCodeLayout, redeemCodeIcon,
          redeemCodeLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
