/*
 * Binds the info_message tree, whose CardView root holds a NestedScrollView, an MTextView, an
 * MCheckBox and an MButton. bind looks up those four children by id in a fixed order and throws a
 * NullPointerException with the resource name of the first one missing. The fifth reference,
 * rootMessageLinear, is the root itself rather than a looked-up child.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.translation.model.MTextView;

public final class InfoMessageBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final MCheckBox dontShowAgainCheckbox;

  @NonNull
  public final MButton gotItButton;

  @NonNull
  public final MTextView messageText;

  /**
   * When built by bind this is the same object as rootView, because bind fills it by casting the
   * root.
   */
  @NonNull
  public final CardView rootMessageLinear;

  @NonNull
  public final NestedScrollView scrollMessage;

  public InfoMessageBinding(@NonNull CardView rootView, @NonNull MCheckBox dontShowAgainCheckbox,
      @NonNull MButton gotItButton, @NonNull MTextView messageText,
      @NonNull CardView rootMessageLinear, @NonNull NestedScrollView scrollMessage) {
    this.rootView = rootView;
    this.dontShowAgainCheckbox = dontShowAgainCheckbox;
    this.gotItButton = gotItButton;
    this.messageText = messageText;
    this.rootMessageLinear = rootMessageLinear;
    this.scrollMessage = scrollMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be resolved against it, and false defers
    // attaching to the addView below. That call needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.info_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoMessageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.dont_show_again_checkbox;
      MCheckBox dontShowAgainCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (dontShowAgainCheckbox == null) {
        break missingId;
      }

      id = R.id.got_it_button;
      MButton gotItButton = ViewBindings.findChildViewById(rootView, id);
      if (gotItButton == null) {
        break missingId;
      }

      id = R.id.message_text;
      MTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root is taken by cast rather than searched for, since ViewBindings.findChildViewById
      // does not match the view it is called on. So this reference never triggers the missing-view
      // error and only requires the root to be a CardView.
      CardView rootMessageLinear = (CardView) rootView;

      // scroll_message is checked last, so if both message_text and scroll_message are absent, the
      // error names message_text.
      id = R.id.scroll_message;
      NestedScrollView scrollMessage = ViewBindings.findChildViewById(rootView, id);
      if (scrollMessage == null) {
        break missingId;
      }

      // rootView and rootMessageLinear are passed as the same CardView, filling two fields with
      // one view.
      return new InfoMessageBinding((CardView) rootView, dontShowAgainCheckbox, gotItButton,
          messageText, rootMessageLinear, scrollMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
