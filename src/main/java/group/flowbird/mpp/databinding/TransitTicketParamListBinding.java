/*
 * Gives typed, non-null access to the views of the transit_ticket_param_list layout. Both inflate
 * overloads end in bind, which can also be called on a root that is already inflated. bind finds
 * the confirm button, linear layout, recycler view, step text and toolbar in that order and wraps
 * the toolbar in a DefaultToolbarBinding. It builds the instance only when all five were found;
 * otherwise it throws a NullPointerException naming the first absent view.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitTicketParamListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MButton btnConfirm;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MTextView ticketStep;

  /**
   * Holds the nested binding built from the toolbar view rather than the view itself.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  public TransitTicketParamListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MButton btnConfirm, @NonNull LinearLayout linearLayout,
      @NonNull RecyclerView recyclerView, @NonNull MTextView ticketStep,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.ticketStep = ticketStep;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTicketParamListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTicketParamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done below, so the view is
    // added at most once. If attachToParent is true and the parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.transit_ticket_param_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitTicketParamListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      MButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.ticketStep;
      MTextView ticketStep = ViewBindings.findChildViewById(rootView, id);
      if (ticketStep == null) {
        break missingId;
      }

      // Looked up as a plain View because the next step hands it to DefaultToolbarBinding.bind.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      return new TransitTicketParamListBinding((ConstraintLayout) rootView, btnConfirm,
          linearLayout, recyclerView, ticketStep, binding_toolbar);
    }
    // Reached only by a break, with id still set to the view that was not found. If btnConfirm
    // exists but linearLayout does not, id is R.id.linearLayout and the message carries that
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
