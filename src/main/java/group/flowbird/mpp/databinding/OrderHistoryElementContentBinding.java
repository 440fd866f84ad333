/*
 * Binds order_history_element_content, a ConstraintLayout whose children are five Barrier helpers,
 * six image views, MTextView labels for car, city, fares, id and note, and a LinearLayout for a
 * product order list. bind checks seventeen child ids in a fixed order and builds the binding from
 * those views, the root and historyElementLayout. historyElementLayout is taken from the root
 * itself, not from an id lookup. A missing child stops binding with a NullPointerException that
 * names it, so a binding returned by bind has no null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class OrderHistoryElementContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Barriers are ConstraintLayout helper views that sit in the tree, so each must be present with
   * its id or bind fails, as for any visible child.
   */
  @NonNull
  public final Barrier barrierCar;

  @NonNull
  public final Barrier barrierCity;

  @NonNull
  public final Barrier barrierIcons;

  @NonNull
  public final Barrier barrierId;

  @NonNull
  public final Barrier barrierProductOrderList;

  @NonNull
  public final AppCompatImageView historyElementCarIcon;

  @NonNull
  public final MTextView historyElementCarLabel;

  @NonNull
  public final MTextView historyElementCity;

  @NonNull
  public final AppCompatImageView historyElementCityIcon;

  @NonNull
  public final MTextView historyElementFares;

  @NonNull
  public final AppCompatImageView historyElementFineIcon;

  @NonNull
  public final AppCompatImageView historyElementIdIcon;

  @NonNull
  public final MTextView historyElementIdText;

  /**
   * Refers to the same object as rootView; anything set through either field affects that single
   * view.
   */
  @NonNull
  public final ConstraintLayout historyElementLayout;

  @NonNull
  public final AppCompatImageView historyElementNoteIcon;

  @NonNull
  public final MTextView historyElementNoteText;

  @NonNull
  public final LinearLayout historyElementProductOrderListLayout;

  @NonNull
  public final AppCompatImageView historyNoteCategory;

  /**
   * Nineteen positional arguments, many of the same type, in field order with rootView first.
   * Swapping two of the same type still compiles but binds the wrong views, so the return in bind
   * must follow this list exactly.
   */
  public OrderHistoryElementContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierCar, @NonNull Barrier barrierCity, @NonNull Barrier barrierIcons,
      @NonNull Barrier barrierId, @NonNull Barrier barrierProductOrderList,
      @NonNull AppCompatImageView historyElementCarIcon, @NonNull MTextView historyElementCarLabel,
      @NonNull MTextView historyElementCity, @NonNull AppCompatImageView historyElementCityIcon,
      @NonNull MTextView historyElementFares, @NonNull AppCompatImageView historyElementFineIcon,
      @NonNull AppCompatImageView historyElementIdIcon, @NonNull MTextView historyElementIdText,
      @NonNull ConstraintLayout historyElementLayout,
      @NonNull AppCompatImageView historyElementNoteIcon,
      @NonNull MTextView historyElementNoteText,
      @NonNull LinearLayout historyElementProductOrderListLayout,
      @NonNull AppCompatImageView historyNoteCategory) {
    this.rootView = rootView;
    this.barrierCar = barrierCar;
    this.barrierCity = barrierCity;
    this.barrierIcons = barrierIcons;
    this.barrierId = barrierId;
    this.barrierProductOrderList = barrierProductOrderList;
    this.historyElementCarIcon = historyElementCarIcon;
    this.historyElementCarLabel = historyElementCarLabel;
    this.historyElementCity = historyElementCity;
    this.historyElementCityIcon = historyElementCityIcon;
    this.historyElementFares = historyElementFares;
    this.historyElementFineIcon = historyElementFineIcon;
    this.historyElementIdIcon = historyElementIdIcon;
    this.historyElementIdText = historyElementIdText;
    this.historyElementLayout = historyElementLayout;
    this.historyElementNoteIcon = historyElementNoteIcon;
    this.historyElementNoteText = historyElementNoteText;
    this.historyElementProductOrderListLayout = historyElementProductOrderListLayout;
    this.historyNoteCategory = historyNoteCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderHistoryElementContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderHistoryElementContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false whatever the flag says; parent only informs LayoutParams,
    // and the later addView does the attaching, which needs parent to be non-null when the flag is
    // true.
    View root = inflater.inflate(R.layout.order_history_element_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order and the first null stops the rest, so only one missing id is
   * reported even if several are absent.
   */
  @NonNull
  public static OrderHistoryElementContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The barrier lookups come first, so a layout that lacks a barrier fails before any text or
      // icon view is checked.
      id = R.id.barrierCar;
      Barrier barrierCar = ViewBindings.findChildViewById(rootView, id);
      if (barrierCar == null) {
        break missingId;
      }

      id = R.id.barrierCity;
      Barrier barrierCity = ViewBindings.findChildViewById(rootView, id);
      if (barrierCity == null) {
        break missingId;
      }

      id = R.id.barrierIcons;
      Barrier barrierIcons = ViewBindings.findChildViewById(rootView, id);
      if (barrierIcons == null) {
        break missingId;
      }

      id = R.id.barrierId;
      Barrier barrierId = ViewBindings.findChildViewById(rootView, id);
      if (barrierId == null) {
        break missingId;
      }

      id = R.id.barrierProductOrderList;
      Barrier barrierProductOrderList = ViewBindings.findChildViewById(rootView, id);
      if (barrierProductOrderList == null) {
        break missingId;
      }

      id = R.id.historyElementCarIcon;
      AppCompatImageView historyElementCarIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyElementCarIcon == null) {
        break missingId;
      }

      id = R.id.historyElementCarLabel;
      MTextView historyElementCarLabel = ViewBindings.findChildViewById(rootView, id);
      if (historyElementCarLabel == null) {
        break missingId;
      }

      id = R.id.historyElementCity;
      MTextView historyElementCity = ViewBindings.findChildViewById(rootView, id);
      if (historyElementCity == null) {
        break missingId;
      }

      id = R.id.historyElementCityIcon;
      AppCompatImageView historyElementCityIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyElementCityIcon == null) {
        break missingId;
      }

      id = R.id.historyElementFares;
      MTextView historyElementFares = ViewBindings.findChildViewById(rootView, id);
      if (historyElementFares == null) {
        break missingId;
      }

      id = R.id.historyElementFineIcon;
      AppCompatImageView historyElementFineIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyElementFineIcon == null) {
        break missingId;
      }

      id = R.id.historyElementIdIcon;
      AppCompatImageView historyElementIdIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyElementIdIcon == null) {
        break missingId;
      }

      id = R.id.historyElementIdText;
      MTextView historyElementIdText = ViewBindings.findChildViewById(rootView, id);
      if (historyElementIdText == null) {
        break missingId;
      }

      // The layout's root view is itself the historyElementLayout view.
      ConstraintLayout historyElementLayout = (ConstraintLayout) rootView;

      // The cast just above sits between lookups: a root that is not a ConstraintLayout throws
      // ClassCastException after the barrier, car, city, fares, fine and id checks have passed,
      // and before the note and list views are looked up.
      id = R.id.historyElementNoteIcon;
      AppCompatImageView historyElementNoteIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyElementNoteIcon == null) {
        break missingId;
      }

      id = R.id.historyElementNoteText;
      MTextView historyElementNoteText = ViewBindings.findChildViewById(rootView, id);
      if (historyElementNoteText == null) {
        break missingId;
      }

      id = R.id.historyElementProductOrderListLayout;
      // The product order list container is a LinearLayout; if the view with this id has another
      // type, the assignment from findChildViewById fails with ClassCastException.
      LinearLayout historyElementProductOrderListLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyElementProductOrderListLayout == null) {
        break missingId;
      }

      id = R.id.historyNoteCategory;
      AppCompatImageView historyNoteCategory = ViewBindings.findChildViewById(rootView, id);
      if (historyNoteCategory == null) {
        break missingId;
      }

      // rootView is cast again here and also passed as historyElementLayout, so the binding holds
      // the root in two fields.
      return new OrderHistoryElementContentBinding((ConstraintLayout) rootView, barrierCar,
          barrierCity, barrierIcons, barrierId, barrierProductOrderList, historyElementCarIcon,
          historyElementCarLabel, historyElementCity, historyElementCityIcon, historyElementFares,
          historyElementFineIcon, historyElementIdIcon, historyElementIdText, historyElementLayout,
          historyElementNoteIcon, historyElementNoteText, historyElementProductOrderListLayout,
          historyNoteCategory);
    }
    // id still holds the last attempted lookup, the one that returned null, and getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
