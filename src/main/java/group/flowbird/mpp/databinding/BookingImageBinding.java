/*
 * Binds the booking_image layout, whose root is a CardView, to typed fields for one image view,
 * one plain View and two text views. Inflate builds the tree and delegates to bind. Bind looks up
 * the four child ids in order and throws naming the first missing one; otherwise it constructs the
 * binding.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class BookingImageBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatImageView ivPhoto;

  /**
   * Typed as a plain View, so any widget with this id satisfies bind; nothing narrower is checked.
   */
  @NonNull
  public final View photoBlur;

  @NonNull
  public final MTextView tvAddress;

  @NonNull
  public final MTextView tvName;

  public BookingImageBinding(@NonNull CardView rootView, @NonNull AppCompatImageView ivPhoto,
      @NonNull View photoBlur, @NonNull MTextView tvAddress, @NonNull MTextView tvName) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.photoBlur = photoBlur;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here, and attaching happens below; attachToParent true
    // with a null parent fails on addView.
    View root = inflater.inflate(R.layout.booking_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivPhoto;
      AppCompatImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.photo_blur;
      View photoBlur = ViewBindings.findChildViewById(rootView, id);
      if (photoBlur == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      MTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvName;
      MTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to CardView only after all four lookups succeed, so a wrong root type
      // surfaces as ClassCastException rather than the missing-view error.
      return new BookingImageBinding((CardView) rootView, ivPhoto, photoBlur, tvAddress, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
