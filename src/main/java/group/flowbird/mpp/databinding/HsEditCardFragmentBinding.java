package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

/**
 * A view that displays a relative layout containing several UI elements and a card label.
 */
public final class HsEditCardFragmentBinding implements ViewBinding {
  /**
   * The same object as the view passed to bind; getRoot returns it.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * A MTextView displaying the card's label.
   */
  @NonNull
  public final MTextView cardLabel;

  /**
   * A text input layout for entering a card label.
   */
  @NonNull
  public final MTextInputLayout cardLabelTextInputField;

  /**
   * The floating bottom button of the edit card fragment.
   */
  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  /**
   * The included header layout.
   */
  @NonNull
  public final HeaderBinding headerTextView;

  /**
   * An app compatible image view for the default icon.
   */
  @NonNull
  public final AppCompatImageView iconDefault;

  /**
   * An icon representing the type of card.
   */
  @NonNull
  public final AppCompatImageView iconType;

  /**
   * A MTextView displaying the masked PAN.
   */
  @NonNull
  public final MTextView maskedPan;

  /**
   * The toolbar containing the default elements.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  /**
   * Takes child bindings, not views, for the three included layouts. bind builds those bindings
   * from the found include roots.
   */
  public HsEditCardFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull MTextView cardLabel, @NonNull MTextInputLayout cardLabelTextInputField,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull HeaderBinding headerTextView, @NonNull AppCompatImageView iconDefault,
      @NonNull AppCompatImageView iconType, @NonNull MTextView maskedPan,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.cardLabel = cardLabel;
    this.cardLabelTextInputField = cardLabelTextInputField;
    this.floatingBottomButton = floatingBottomButton;
    this.headerTextView = headerTextView;
    this.iconDefault = iconDefault;
    this.iconType = iconType;
    this.maskedPan = maskedPan;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and binds it. The root is added to {@code parent} when
   * {@code attachToParent} is set, which then requires a non-null {@code parent}.
   */
  @NonNull
  public static HsEditCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Adding is done below, before bind runs, so a bind
    // failure still leaves the root attached.
    View root = inflater.inflate(R.layout.hs_edit_card_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates the layout without a parent and binds it.
   */
  @NonNull
  public static HsEditCardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Binds an inflated {@link View} to a new {@link HsEditCardFragmentBinding}. Throws
   * {@link NullPointerException} if a required child view is missing.
   */
  @NonNull
  public static HsEditCardFragmentBinding bind(@NonNull View view) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // Views are checked in this order, and the first missing id is named. Each included layout is
    // bound as soon as it is found, so a missing view inside it is reported by that nested bind
    // before any later id here is checked.
    missingId: {
      id = R.id.card_label;
      MTextView cardLabel = ViewBindings.findChildViewById(view, id);
      if (cardLabel == null) {
        break missingId;
      }

      id = R.id.card_label_text_input_field;
      MTextInputLayout cardLabelTextInputField = ViewBindings.findChildViewById(view, id);
      if (cardLabelTextInputField == null) {
        break missingId;
      }

      id = R.id.floating_bottom_button;
      // The include root is fetched as a plain View because its own binding resolves the children.
      View floatingBottomButton = ViewBindings.findChildViewById(view, id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      // This can throw from inside FloatingBottomButtonBinding.bind, naming that layout's missing
      // child instead of an id from this layout.
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.header_text_view;
      View headerTextView = ViewBindings.findChildViewById(view, id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.icon_default;
      AppCompatImageView iconDefault = ViewBindings.findChildViewById(view, id);
      if (iconDefault == null) {
        break missingId;
      }

      id = R.id.icon_type;
      AppCompatImageView iconType = ViewBindings.findChildViewById(view, id);
      if (iconType == null) {
        break missingId;
      }

      id = R.id.masked_pan;
      MTextView maskedPan = ViewBindings.findChildViewById(view, id);
      if (maskedPan == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The root must be a RelativeLayout. Any other type throws ClassCastException here, and only
      // after all lookups have succeeded.
      return new HsEditCardFragmentBinding((RelativeLayout) view, cardLabel, cardLabelTextInputField,
          binding_floatingBottomButton, binding_headerTextView, iconDefault, iconType, maskedPan,
          binding_toolbar);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
