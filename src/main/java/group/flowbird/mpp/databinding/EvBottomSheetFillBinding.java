/*
 * Binds an ev_bottom_sheet_fill view tree to typed fields, including a nested
 * OnstreetBottomSheetHeaderBinding for the header subtree. bind looks up thirteen views by id in
 * order. For the header it finds the view with id header and hands it to that binding's bind, so
 * the header's own children are reached through the header field. Any id missing under rootView
 * stops binding with a NullPointerException naming it; the inflate overloads only create the tree
 * and delegate to bind.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

@SuppressWarnings("all")
public final class EvBottomSheetFillBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View alphaFilter;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final MTextView details;

  @NonNull
  public final CardView detailsCard;

  /**
   * Not a view but a nested binding over the header subtree, built during bind from the view with
   * id header.
   */
  @NonNull
  public final OnstreetBottomSheetHeaderBinding header;

  @NonNull
  public final AppCompatImageView noAvailableOutletsImage;

  @NonNull
  public final MTextView noAvailableOutletsText;

  @NonNull
  public final LinearLayoutCompat noAvailableOutletsView;

  @NonNull
  public final MTextView operatorName;

  @NonNull
  public final LinearLayoutCompat outletsContainer;

  @NonNull
  public final MTextView socketDesc;

  @NonNull
  public final AppCompatImageView socketImage;

  @NonNull
  public final MTextView zoneId;

  /**
   * Assigns the given references without checks; bind passes only non-null ones.
   */
  public EvBottomSheetFillBinding(@NonNull ConstraintLayout rootView, @NonNull View alphaFilter,
      @NonNull AppCompatImageView backgroundImage, @NonNull MTextView details,
      @NonNull CardView detailsCard, @NonNull OnstreetBottomSheetHeaderBinding header,
      @NonNull AppCompatImageView noAvailableOutletsImage,
      @NonNull MTextView noAvailableOutletsText,
      @NonNull LinearLayoutCompat noAvailableOutletsView, @NonNull MTextView operatorName,
      @NonNull LinearLayoutCompat outletsContainer, @NonNull MTextView socketDesc,
      @NonNull AppCompatImageView socketImage, @NonNull MTextView zoneId) {
    this.rootView = rootView;
    this.alphaFilter = alphaFilter;
    this.backgroundImage = backgroundImage;
    this.details = details;
    this.detailsCard = detailsCard;
    this.header = header;
    this.noAvailableOutletsImage = noAvailableOutletsImage;
    this.noAvailableOutletsText = noAvailableOutletsText;
    this.noAvailableOutletsView = noAvailableOutletsView;
    this.operatorName = operatorName;
    this.outletsContainer = outletsContainer;
    this.socketDesc = socketDesc;
    this.socketImage = socketImage;
    this.zoneId = zoneId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvBottomSheetFillBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent container, so layout_ attributes on the root have no parent to build
    // params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvBottomSheetFillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is carried out by addView below so that bind receives the inflated root, not
    // the parent the inflater would return if it attached the view itself.
    View root = inflater.inflate(R.layout.ev_bottom_sheet_fill, parent, false);
    // Requires a non-null parent; null here throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvBottomSheetFillBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id left at the failing value; the order
    // below decides which id is reported when several are missing.
    missingId: {
      id = R.id.alpha_filter;
      View alphaFilter = ViewBindings.findChildViewById(rootView, id);
      if (alphaFilter == null) {
        break missingId;
      }

      id = R.id.background_image;
      AppCompatImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.details;
      MTextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.details_card;
      CardView detailsCard = ViewBindings.findChildViewById(rootView, id);
      if (detailsCard == null) {
        break missingId;
      }

      id = R.id.header;
      // Kept as a plain View only long enough to be passed to the header binding's bind.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Binds the header subtree at once; the resulting binding, not the View, is what the
      // constructor receives as header.
      OnstreetBottomSheetHeaderBinding binding_header = OnstreetBottomSheetHeaderBinding.bind(header);

      id = R.id.no_available_outlets_image;
      AppCompatImageView noAvailableOutletsImage = ViewBindings.findChildViewById(rootView, id);
      if (noAvailableOutletsImage == null) {
        break missingId;
      }

      id = R.id.no_available_outlets_text;
      MTextView noAvailableOutletsText = ViewBindings.findChildViewById(rootView, id);
      if (noAvailableOutletsText == null) {
        break missingId;
      }

      id = R.id.no_available_outlets_view;
      LinearLayoutCompat noAvailableOutletsView = ViewBindings.findChildViewById(rootView, id);
      if (noAvailableOutletsView == null) {
        break missingId;
      }

      id = R.id.operator_name;
      MTextView operatorName = ViewBindings.findChildViewById(rootView, id);
      if (operatorName == null) {
        break missingId;
      }

      id = R.id.outlets_container;
      LinearLayoutCompat outletsContainer = ViewBindings.findChildViewById(rootView, id);
      if (outletsContainer == null) {
        break missingId;
      }

      id = R.id.socket_desc;
      MTextView socketDesc = ViewBindings.findChildViewById(rootView, id);
      if (socketDesc == null) {
        break missingId;
      }

      id = R.id.socket_image;
      AppCompatImageView socketImage = ViewBindings.findChildViewById(rootView, id);
      if (socketImage == null) {
        break missingId;
      }

      id = R.id.zone_id;
      MTextView zoneId = ViewBindings.findChildViewById(rootView, id);
      if (zoneId == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds; the cast requires rootView to be the
      // ConstraintLayout layout root and throws ClassCastException otherwise.
      return new EvBottomSheetFillBinding((ConstraintLayout) rootView, alphaFilter, backgroundImage,
          details, detailsCard, binding_header, noAvailableOutletsImage, noAvailableOutletsText,
          noAvailableOutletsView, operatorName, outletsContainer, socketDesc, socketImage, zoneId);
    }
    // Turns the last assigned id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
