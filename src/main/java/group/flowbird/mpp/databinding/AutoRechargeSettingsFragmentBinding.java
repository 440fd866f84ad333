/*
 * Binds the auto-recharge settings layout to typed fields: labels, an on/off switch, container
 * layouts, a payment method holder and five included layouts (header, toolbar, save button and two
 * balance pickers). Both inflate overloads create the view tree and hand its root to bind. bind
 * finds fifteen required children by ID in a fixed order and wraps each included layout in its own
 * binding as soon as it is found. The first lookup that returns null aborts the whole block and
 * throws a NullPointerException naming that ID, so callers get either a complete binding or none.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MSwitch;
import group.flowbird.mpp.translation.model.MTextView;

public final class AutoRechargeSettingsFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MTextView amountTopUpLabel;

  /**
   * One of two bindings of the same included picker layout. Each is built from the view found
   * under its own ID, so the two objects are distinct.
   */
  @NonNull
  public final EpurseBalancePickerBinding amountTopUpPicker;

  @NonNull
  public final MSwitch autoRechargeSwitch;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MTextView descriptionAutoRecharge;

  @NonNull
  public final MTextView enableAutoRechargeLabel;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final LinearLayout llValues;

  @NonNull
  public final LinearLayout minThresholdLL;

  @NonNull
  public final MTextView minThresholdLabel;

  /**
   * Second picker binding, built from the view under R.id.minThresholdPicker and kept separate
   * from amountTopUpPicker.
   */
  @NonNull
  public final EpurseBalancePickerBinding minThresholdPicker;

  /**
   * Exposed only as a container; nothing in this class adds children to it.
   */
  @NonNull
  public final FrameLayout paymentMethodContainer;

  /**
   * Binding of the included floating button layout, not the button view itself.
   */
  @NonNull
  public final FloatingBottomButtonBinding saveButton;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView topUpLabel;

  public AutoRechargeSettingsFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull MTextView amountTopUpLabel, @NonNull EpurseBalancePickerBinding amountTopUpPicker,
      @NonNull MSwitch autoRechargeSwitch, @NonNull LinearLayout contentLayout,
      @NonNull MTextView descriptionAutoRecharge, @NonNull MTextView enableAutoRechargeLabel,
      @NonNull HeaderBinding header, @NonNull LinearLayout llValues,
      @NonNull LinearLayout minThresholdLL, @NonNull MTextView minThresholdLabel,
      @NonNull EpurseBalancePickerBinding minThresholdPicker,
      @NonNull FrameLayout paymentMethodContainer, @NonNull FloatingBottomButtonBinding saveButton,
      @NonNull DefaultToolbarBinding toolbar, @NonNull MTextView topUpLabel) {
    this.rootView = rootView;
    this.amountTopUpLabel = amountTopUpLabel;
    this.amountTopUpPicker = amountTopUpPicker;
    this.autoRechargeSwitch = autoRechargeSwitch;
    this.contentLayout = contentLayout;
    this.descriptionAutoRecharge = descriptionAutoRecharge;
    this.enableAutoRechargeLabel = enableAutoRechargeLabel;
    this.header = header;
    this.llValues = llValues;
    this.minThresholdLL = minThresholdLL;
    this.minThresholdLabel = minThresholdLabel;
    this.minThresholdPicker = minThresholdPicker;
    this.paymentMethodContainer = paymentMethodContainer;
    this.saveButton = saveButton;
    this.toolbar = toolbar;
    this.topUpLabel = topUpLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoRechargeSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root is returned detached, with its XML layout parameters
    // not resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoRechargeSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView below does that. When attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.auto_recharge_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoRechargeSettingsFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below, naming its ID.
    int id;
    missingId: {
      id = R.id.amountTopUpLabel;
      MTextView amountTopUpLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountTopUpLabel == null) {
        break missingId;
      }

      // Included layouts are looked up as plain View and only then bound, because the ID marks the
      // include's root rather than a typed widget.
      id = R.id.amountTopUpPicker;
      View amountTopUpPicker = ViewBindings.findChildViewById(rootView, id);
      if (amountTopUpPicker == null) {
        break missingId;
      }
      EpurseBalancePickerBinding binding_amountTopUpPicker = EpurseBalancePickerBinding.bind(amountTopUpPicker);

      id = R.id.autoRechargeSwitch;
      MSwitch autoRechargeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoRechargeSwitch == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.descriptionAutoRecharge;
      MTextView descriptionAutoRecharge = ViewBindings.findChildViewById(rootView, id);
      if (descriptionAutoRecharge == null) {
        break missingId;
      }

      id = R.id.enableAutoRechargeLabel;
      MTextView enableAutoRechargeLabel = ViewBindings.findChildViewById(rootView, id);
      if (enableAutoRechargeLabel == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      HeaderBinding binding_header = HeaderBinding.bind(header);

      // The resource ID is ll_values while the field is llValues, so look for the underscored name
      // when matching this lookup to the layout.
      id = R.id.ll_values;
      LinearLayout llValues = ViewBindings.findChildViewById(rootView, id);
      if (llValues == null) {
        break missingId;
      }

      id = R.id.minThresholdLL;
      LinearLayout minThresholdLL = ViewBindings.findChildViewById(rootView, id);
      if (minThresholdLL == null) {
        break missingId;
      }

      id = R.id.minThresholdLabel;
      MTextView minThresholdLabel = ViewBindings.findChildViewById(rootView, id);
      if (minThresholdLabel == null) {
        break missingId;
      }

      id = R.id.minThresholdPicker;
      View minThresholdPicker = ViewBindings.findChildViewById(rootView, id);
      if (minThresholdPicker == null) {
        break missingId;
      }
      // Trace: if minThresholdPicker is absent, the ten lookups before it succeed and id holds
      // R.id.minThresholdPicker at the break. The message names that entry, and later views such
      // as topUpLabel are never checked.
      EpurseBalancePickerBinding binding_minThresholdPicker = EpurseBalancePickerBinding.bind(minThresholdPicker);

      id = R.id.paymentMethodContainer;
      FrameLayout paymentMethodContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodContainer == null) {
        break missingId;
      }

      id = R.id.saveButton;
      View saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }
      FloatingBottomButtonBinding binding_saveButton = FloatingBottomButtonBinding.bind(saveButton);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.topUpLabel;
      MTextView topUpLabel = ViewBindings.findChildViewById(rootView, id);
      if (topUpLabel == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout (ClassCastException for any other type). Arguments must
      // follow the constructor's sixteen-parameter order, which mixes views and nested bindings.
      return new AutoRechargeSettingsFragmentBinding((RelativeLayout) rootView, amountTopUpLabel,
          binding_amountTopUpPicker, autoRechargeSwitch, contentLayout, descriptionAutoRecharge,
          enableAutoRechargeLabel, binding_header, llValues, minThresholdLL, minThresholdLabel,
          binding_minThresholdPicker, paymentMethodContainer, binding_saveButton, binding_toolbar,
          topUpLabel);
    }
    // getResourceName maps the last attempted numeric ID back to its readable resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
