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
 * A view that displays an AppCompatImageView, a MTextView for pass number text,
 * and containers for title and a button with background.
 */
public final class ImageDialogBinding implements ViewBinding {
  /**
   * The same object as the view passed to bind; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * A BottomButtonBinding view that represents the button for the image dialog.
   */
  @NonNull
  public final BottomButtonBinding buttonWithBackground;

  /**
   * An image view displayed in the image dialog.
   */
  @NonNull
  public final AppCompatImageView image;

  /**
   * A MTextView for displaying the pass number text.
   */
  @NonNull
  public final MTextView passNumberText;

  /**
   * Title text view displayed in the image dialog.
   */
  @NonNull
  public final MTextView title;

  /**
   * Stores the references without checks. bind is the path that ensures each one was found.
   */
  public ImageDialogBinding(@NonNull LinearLayout rootView,
      @NonNull BottomButtonBinding buttonWithBackground, @NonNull AppCompatImageView image,
      @NonNull MTextView passNumberText, @NonNull MTextView title) {
    this.rootView = rootView;
    this.buttonWithBackground = buttonWithBackground;
    this.image = image;
    this.passNumberText = passNumberText;
    this.title = title;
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
  public static ImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the root's layout params. Attaching is left to the addView below.
    View root = inflater.inflate(R.layout.image_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates the layout without a parent and binds it.
   */
  @NonNull
  public static ImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Binds an inflated {@link View} to a new {@link ImageDialogBinding}. Throws
   * {@link NullPointerException} if a required child view is missing.
   */
  @NonNull
  public static ImageDialogBinding bind(@NonNull View view) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // This is checked first, so when it is missing its id is reported even if image,
      // pass_number_text or title are missing too.
      id = R.id.button_with_background;
      View buttonWithBackground = ViewBindings.findChildViewById(view, id);
      if (buttonWithBackground == null) {
        break missingId;
      }
      // The include is bound before the other lookups, so a missing child inside the button layout
      // surfaces as that binding's NullPointerException.
      BottomButtonBinding binding_buttonWithBackground = BottomButtonBinding.bind(buttonWithBackground);

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(view, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.pass_number_text;
      MTextView passNumberText = ViewBindings.findChildViewById(view, id);
      if (passNumberText == null) {
        break missingId;
      }

      id = R.id.title;
      MTextView title = ViewBindings.findChildViewById(view, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, only after all four
      // lookups succeed.
      return new ImageDialogBinding((LinearLayout) view, binding_buttonWithBackground, image,
          passNumberText, title);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
