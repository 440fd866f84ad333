/*
 * Binds the active_arrive_details_fragment layout, a RelativeLayout root with two included blocks,
 * an MButton, a LinearLayout container and three navigate views. bind looks each child up by ID in
 * a fixed order and wraps the two includes in their own binding classes. It builds the binding
 * only if every lookup succeeds; otherwise the first missing child is reported by resource name in
 * a NullPointerException.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class ActiveArriveDetailsFragmentBinding implements ViewBinding {
  public final RelativeLayout rootView;

  @NonNull
  public final BookingDetailsBinding bookingDetails;

  @NonNull
  public final BottomButtonBinding buttonWithBackground;

  @NonNull
  public final MButton cancelButton;

  @NonNull
  public final LinearLayout extensionsContainer;

  @NonNull
  public final LinearLayout navigateButton;

  @NonNull
  public final AppCompatImageView navigateIcon;

  @NonNull
  public final MTextView navigateText;

  public ActiveArriveDetailsFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull BookingDetailsBinding bookingDetails,
      @NonNull BottomButtonBinding buttonWithBackground, @NonNull MButton cancelButton,
      @NonNull LinearLayout extensionsContainer, @NonNull LinearLayout navigateButton,
      @NonNull AppCompatImageView navigateIcon, @NonNull MTextView navigateText) {
    this.rootView = rootView;
    this.bookingDetails = bookingDetails;
    this.buttonWithBackground = buttonWithBackground;
    this.cancelButton = cancelButton;
    this.extensionsContainer = extensionsContainer;
    this.navigateButton = navigateButton;
    this.navigateIcon = navigateIcon;
    this.navigateText = navigateText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveArriveDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveArriveDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached. addView below attaches it only when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.active_arrive_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveArriveDetailsFragmentBinding bind(@NonNull View rootView) {
    // id holds the view ID reported when a lookup fails.
    int id;
    // Every failed lookup breaks out of this block to the error path below. Reaching the return
    // inside means all seven children were found.
    missingId: {
      // id is set before each lookup so that, on a break, it names the view that was missing.
      id = R.id.booking_details;
      View bookingDetails = ViewBindings.findChildViewById(rootView, id);
      if (bookingDetails == null) {
        break missingId;
      }
      // The included view is wrapped by its own binding class before the next lookup, so this bind
      // runs even if a later child turns out to be missing.
      BookingDetailsBinding binding_bookingDetails = BookingDetailsBinding.bind(bookingDetails);

      id = R.id.button_with_background;
      View buttonWithBackground = ViewBindings.findChildViewById(rootView, id);
      if (buttonWithBackground == null) {
        break missingId;
      }
      BottomButtonBinding binding_buttonWithBackground = BottomButtonBinding.bind(buttonWithBackground);

      id = R.id.cancel_button;
      // findChildViewById is generic, so this assignment casts the result to MButton. A view of
      // another type under this ID throws ClassCastException.
      MButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.extensions_container;
      LinearLayout extensionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (extensionsContainer == null) {
        break missingId;
      }

      id = R.id.navigate_button;
      LinearLayout navigateButton = ViewBindings.findChildViewById(rootView, id);
      if (navigateButton == null) {
        break missingId;
      }

      id = R.id.navigate_icon;
      AppCompatImageView navigateIcon = ViewBindings.findChildViewById(rootView, id);
      if (navigateIcon == null) {
        break missingId;
      }

      id = R.id.navigate_text;
      MTextView navigateText = ViewBindings.findChildViewById(rootView, id);
      if (navigateText == null) {
        break missingId;
      }

      return new ActiveArriveDetailsFragmentBinding((RelativeLayout) rootView, binding_bookingDetails,
          binding_buttonWithBackground, cancelButton, extensionsContainer, navigateButton,
          navigateIcon, navigateText);
    }
    // Turns the numeric ID of the first missing view into its resource name, in the form
    // package:id/entry, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
