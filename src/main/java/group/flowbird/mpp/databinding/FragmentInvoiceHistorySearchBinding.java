/*
 * Gives typed, final references to the views of the invoice history search screen, built from
 * R.layout.fragment_invoice_history_search. Both inflate methods inflate the layout without
 * attaching it, add the result to a parent only on request, and then call bind. bind also works on
 * a tree that was inflated elsewhere. It looks up each required child by ID, turns the included
 * header and toolbar into nested bindings, and passes them all to the constructor, so a returned
 * binding never has a null field; getRoot hands back the outer LinearLayout.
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
import group.flowbird.mpp.ticketSearch.DocumentTypePickField;
import group.flowbird.mpp.ticketSearch.InvoiceStatusTypePickField;
import group.flowbird.mpp.ticketSearch.PeriodPickInputField;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class FragmentInvoiceHistorySearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MTextInputLayout documentNumberInputField;

  @NonNull
  public final DocumentTypePickField documentTypeInputField;

  /**
   * Holds a nested binding for the included header, not the View itself, so header children are
   * reached through it.
   */
  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final PeriodPickInputField issueDateInputField;

  @NonNull
  public final MTextInputLayout maxInputField;

  @NonNull
  public final MTextInputLayout minInputField;

  @NonNull
  public final MButton searchButton;

  @NonNull
  public final InvoiceStatusTypePickField statusInputField;

  /**
   * Like headerTextView, this is a nested binding wrapped around the included toolbar view.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  public FragmentInvoiceHistorySearchBinding(@NonNull LinearLayout rootView,
      @NonNull MTextInputLayout documentNumberInputField,
      @NonNull DocumentTypePickField documentTypeInputField,
      @NonNull HeaderBinding headerTextView,
      @NonNull PeriodPickInputField issueDateInputField,
      @NonNull MTextInputLayout maxInputField, @NonNull MTextInputLayout minInputField,
      @NonNull MButton searchButton, @NonNull InvoiceStatusTypePickField statusInputField,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.documentNumberInputField = documentNumberInputField;
    this.documentTypeInputField = documentTypeInputField;
    this.headerTextView = headerTextView;
    this.issueDateInputField = issueDateInputField;
    this.maxInputField = maxInputField;
    this.minInputField = minInputField;
    this.searchButton = searchButton;
    this.statusInputField = statusInputField;
    this.toolbar = toolbar;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvoiceHistorySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means the layout root gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvoiceHistorySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than the parent;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_invoice_history_search, parent, false);
    // When attachToParent is true the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoiceHistorySearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Every failed lookup leaves id set to the ID just tried and breaks out of this labelled
    // block, which skips the return and reaches the throw below.
    missingId: {
      id = R.id.documentNumberInputField;
      MTextInputLayout documentNumberInputField = ViewBindings.findChildViewById(rootView, id);
      if (documentNumberInputField == null) {
        break missingId;
      }

      id = R.id.documentTypeInputField;
      DocumentTypePickField documentTypeInputField = ViewBindings.findChildViewById(rootView, id);
      if (documentTypeInputField == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      // The found view is only the include's root; HeaderBinding.bind is applied to it, and that
      // nested binding is what gets stored.
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.issueDateInputField;
      PeriodPickInputField issueDateInputField = ViewBindings.findChildViewById(rootView, id);
      if (issueDateInputField == null) {
        break missingId;
      }

      id = R.id.maxInputField;
      MTextInputLayout maxInputField = ViewBindings.findChildViewById(rootView, id);
      if (maxInputField == null) {
        break missingId;
      }

      id = R.id.minInputField;
      MTextInputLayout minInputField = ViewBindings.findChildViewById(rootView, id);
      if (minInputField == null) {
        break missingId;
      }

      id = R.id.searchButton;
      MButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.statusInputField;
      InvoiceStatusTypePickField statusInputField = ViewBindings.findChildViewById(rootView, id);
      if (statusInputField == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new FragmentInvoiceHistorySearchBinding((LinearLayout) rootView,
          documentNumberInputField, documentTypeInputField, binding_headerTextView, issueDateInputField,
          maxInputField, minInputField, searchButton, statusInputField, binding_toolbar);
    }
    // getResourceName gives the full package:type/entry name, so the message names the XML ID, for
    // example ending in id/statusInputField, rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
