/*
 * Wraps an inflated travel-card layout and exposes its required child views as final fields, so
 * callers get typed references without repeated lookups. Callers use an inflate overload, which
 * inflates the layout and hands the root to bind, or call bind directly on an already inflated
 * view. bind looks up each child by resource ID in a fixed order and fails on the first one that
 * is absent. The bottom button and the toolbar are not stored as raw views; each is wrapped in its
 * own binding object.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.viewFields.FlagInputLayout;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class TravelCardActiveFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final FlagInputLayout plateInputField;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView travelCardMessage;

  @NonNull
  public final MTextInputLayout travelCardNumberTextInputField;

  public TravelCardActiveFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull FlagInputLayout plateInputField, @NonNull ScrollView scrollView,
      @NonNull DefaultToolbarBinding toolbar, @NonNull MTextView travelCardMessage,
      @NonNull MTextInputLayout travelCardNumberTextInputField) {
    this.rootView = rootView;
    this.floatingBottomButton = floatingBottomButton;
    this.plateInputField = plateInputField;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.travelCardMessage = travelCardMessage;
    this.travelCardNumberTextInputField = travelCardNumberTextInputField;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelCardActiveFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TravelCardActiveFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below lets the parent supply layout params while this
    // method controls attachment. When attachToParent is true, parent must be non-null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.travel_card_active_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TravelCardActiveFragmentBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so after a break it names the first missing view. If
    // the toolbar is absent, travel_card_message is never searched and the message reports the
    // toolbar's ID.
    int id;
    missingId: {
      id = R.id.floating_bottom_button;
      View floatingBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      // The included view is handed to its own binding class, which maps the children of that
      // subtree.
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.plate_input_field;
      FlagInputLayout plateInputField = ViewBindings.findChildViewById(rootView, id);
      if (plateInputField == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.travel_card_message;
      MTextView travelCardMessage = ViewBindings.findChildViewById(rootView, id);
      if (travelCardMessage == null) {
        break missingId;
      }

      id = R.id.travel_card_number_text_input_field;
      MTextInputLayout travelCardNumberTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (travelCardNumberTextInputField == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new TravelCardActiveFragmentBinding((RelativeLayout) rootView,
          binding_floatingBottomButton, plateInputField, scrollView, binding_toolbar,
          travelCardMessage, travelCardNumberTextInputField);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
