/*
 * Binds the validation_code_layout, a ConstraintLayout with a confirm image, a QR image and a code
 * edit field, to typed fields. inflate builds the tree and bind looks up the three children by id.
 * The root itself also fills a second field, so rootView and validationCodeLayout refer to the
 * same object. Any missing child ends in an exception naming its id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MEditText;

public final class ValidationCodeLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonConfirm;

  @NonNull
  public final ImageView buttonQr;

  @NonNull
  public final MEditText editTextCode;

  /**
   * Same object as rootView; bind assigns both from the one root view.
   */
  @NonNull
  public final ConstraintLayout validationCodeLayout;

  public ValidationCodeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonConfirm, @NonNull ImageView buttonQr, @NonNull MEditText editTextCode,
      @NonNull ConstraintLayout validationCodeLayout) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.buttonQr = buttonQr;
    this.editTextCode = editTextCode;
    this.validationCodeLayout = validationCodeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValidationCodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValidationCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root, which bind casts;
    // attaching happens afterwards only when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.validation_code_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValidationCodeLayoutBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_confirm;
      // The confirm and QR controls are both typed as ImageView; any ImageView subclass carrying
      // these ids passes the cast.
      ImageView buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.button_qr;
      ImageView buttonQr = ViewBindings.findChildViewById(rootView, id);
      if (buttonQr == null) {
        break missingId;
      }

      id = R.id.edit_text_code;
      MEditText editTextCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextCode == null) {
        break missingId;
      }

      // This field is filled from the root itself rather than by lookup, since findChildViewById
      // only searches the root's children; no missing-id check applies to it.
      ConstraintLayout validationCodeLayout = (ConstraintLayout) rootView;

      // Both ConstraintLayout casts act on the same view and fail together if the root is another
      // type.
      return new ValidationCodeLayoutBinding((ConstraintLayout) rootView, buttonConfirm, buttonQr,
          editTextCode, validationCodeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
