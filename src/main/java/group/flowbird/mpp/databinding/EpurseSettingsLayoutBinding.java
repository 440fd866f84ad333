/*
 * Gives typed access to the views of epurse_settings_layout: a ConstraintLayout root with auto
 * recharge texts, a top-up button and image, a delete button, a chevron and a FrameLayout
 * container for recharge settings. Either inflate overload builds the layout and delegates to
 * bind, which checks all eight children by id in a fixed order and builds the holder only when
 * none is missing. When one is missing, bind stops at that first lookup and throws a
 * NullPointerException carrying its resource name, so every field of a returned binding is
 * non-null.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class EpurseSettingsLayoutBinding implements ViewBinding {
  /**
   * Top ConstraintLayout of the layout; unlike the other fields, it is not found by id.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final MTextView autoRechargeLabel;

  @NonNull
  public final MTextView autoRechargeSettings;

  @NonNull
  public final MButton btnTopUp;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final MButton deleteEpurse;

  @NonNull
  public final FrameLayout epurseAutoRechargeSettings;

  @NonNull
  public final AppCompatImageView epurseTopUpPaymentImage;

  @NonNull
  public final MTextView isEnabled;

  public EpurseSettingsLayoutBinding(ConstraintLayout rootView,
      MTextView autoRechargeLabel, MTextView autoRechargeSettings,
      MButton btnTopUp, AppCompatImageView chevron,
      MButton deleteEpurse, FrameLayout epurseAutoRechargeSettings,
      AppCompatImageView epurseTopUpPaymentImage, MTextView isEnabled) {
    this.rootView = rootView;
    this.autoRechargeLabel = autoRechargeLabel;
    this.autoRechargeSettings = autoRechargeSettings;
    this.btnTopUp = btnTopUp;
    this.chevron = chevron;
    this.deleteEpurse = deleteEpurse;
    this.epurseAutoRechargeSettings = epurseAutoRechargeSettings;
    this.epurseTopUpPaymentImage = epurseTopUpPaymentImage;
    this.isEnabled = isEnabled;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpurseSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the addView branch in the other overload is
    // skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpurseSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater does not attach the view; the optional attach below keeps
    // one bind path for both cases.
    View root = inflater.inflate(R.layout.epurse_settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpurseSettingsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump past the constructor call straight to the
    // error lines, with id naming the failure.
    missingId: {
      id = R.id.auto_recharge_label;
      // Lookups go through the root's descendants, so a view with a matching id nested anywhere
      // under the root is accepted.
      MTextView autoRechargeLabel = ViewBindings.findChildViewById(rootView, id);
      if (autoRechargeLabel == null) {
        break missingId;
      }

      id = R.id.auto_recharge_settings;
      MTextView autoRechargeSettings = ViewBindings.findChildViewById(rootView, id);
      if (autoRechargeSettings == null) {
        break missingId;
      }

      id = R.id.btn_top_up;
      MButton btnTopUp = ViewBindings.findChildViewById(rootView, id);
      if (btnTopUp == null) {
        break missingId;
      }

      id = R.id.chevron;
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.delete_epurse;
      MButton deleteEpurse = ViewBindings.findChildViewById(rootView, id);
      if (deleteEpurse == null) {
        break missingId;
      }

      id = R.id.epurse_auto_recharge_settings;
      FrameLayout epurseAutoRechargeSettings = ViewBindings.findChildViewById(rootView, id);
      if (epurseAutoRechargeSettings == null) {
        break missingId;
      }

      id = R.id.epurse_top_up_payment_image;
      AppCompatImageView epurseTopUpPaymentImage = ViewBindings.findChildViewById(rootView, id);
      if (epurseTopUpPaymentImage == null) {
        break missingId;
      }

      id = R.id.is_enabled;
      MTextView isEnabled = ViewBindings.findChildViewById(rootView, id);
      if (isEnabled == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order: several parameters share a
      // type, such as the two MButtons and three MTextViews, and a swap would still compile.
      return new EpurseSettingsLayoutBinding((ConstraintLayout) rootView, autoRechargeLabel,
          autoRechargeSettings, btnTopUp, chevron, deleteEpurse, epurseAutoRechargeSettings,
          epurseTopUpPaymentImage, isEnabled);
    }
    // Example: if is_enabled alone is absent, all seven earlier lookups succeed, the last one
    // breaks, and the message names is_enabled.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
