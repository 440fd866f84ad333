/*
 * Wraps the booking_details layout so code can reach its thirty-three named child views through
 * typed final fields instead of repeated lookups. The two inflate methods build the view tree from
 * the layout resource and pass the root to bind. Bind resolves every child by id, stops at the
 * first one that is absent and throws. Otherwise it passes the root and all the children to the
 * constructor. Once built, the binding holds nothing but these view references, and getRoot
 * returns the same LinearLayout the children were found under.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

/**
 * Implements ViewBinding so that code handling any binding can ask for just its root; every field
 * is final and set once by the constructor, so a binding keeps referring to the views it was built
 * with.
 */
public final class BookingDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it receives to LinearLayout, so this is that
   * same object rather than a copy or a child.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MButton addNote;

  @NonNull
  public final MTextView addOnsName;

  @NonNull
  public final MTextView addOnsTitle;

  @NonNull
  public final MTextView cardData;

  @NonNull
  public final AppCompatImageView cardIcon;

  @NonNull
  public final LinearLayout cardRoot;

  @NonNull
  public final MTextView cardTitle;

  @NonNull
  public final MTextView endDate;

  @NonNull
  public final MTextView endTitle;

  @NonNull
  public final MTextView eventNameTxt;

  @NonNull
  public final MTextView eventPlace;

  @NonNull
  public final LinearLayout eventRoot;

  @NonNull
  public final MTextView eventStartDate;

  @NonNull
  public final MTextView eventTitle;

  /**
   * Guideline children are bound like any other view, so removing one from the layout makes bind
   * fail even though a Guideline only positions other views.
   */
  @NonNull
  public final Guideline guidelineEvent;

  @NonNull
  public final Guideline guidelinePurchase;

  @NonNull
  public final MTextView journeyButtonText;

  @NonNull
  public final LinearLayout journeysButton;

  @NonNull
  public final AppCompatImageView journeysButtonIcon;

  @NonNull
  public final MTextView locationAddress;

  @NonNull
  public final MTextView locationName;

  @NonNull
  public final MTextView locationTitle;

  @NonNull
  public final MTextView passNumber;

  @NonNull
  public final MTextView passTitle;

  @NonNull
  public final MTextView priceTitle;

  @NonNull
  public final MTextView purchaseDateTxt;

  @NonNull
  public final MTextView purchaseTitle;

  @NonNull
  public final MTextView startDate;

  @NonNull
  public final MTextView startTitle;

  @NonNull
  public final MTextView totalPrice;

  @NonNull
  public final MTextView vehicleName;

  @NonNull
  public final LinearLayout vehicleRoot;

  @NonNull
  public final MTextView vehicleTitle;

  public BookingDetailsBinding(@NonNull LinearLayout rootView, @NonNull MButton addNote,
      @NonNull MTextView addOnsName, @NonNull MTextView addOnsTitle, @NonNull MTextView cardData,
      @NonNull AppCompatImageView cardIcon, @NonNull LinearLayout cardRoot,
      @NonNull MTextView cardTitle, @NonNull MTextView endDate, @NonNull MTextView endTitle,
      @NonNull MTextView eventNameTxt, @NonNull MTextView eventPlace,
      @NonNull LinearLayout eventRoot, @NonNull MTextView eventStartDate,
      @NonNull MTextView eventTitle, @NonNull Guideline guidelineEvent,
      @NonNull Guideline guidelinePurchase, @NonNull MTextView journeyButtonText,
      @NonNull LinearLayout journeysButton, @NonNull AppCompatImageView journeysButtonIcon,
      @NonNull MTextView locationAddress, @NonNull MTextView locationName,
      @NonNull MTextView locationTitle, @NonNull MTextView passNumber, @NonNull MTextView passTitle,
      @NonNull MTextView priceTitle, @NonNull MTextView purchaseDateTxt,
      @NonNull MTextView purchaseTitle, @NonNull MTextView startDate, @NonNull MTextView startTitle,
      @NonNull MTextView totalPrice, @NonNull MTextView vehicleName,
      @NonNull LinearLayout vehicleRoot, @NonNull MTextView vehicleTitle) {
    this.rootView = rootView;
    this.addNote = addNote;
    this.addOnsName = addOnsName;
    this.addOnsTitle = addOnsTitle;
    this.cardData = cardData;
    this.cardIcon = cardIcon;
    this.cardRoot = cardRoot;
    this.cardTitle = cardTitle;
    this.endDate = endDate;
    this.endTitle = endTitle;
    this.eventNameTxt = eventNameTxt;
    this.eventPlace = eventPlace;
    this.eventRoot = eventRoot;
    this.eventStartDate = eventStartDate;
    this.eventTitle = eventTitle;
    this.guidelineEvent = guidelineEvent;
    this.guidelinePurchase = guidelinePurchase;
    this.journeyButtonText = journeyButtonText;
    this.journeysButton = journeysButton;
    this.journeysButtonIcon = journeysButtonIcon;
    this.locationAddress = locationAddress;
    this.locationName = locationName;
    this.locationTitle = locationTitle;
    this.passNumber = passNumber;
    this.passTitle = passTitle;
    this.priceTitle = priceTitle;
    this.purchaseDateTxt = purchaseDateTxt;
    this.purchaseTitle = purchaseTitle;
    this.startDate = startDate;
    this.startTitle = startTitle;
    this.totalPrice = totalPrice;
    this.vehicleName = vehicleName;
    this.vehicleRoot = vehicleRoot;
    this.vehicleTitle = vehicleTitle;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the concrete root without
   * a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is created detached and its root layout attributes have
   * no container to produce layout params; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static BookingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent may be null only when attachToParent is false, because attaching calls addView on it.
   */
  @NonNull
  public static BookingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets LayoutInflater build layout params for the
    // root from parent; whether to attach is then decided by the explicit addView below.
    View root = inflater.inflate(R.layout.booking_details, parent, false);
    // When true, the root is appended as parent's last child, and bind still runs on the root, not
    // on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each child id in the order the fields are declared and returns a binding only if all
   * thirty-three are found. RootView may come from inflate or from a view inflated elsewhere, as
   * long as it is a LinearLayout with views carrying these ids beneath it.
   */
  @NonNull
  public static BookingDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below with id still
    // set, so no separate flag or per-view throw is needed.
    missingId: {
      // Each id is written to id before its lookup so that, on a break, id names exactly the view
      // that failed. For example, if cardIcon and endDate are both missing, the checks for addNote
      // through cardData pass and the cardIcon check breaks. The exception then names cardIcon,
      // and endDate is never looked up.
      id = R.id.addNote;
      MButton addNote = ViewBindings.findChildViewById(rootView, id);
      if (addNote == null) {
        break missingId;
      }

      id = R.id.addOnsName;
      MTextView addOnsName = ViewBindings.findChildViewById(rootView, id);
      if (addOnsName == null) {
        break missingId;
      }

      id = R.id.addOnsTitle;
      MTextView addOnsTitle = ViewBindings.findChildViewById(rootView, id);
      if (addOnsTitle == null) {
        break missingId;
      }

      id = R.id.cardData;
      MTextView cardData = ViewBindings.findChildViewById(rootView, id);
      if (cardData == null) {
        break missingId;
      }

      id = R.id.cardIcon;
      AppCompatImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.cardRoot;
      LinearLayout cardRoot = ViewBindings.findChildViewById(rootView, id);
      if (cardRoot == null) {
        break missingId;
      }

      id = R.id.cardTitle;
      MTextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.endDate;
      MTextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.endTitle;
      MTextView endTitle = ViewBindings.findChildViewById(rootView, id);
      if (endTitle == null) {
        break missingId;
      }

      id = R.id.eventNameTxt;
      MTextView eventNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (eventNameTxt == null) {
        break missingId;
      }

      id = R.id.eventPlace;
      MTextView eventPlace = ViewBindings.findChildViewById(rootView, id);
      if (eventPlace == null) {
        break missingId;
      }

      id = R.id.eventRoot;
      LinearLayout eventRoot = ViewBindings.findChildViewById(rootView, id);
      if (eventRoot == null) {
        break missingId;
      }

      id = R.id.eventStartDate;
      MTextView eventStartDate = ViewBindings.findChildViewById(rootView, id);
      if (eventStartDate == null) {
        break missingId;
      }

      id = R.id.eventTitle;
      MTextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      // Layout ids spelled with underscores, such as guideline_event, are bound to camelCase
      // fields such as guidelineEvent; renaming the id in the layout means changing this R.id
      // reference too.
      id = R.id.guideline_event;
      Guideline guidelineEvent = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEvent == null) {
        break missingId;
      }

      id = R.id.guideline_purchase;
      Guideline guidelinePurchase = ViewBindings.findChildViewById(rootView, id);
      if (guidelinePurchase == null) {
        break missingId;
      }

      id = R.id.journey_button_text;
      MTextView journeyButtonText = ViewBindings.findChildViewById(rootView, id);
      if (journeyButtonText == null) {
        break missingId;
      }

      id = R.id.journeysButton;
      LinearLayout journeysButton = ViewBindings.findChildViewById(rootView, id);
      if (journeysButton == null) {
        break missingId;
      }

      id = R.id.journeysButton_icon;
      AppCompatImageView journeysButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (journeysButtonIcon == null) {
        break missingId;
      }

      id = R.id.locationAddress;
      MTextView locationAddress = ViewBindings.findChildViewById(rootView, id);
      if (locationAddress == null) {
        break missingId;
      }

      id = R.id.locationName;
      MTextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      id = R.id.locationTitle;
      MTextView locationTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationTitle == null) {
        break missingId;
      }

      id = R.id.passNumber;
      MTextView passNumber = ViewBindings.findChildViewById(rootView, id);
      if (passNumber == null) {
        break missingId;
      }

      id = R.id.passTitle;
      MTextView passTitle = ViewBindings.findChildViewById(rootView, id);
      if (passTitle == null) {
        break missingId;
      }

      id = R.id.priceTitle;
      MTextView priceTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceTitle == null) {
        break missingId;
      }

      id = R.id.purchaseDateTxt;
      MTextView purchaseDateTxt = ViewBindings.findChildViewById(rootView, id);
      if (purchaseDateTxt == null) {
        break missingId;
      }

      id = R.id.purchaseTitle;
      MTextView purchaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (purchaseTitle == null) {
        break missingId;
      }

      id = R.id.startDate;
      MTextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.startTitle;
      MTextView startTitle = ViewBindings.findChildViewById(rootView, id);
      if (startTitle == null) {
        break missingId;
      }

      id = R.id.totalPrice;
      MTextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.vehicleName;
      MTextView vehicleName = ViewBindings.findChildViewById(rootView, id);
      if (vehicleName == null) {
        break missingId;
      }

      id = R.id.vehicleRoot;
      LinearLayout vehicleRoot = ViewBindings.findChildViewById(rootView, id);
      if (vehicleRoot == null) {
        break missingId;
      }

      id = R.id.vehicleTitle;
      MTextView vehicleTitle = ViewBindings.findChildViewById(rootView, id);
      if (vehicleTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast fails with ClassCastException if
      // rootView is not a LinearLayout, and that type is checked only after all the child lookups
      // have run.
      return new BookingDetailsBinding((LinearLayout) rootView, addNote, addOnsName, addOnsTitle,
          cardData, cardIcon, cardRoot, cardTitle, endDate, endTitle, eventNameTxt, eventPlace,
          eventRoot, eventStartDate, eventTitle, guidelineEvent, guidelinePurchase,
          journeyButtonText, journeysButton, journeysButtonIcon, locationAddress, locationName,
          locationTitle, passNumber, passTitle, priceTitle, purchaseDateTxt, purchaseTitle,
          startDate, startTitle, totalPrice, vehicleName, vehicleRoot, vehicleTitle);
    }
    // GetResourceName turns the numeric id into its package:type/entry name, so the message shows
    // which layout id is missing rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result honest; callers see the
    // failure at bind time rather than on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
