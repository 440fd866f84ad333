/*
 * Gives typed access to the seven children of an ev_bottom_sheet_outlets_list view tree under its
 * ConstraintLayout root. inflate creates the tree and delegates to bind. bind resolves each id in
 * a fixed order and builds the instance once all are present; otherwise it throws a
 * NullPointerException naming the first missing resource.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

@SuppressWarnings("all")
public final class EvBottomSheetOutletsListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  /**
   * Held only as a RecyclerView; nothing here sets an adapter, so the owner of this binding
   * attaches one.
   */
  @NonNull
  public final RecyclerView outletList;

  @NonNull
  public final MTextView posDesc;

  /**
   * A plain ImageView, unlike the AppCompatImageView used for closeButton, so AppCompat-specific
   * methods are not available on it without a cast.
   */
  @NonNull
  public final ImageView posIcon;

  @NonNull
  public final MTextView posNumber;

  @NonNull
  public final MTextView primaryText;

  public EvBottomSheetOutletsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeButton,
      @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull RecyclerView outletList,
      @NonNull MTextView posDesc, @NonNull ImageView posIcon, @NonNull MTextView posNumber,
      @NonNull MTextView primaryText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.linearLayoutCompat = linearLayoutCompat;
    this.outletList = outletList;
    this.posDesc = posDesc;
    this.posIcon = posIcon;
    this.posNumber = posNumber;
    this.primaryText = primaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvBottomSheetOutletsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvBottomSheetOutletsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned View is the layout root; attachment, when
    // requested, is done by addView below.
    View root = inflater.inflate(R.layout.ev_bottom_sheet_outlets_list, parent, false);
    // parent has to be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvBottomSheetOutletsListBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block, leaving id set to the value that was not
    // found.
    missingId: {
      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Unlike the other ids this one is camel-case, so a failure message for it reads
      // linearLayoutCompat.
      id = R.id.linearLayoutCompat;
      LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = R.id.outlet_list;
      RecyclerView outletList = ViewBindings.findChildViewById(rootView, id);
      if (outletList == null) {
        break missingId;
      }

      id = R.id.pos_desc;
      MTextView posDesc = ViewBindings.findChildViewById(rootView, id);
      if (posDesc == null) {
        break missingId;
      }

      id = R.id.pos_icon;
      ImageView posIcon = ViewBindings.findChildViewById(rootView, id);
      if (posIcon == null) {
        break missingId;
      }

      id = R.id.pos_number;
      MTextView posNumber = ViewBindings.findChildViewById(rootView, id);
      if (posNumber == null) {
        break missingId;
      }

      id = R.id.primary_text;
      MTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all seven lookups and throws
      // ClassCastException if rootView is not the layout root.
      return new EvBottomSheetOutletsListBinding((ConstraintLayout) rootView, closeButton,
          linearLayoutCompat, outletList, posDesc, posIcon, posNumber, primaryText);
    }
    // Resolves the failing id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
