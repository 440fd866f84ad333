/*
 * Binds the transit add ID card layout, a CardView root holding a ConstraintLayout content area,
 * an ID card image, an add button icon and a title. bind resolves the four children by ID and
 * reuses the root itself as rootBinaryCard, so rootView and rootBinaryCard refer to one object. A
 * missing child stops the sequence and throws.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitAddIdCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Typed AppCompatImageView; bind casts the found view to it with no check other than the null
   * test.
   */
  @NonNull
  public final AppCompatImageView btnAddIdCard;

  @NonNull
  public final ConstraintLayout contentIdCard;

  @NonNull
  public final AppCompatImageView idCard;

  @NonNull
  public final CardView rootBinaryCard;

  @NonNull
  public final MTextView titleAddIdCard;

  public TransitAddIdCardBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView btnAddIdCard, @NonNull ConstraintLayout contentIdCard,
      @NonNull AppCompatImageView idCard, @NonNull CardView rootBinaryCard,
      @NonNull MTextView titleAddIdCard) {
    this.rootView = rootView;
    this.btnAddIdCard = btnAddIdCard;
    this.contentIdCard = contentIdCard;
    this.idCard = idCard;
    this.rootBinaryCard = rootBinaryCard;
    this.titleAddIdCard = titleAddIdCard;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitAddIdCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitAddIdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, because attaching would make inflate return the parent instead of the
    // card root.
    View root = inflater.inflate(R.layout.transit_add_id_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitAddIdCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_add_id_card;
      AppCompatImageView btnAddIdCard = ViewBindings.findChildViewById(rootView, id);
      if (btnAddIdCard == null) {
        break missingId;
      }

      id = R.id.content_id_card;
      // contentIdCard is a nested ConstraintLayout. findChildViewById searches the whole subtree
      // below rootView, so idCard and the title are found even if they sit inside it.
      ConstraintLayout contentIdCard = ViewBindings.findChildViewById(rootView, id);
      if (contentIdCard == null) {
        break missingId;
      }

      id = R.id.id_card;
      AppCompatImageView idCard = ViewBindings.findChildViewById(rootView, id);
      if (idCard == null) {
        break missingId;
      }

      // The root view fills this field directly because findChildViewById never returns rootView
      // itself. There is no null check, since bind requires rootView to be non-null.
      CardView rootBinaryCard = (CardView) rootView;

      id = R.id.title_add_id_card;
      MTextView titleAddIdCard = ViewBindings.findChildViewById(rootView, id);
      if (titleAddIdCard == null) {
        break missingId;
      }

      return new TransitAddIdCardBinding((CardView) rootView, btnAddIdCard, contentIdCard, idCard,
          rootBinaryCard, titleAddIdCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
