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

/**
 * A view that displays an icon, a message, and a title for an alert.
 */
public final class IncAlertTitleBinding implements ViewBinding {
  /**
   * The same object as the view passed to bind; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * An image view to display icons or images in an alert.
   */
  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * A text view to display the message of an alert.
   */
  @NonNull
  public final MTextView messageText;

  /**
   * Displays the title of an alert.
   */
  @NonNull
  public final MTextView titleText;

  /**
   * No null checks are made here. bind passes only views it has found.
   */
  public IncAlertTitleBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull MTextView messageText,
      @NonNull MTextView titleText) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and binds it. The root is added to {@code parent} when
   * {@code attachToParent} is set, which then requires a non-null {@code parent}.
   */
  @NonNull
  public static IncAlertTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Adding is left to the step below, which throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.inc_alert_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates the layout without a parent and binds it.
   */
  @NonNull
  public static IncAlertTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Binds an inflated {@link View} to a new {@link IncAlertTitleBinding}. Throws
   * {@link NullPointerException} if a required child view is missing.
   */
  @NonNull
  public static IncAlertTitleBinding bind(@NonNull View view) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // The ids here are camelCase (ivIcon, messageText, titleText), unlike the snake_case ids of
    // the other layouts. The first missing one in this order is named.
    missingId: {
      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(view, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.messageText;
      MTextView messageText = ViewBindings.findChildViewById(view, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.titleText;
      MTextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new IncAlertTitleBinding((LinearLayout) view, ivIcon, messageText, titleText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
