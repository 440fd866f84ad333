/*
 * Wraps the R.layout.details_info_transit_ticket_card view tree: a ConstraintLayout root with one
 * AppCompatImageView and two MTextView children. Both inflate overloads end in bind. bind resolves
 * the three children by id or throws a NullPointerException naming the first one missing.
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
import group.flowbird.mpp.translation.model.MTextView;

public final class DetailsInfoTransitTicketCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MTextView subText;

  @NonNull
  public final AppCompatImageView transitTicketImage;

  @NonNull
  public final MTextView transitTicketLabel;

  /**
   * The image view comes first and the root second, unlike the field order. subText and
   * transitTicketLabel share the type MTextView, so swapping them still compiles but binds the
   * wrong views; follow this parameter order as bind does.
   */
  public DetailsInfoTransitTicketCardBinding(@NonNull AppCompatImageView transitTicketImage,
      @NonNull ConstraintLayout rootView, @NonNull MTextView subText,
      @NonNull MTextView transitTicketLabel) {
    this.root = rootView;
    this.subText = subText;
    this.transitTicketImage = transitTicketImage;
    this.transitTicketLabel = transitTicketLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DetailsInfoTransitTicketCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsInfoTransitTicketCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the addView below is the single place the root gets
    // attached.
    View root = inflater.inflate(R.layout.details_info_transit_ticket_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsInfoTransitTicketCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookup order is sub_text, transit_ticket_image, transit_ticket_label, which differs from
      // the constructor's argument order.
      id = R.id.sub_text;
      MTextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.transit_ticket_image;
      AppCompatImageView transitTicketImage = ViewBindings.findChildViewById(rootView, id);
      if (transitTicketImage == null) {
        break missingId;
      }

      id = R.id.transit_ticket_label;
      MTextView transitTicketLabel = ViewBindings.findChildViewById(rootView, id);
      if (transitTicketLabel == null) {
        break missingId;
      }

      return new DetailsInfoTransitTicketCardBinding(transitTicketImage,
          (ConstraintLayout) rootView, subText, transitTicketLabel);
    }
    // Reached only through a break, so id names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
