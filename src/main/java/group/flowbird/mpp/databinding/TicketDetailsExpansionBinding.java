/*
 * Holds typed references to the views of the ticket_details_expansion layout, so callers reach
 * them without repeated lookups. Both inflate overloads turn the layout resource into a view tree
 * and pass its root to bind. bind looks up each required child by id, wraps the included divider
 * in its own DividerBinding, and hands everything to the constructor. Callers either inflate a
 * fresh tree or bind one that already exists, and both paths go through bind's checks. A required
 * child that cannot be found stops construction with a NullPointerException naming that child's
 * resource id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

/**
 * Every field is final and set once in the constructor, so a binding points at the same view
 * objects for its whole life; binding a different view tree means creating a new instance.
 */
public final class TicketDetailsExpansionBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind gets it by casting the view it receives, so
   * that view must be a LinearLayout or bind fails with a ClassCastException.
   */
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView cardIcon;

  @NonNull
  public final MTextView cardLabel;

  @NonNull
  public final MTextView cardNumber;

  @NonNull
  public final AppCompatImageView durationIcon;

  @NonNull
  public final AppCompatImageView faresIcon;

  @NonNull
  public final MTextView fromDate;

  @NonNull
  public final AppCompatImageView fromIcon;

  @NonNull
  public final MTextView fromTime;

  /**
   * The Guideline and the two Barrier fields are ConstraintLayout positioning helpers rather than
   * content views, but they are still required, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Barrier middleThirdBarrier;

  /**
   * Holds the binding of the included divider layout rather than its root view; the divider's own
   * views are reached through this object.
   */
  @NonNull
  public final DividerBinding paymentDivider;

  @NonNull
  public final MTextView priceTextView;

  @NonNull
  public final MTextView ticketDetailsDurationLabel;

  @NonNull
  public final MTextView ticketDetailsExtensionNumber;

  @NonNull
  public final MTextView ticketDetailsFaresLabel;

  @NonNull
  public final MTextView ticketDetailsFromLabel;

  @NonNull
  public final MTextView ticketDetailsToLabel;

  @NonNull
  public final MTextView ticketDurationTextView;

  @NonNull
  public final MTextView toDate;

  @NonNull
  public final AppCompatImageView toIcon;

  @NonNull
  public final MTextView toTime;

  @NonNull
  public final Barrier topThirdBarrier;

  /**
   * Stores each argument as given without checks; bind is the path that confirms every view exists
   * before calling this.
   */
  public TicketDetailsExpansionBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView cardIcon,
      @NonNull MTextView cardLabel, @NonNull MTextView cardNumber,
      @NonNull AppCompatImageView durationIcon, @NonNull AppCompatImageView faresIcon,
      @NonNull MTextView fromDate, @NonNull AppCompatImageView fromIcon,
      @NonNull MTextView fromTime, @NonNull Guideline guideline,
      @NonNull Barrier middleThirdBarrier, @NonNull DividerBinding paymentDivider,
      @NonNull MTextView priceTextView, @NonNull MTextView ticketDetailsDurationLabel,
      @NonNull MTextView ticketDetailsExtensionNumber, @NonNull MTextView ticketDetailsFaresLabel,
      @NonNull MTextView ticketDetailsFromLabel, @NonNull MTextView ticketDetailsToLabel,
      @NonNull MTextView ticketDurationTextView, @NonNull MTextView toDate,
      @NonNull AppCompatImageView toIcon, @NonNull MTextView toTime,
      @NonNull Barrier topThirdBarrier) {
    this.rootView = rootView;
    this.cardIcon = cardIcon;
    this.cardLabel = cardLabel;
    this.cardNumber = cardNumber;
    this.durationIcon = durationIcon;
    this.faresIcon = faresIcon;
    this.fromDate = fromDate;
    this.fromIcon = fromIcon;
    this.fromTime = fromTime;
    this.guideline = guideline;
    this.middleThirdBarrier = middleThirdBarrier;
    this.paymentDivider = paymentDivider;
    this.priceTextView = priceTextView;
    this.ticketDetailsDurationLabel = ticketDetailsDurationLabel;
    this.ticketDetailsExtensionNumber = ticketDetailsExtensionNumber;
    this.ticketDetailsFaresLabel = ticketDetailsFaresLabel;
    this.ticketDetailsFromLabel = ticketDetailsFromLabel;
    this.ticketDetailsToLabel = ticketDetailsToLabel;
    this.ticketDurationTextView = ticketDurationTextView;
    this.toDate = toDate;
    this.toIcon = toIcon;
    this.toTime = toTime;
    this.topThirdBarrier = topThirdBarrier;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketDetailsExpansionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketDetailsExpansionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so parent only supplies the root's layout params and
    // the inflater returns the layout's own root; the explicit addView does the attaching, and a
    // true attachToParent with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.ticket_details_expansion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketDetailsExpansionBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // The block is left either by the return at its end, once every view is found, or by a break,
    // which falls through to the throw below.
    missingId: {
      id = R.id.cardIcon;
      AppCompatImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.cardLabel;
      MTextView cardLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardLabel == null) {
        break missingId;
      }

      id = R.id.cardNumber;
      MTextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.durationIcon;
      AppCompatImageView durationIcon = ViewBindings.findChildViewById(rootView, id);
      if (durationIcon == null) {
        break missingId;
      }

      id = R.id.faresIcon;
      AppCompatImageView faresIcon = ViewBindings.findChildViewById(rootView, id);
      if (faresIcon == null) {
        break missingId;
      }

      id = R.id.fromDate;
      MTextView fromDate = ViewBindings.findChildViewById(rootView, id);
      if (fromDate == null) {
        break missingId;
      }

      id = R.id.fromIcon;
      AppCompatImageView fromIcon = ViewBindings.findChildViewById(rootView, id);
      if (fromIcon == null) {
        break missingId;
      }

      id = R.id.fromTime;
      MTextView fromTime = ViewBindings.findChildViewById(rootView, id);
      if (fromTime == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.middleThirdBarrier;
      Barrier middleThirdBarrier = ViewBindings.findChildViewById(rootView, id);
      if (middleThirdBarrier == null) {
        break missingId;
      }

      // The include is looked up as a plain View by its include id and then bound with
      // DividerBinding.bind, so an absent include is reported under paymentDivider.
      id = R.id.paymentDivider;
      View paymentDivider = ViewBindings.findChildViewById(rootView, id);
      if (paymentDivider == null) {
        break missingId;
      }
      DividerBinding binding_paymentDivider = DividerBinding.bind(paymentDivider);

      id = R.id.priceTextView;
      MTextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.ticketDetailsDurationLabel;
      MTextView ticketDetailsDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetailsDurationLabel == null) {
        break missingId;
      }

      id = R.id.ticketDetailsExtensionNumber;
      MTextView ticketDetailsExtensionNumber = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetailsExtensionNumber == null) {
        break missingId;
      }

      id = R.id.ticketDetailsFaresLabel;
      MTextView ticketDetailsFaresLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetailsFaresLabel == null) {
        break missingId;
      }

      id = R.id.ticketDetailsFromLabel;
      MTextView ticketDetailsFromLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetailsFromLabel == null) {
        break missingId;
      }

      id = R.id.ticketDetailsToLabel;
      MTextView ticketDetailsToLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetailsToLabel == null) {
        break missingId;
      }

      id = R.id.ticketDurationTextView;
      MTextView ticketDurationTextView = ViewBindings.findChildViewById(rootView, id);
      if (ticketDurationTextView == null) {
        break missingId;
      }

      id = R.id.toDate;
      MTextView toDate = ViewBindings.findChildViewById(rootView, id);
      if (toDate == null) {
        break missingId;
      }

      id = R.id.toIcon;
      AppCompatImageView toIcon = ViewBindings.findChildViewById(rootView, id);
      if (toIcon == null) {
        break missingId;
      }

      id = R.id.toTime;
      MTextView toTime = ViewBindings.findChildViewById(rootView, id);
      if (toTime == null) {
        break missingId;
      }

      id = R.id.topThirdBarrier;
      Barrier topThirdBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topThirdBarrier == null) {
        break missingId;
      }

      return new TicketDetailsExpansionBinding((LinearLayout) rootView, cardIcon, cardLabel,
          cardNumber, durationIcon, faresIcon, fromDate, fromIcon, fromTime, guideline,
          middleThirdBarrier, binding_paymentDivider, priceTextView, ticketDetailsDurationLabel,
          ticketDetailsExtensionNumber, ticketDetailsFaresLabel, ticketDetailsFromLabel,
          ticketDetailsToLabel, ticketDurationTextView, toDate, toIcon, toTime, topThirdBarrier);
    }
    // getResourceName turns the numeric id into its full package:id/name form, so the message
    // shows the id as named in resources rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
