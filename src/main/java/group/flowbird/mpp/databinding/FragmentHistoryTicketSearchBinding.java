/*
 * Gives typed access to the views of the fragment_history_ticket_search layout: the card, city,
 * kind, vehicle, period and date pickers, the document-number field, the note category picker, the
 * search button and two nested bindings. The inflate methods create the tree and call bind. bind
 * finds each required view by id, wraps the included header and toolbar layouts in their own
 * bindings, and constructs the object only when all of them are present. Otherwise it throws with
 * the name of the first view it could not find.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.ticketSearch.CardPickField;
import group.flowbird.mpp.ticketSearch.CityPickField;
import group.flowbird.mpp.ticketSearch.DatePickInputField;
import group.flowbird.mpp.ticketSearch.KindPickField;
import group.flowbird.mpp.ticketSearch.NoteCategoryPicker;
import group.flowbird.mpp.ticketSearch.PeriodPickInputField;
import group.flowbird.mpp.ticketSearch.VehicleListPickField;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class FragmentHistoryTicketSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardPickField cardPickField;

  @NonNull
  public final CityPickField cityPickField;

  @NonNull
  public final MTextInputLayout documentNumberInputField;

  @NonNull
  public final DatePickInputField fromDateInputField;

  /**
   * Despite its name this holds a HeaderBinding. bind finds the included header's root view and
   * passes it to HeaderBinding.bind.
   */
  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final KindPickField kindPickField;

  @NonNull
  public final NoteCategoryPicker noteCategoryPicker;

  @NonNull
  public final PeriodPickInputField periodInputField;

  /**
   * Referenced as a LinearLayout, so the view with the picker_container id must be a LinearLayout
   * or bind fails on the assignment cast.
   */
  @NonNull
  public final LinearLayout pickerContainer;

  @NonNull
  public final MButton searchButton;

  @NonNull
  public final DatePickInputField toDateInputField;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final VehicleListPickField vehiclePickField;

  /**
   * Stores the fourteen arguments as given. Only bind ensures they all come from the tree under
   * rootView.
   */
  public FragmentHistoryTicketSearchBinding(@NonNull LinearLayout rootView,
      @NonNull CardPickField cardPickField, @NonNull CityPickField cityPickField,
      @NonNull MTextInputLayout documentNumberInputField,
      @NonNull DatePickInputField fromDateInputField, @NonNull HeaderBinding headerTextView,
      @NonNull KindPickField kindPickField, @NonNull NoteCategoryPicker noteCategoryPicker,
      @NonNull PeriodPickInputField periodInputField, @NonNull LinearLayout pickerContainer,
      @NonNull MButton searchButton, @NonNull DatePickInputField toDateInputField,
      @NonNull DefaultToolbarBinding toolbar, @NonNull VehicleListPickField vehiclePickField) {
    this.rootView = rootView;
    this.cardPickField = cardPickField;
    this.cityPickField = cityPickField;
    this.documentNumberInputField = documentNumberInputField;
    this.fromDateInputField = fromDateInputField;
    this.headerTextView = headerTextView;
    this.kindPickField = kindPickField;
    this.noteCategoryPicker = noteCategoryPicker;
    this.periodInputField = periodInputField;
    this.pickerContainer = pickerContainer;
    this.searchButton = searchButton;
    this.toDateInputField = toDateInputField;
    this.toolbar = toolbar;
    this.vehiclePickField = vehiclePickField;
  }

  /**
   * Returns the view that was passed to bind, the ancestor of every view held in the fields.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryTicketSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryTicketSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent is used only to
    // generate layout params, and attaching is left to addView below.
    View root = inflater.inflate(R.layout.fragment_history_ticket_search, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryTicketSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id already set
    // to the view that failed.
    missingId: {
      id = R.id.card_pick_field;
      CardPickField cardPickField = ViewBindings.findChildViewById(rootView, id);
      if (cardPickField == null) {
        break missingId;
      }

      id = R.id.city_pick_field;
      CityPickField cityPickField = ViewBindings.findChildViewById(rootView, id);
      if (cityPickField == null) {
        break missingId;
      }

      // Ids here mix camelCase and snake_case names. Each lookup uses the exact R.id field the
      // layout defines, so renaming an id in the layout needs the same change here.
      id = R.id.documentNumberInputField;
      MTextInputLayout documentNumberInputField = ViewBindings.findChildViewById(rootView, id);
      if (documentNumberInputField == null) {
        break missingId;
      }

      id = R.id.fromDateInputField;
      DatePickInputField fromDateInputField = ViewBindings.findChildViewById(rootView, id);
      if (fromDateInputField == null) {
        break missingId;
      }

      id = R.id.header_text_view;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      // The header's nested bind runs before the remaining lookups, so a missing child inside the
      // header stops this bind with the header layout's own error.
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.kind_pick_field;
      KindPickField kindPickField = ViewBindings.findChildViewById(rootView, id);
      if (kindPickField == null) {
        break missingId;
      }

      id = R.id.note_category_picker;
      NoteCategoryPicker noteCategoryPicker = ViewBindings.findChildViewById(rootView, id);
      if (noteCategoryPicker == null) {
        break missingId;
      }

      id = R.id.period_input_field;
      PeriodPickInputField periodInputField = ViewBindings.findChildViewById(rootView, id);
      if (periodInputField == null) {
        break missingId;
      }

      id = R.id.picker_container;
      LinearLayout pickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (pickerContainer == null) {
        break missingId;
      }

      id = R.id.searchButton;
      MButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.toDateInputField;
      DatePickInputField toDateInputField = ViewBindings.findChildViewById(rootView, id);
      if (toDateInputField == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar binding is built before the vehicle picker is checked. If the picker is
      // absent, that binding is dropped and the error names vehicle_pick_field.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.vehicle_pick_field;
      VehicleListPickField vehiclePickField = ViewBindings.findChildViewById(rootView, id);
      if (vehiclePickField == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup succeeded.
      return new FragmentHistoryTicketSearchBinding((LinearLayout) rootView, cardPickField,
          cityPickField, documentNumberInputField, fromDateInputField, binding_headerTextView,
          kindPickField, noteCategoryPicker, periodInputField, pickerContainer, searchButton,
          toDateInputField, binding_toolbar, vehiclePickField);
    }
    // Converts the int id to its package:type/entry name. For example, if only the search button
    // is absent, the message ends in id/searchButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
