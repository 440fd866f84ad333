/*
 * Holds typed references to the views of R.layout.fragment_save_payment_method, which has a
 * ConstraintLayout root. bind resolves fifteen children by id into one holder. Only okButton is an
 * included layout wrapped in its own binding. The icons, texts, checkboxes, input layout and inner
 * ConstraintLayout are stored as found. Lookups run in a fixed order, and the first missing id
 * stops bind with a NullPointerException that names that resource.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class FragmentSavePaymentMethodBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to ConstraintLayout only after every lookup has
   * succeeded.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView cardIcon;

  @NonNull
  public final MTextView cardLabel;

  @NonNull
  public final AppCompatImageView infoButton;

  @NonNull
  public final MTextInputLayout labelTextInput;

  @NonNull
  public final AppCompatImageView mainIcon;

  @NonNull
  public final MCheckBox makeDefaultCheckbox;

  /**
   * Typed as MTextView even though its id names a button, so only what MTextView offers is
   * available through this field.
   */
  @NonNull
  public final MTextView maybeNextTimeButton;

  /**
   * Nested binding for the included bottom button layout; its inner views are reached through this
   * object.
   */
  @NonNull
  public final FloatingBottomButtonBinding okButton;

  @NonNull
  public final MTextView primaryTitle;

  /**
   * A ConstraintLayout inside the root and distinct from rootView. Both share a type, so the two
   * must not be confused.
   */
  @NonNull
  public final ConstraintLayout saveBankCardLayout;

  @NonNull
  public final MCheckBox saveCardCheckbox;

  @NonNull
  public final MTextView saveCardDescription;

  @NonNull
  public final MTextView saveCardTitle;

  @NonNull
  public final MTextView secondaryTitle;

  @NonNull
  public final MCheckBox useForBusinessParkingCheckbox;

  public FragmentSavePaymentMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView cardIcon, @NonNull MTextView cardLabel,
      @NonNull AppCompatImageView infoButton, @NonNull MTextInputLayout labelTextInput,
      @NonNull AppCompatImageView mainIcon, @NonNull MCheckBox makeDefaultCheckbox,
      @NonNull MTextView maybeNextTimeButton, @NonNull FloatingBottomButtonBinding okButton,
      @NonNull MTextView primaryTitle, @NonNull ConstraintLayout saveBankCardLayout,
      @NonNull MCheckBox saveCardCheckbox, @NonNull MTextView saveCardDescription,
      @NonNull MTextView saveCardTitle, @NonNull MTextView secondaryTitle,
      @NonNull MCheckBox useForBusinessParkingCheckbox) {
    this.rootView = rootView;
    this.cardIcon = cardIcon;
    this.cardLabel = cardLabel;
    this.infoButton = infoButton;
    this.labelTextInput = labelTextInput;
    this.mainIcon = mainIcon;
    this.makeDefaultCheckbox = makeDefaultCheckbox;
    this.maybeNextTimeButton = maybeNextTimeButton;
    this.okButton = okButton;
    this.primaryTitle = primaryTitle;
    this.saveBankCardLayout = saveBankCardLayout;
    this.saveCardCheckbox = saveCardCheckbox;
    this.saveCardDescription = saveCardDescription;
    this.saveCardTitle = saveCardTitle;
    this.secondaryTitle = secondaryTitle;
    this.useForBusinessParkingCheckbox = useForBusinessParkingCheckbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavePaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavePaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflation keeps root as the layout root for bind. attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_save_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavePaymentMethodBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id kept for the error message.
    int id;
    // id is overwritten before each lookup, so at a break it holds the first missing view. For
    // example, with the first seven found and okButton absent, the message names okButton, and
    // primaryTitle onward is never checked.
    missingId: {
      id = R.id.cardIcon;
      // findChildViewById searches the descendants of rootView and casts through a generic return
      // type, so a view of another class under this id throws ClassCastException at the assignment
      // instead of returning null.
      AppCompatImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.cardLabel;
      MTextView cardLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardLabel == null) {
        break missingId;
      }

      id = R.id.infoButton;
      AppCompatImageView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.label_text_input;
      MTextInputLayout labelTextInput = ViewBindings.findChildViewById(rootView, id);
      if (labelTextInput == null) {
        break missingId;
      }

      id = R.id.main_icon;
      AppCompatImageView mainIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainIcon == null) {
        break missingId;
      }

      id = R.id.make_default_checkbox;
      MCheckBox makeDefaultCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (makeDefaultCheckbox == null) {
        break missingId;
      }

      id = R.id.maybeNextTimeButton;
      MTextView maybeNextTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (maybeNextTimeButton == null) {
        break missingId;
      }

      id = R.id.okButton;
      View okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }
      // The only include on this screen. Binding it here means a child missing inside it throws
      // from FloatingBottomButtonBinding.bind before primaryTitle is looked up.
      FloatingBottomButtonBinding binding_okButton = FloatingBottomButtonBinding.bind(okButton);

      id = R.id.primaryTitle;
      MTextView primaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (primaryTitle == null) {
        break missingId;
      }

      id = R.id.save_bank_card_layout;
      ConstraintLayout saveBankCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveBankCardLayout == null) {
        break missingId;
      }

      id = R.id.save_card_checkbox;
      MCheckBox saveCardCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (saveCardCheckbox == null) {
        break missingId;
      }

      id = R.id.save_card_description;
      MTextView saveCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (saveCardDescription == null) {
        break missingId;
      }

      id = R.id.save_card_title;
      MTextView saveCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (saveCardTitle == null) {
        break missingId;
      }

      id = R.id.secondaryTitle;
      MTextView secondaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTitle == null) {
        break missingId;
      }

      id = R.id.use_for_business_parking_checkbox;
      MCheckBox useForBusinessParkingCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (useForBusinessParkingCheckbox == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Many neighbours share a type (three
      // AppCompatImageView, six MTextView, three MCheckBox), so a swap would compile and fill the
      // wrong fields.
      return new FragmentSavePaymentMethodBinding((ConstraintLayout) rootView, cardIcon, cardLabel,
          infoButton, labelTextInput, mainIcon, makeDefaultCheckbox, maybeNextTimeButton,
          binding_okButton, primaryTitle, saveBankCardLayout, saveCardCheckbox, saveCardDescription,
          saveCardTitle, secondaryTitle, useForBusinessParkingCheckbox);
    }
    // Runs only after a break, converting the stored id to its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
