/*
 * Holds typed references to the views of the direct_debit_account_fragment layout, so callers need
 * no findViewById calls. The inflate overloads build the view tree from that layout and hand its
 * root to bind. bind looks up each required child by id, passes the button, header and toolbar
 * views to their own bindings, and stores the results in final fields. The first required view it
 * cannot find stops the lookup and raises a NullPointerException naming that id. getRoot returns
 * the same LinearLayout that was passed in.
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
import group.flowbird.mpp.views.viewFields.DetailField;

public final class DirectDebitAccountFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DetailField bankDetailField;

  @NonNull
  public final FloatingBottomButtonBinding btnSubmit;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final DetailField maskedDetailField;

  @NonNull
  public final DetailField nameHolderDetailField;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  public DirectDebitAccountFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull DetailField bankDetailField, @NonNull FloatingBottomButtonBinding btnSubmit,
      @NonNull LinearLayout container, @NonNull HeaderBinding headerTextView,
      @NonNull DetailField maskedDetailField, @NonNull DetailField nameHolderDetailField,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.bankDetailField = bankDetailField;
    this.btnSubmit = btnSubmit;
    this.container = container;
    this.headerTextView = headerTextView;
    this.maskedDetailField = maskedDetailField;
    this.nameHolderDetailField = nameHolderDetailField;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectDebitAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout's root gets no parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectDebitAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout's own root, which
    // bind needs. The parent only supplies layout params, and attaching is done just below.
    View root = inflater.inflate(R.layout.direct_debit_account_fragment, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectDebitAccountFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // Each lookup sets id before searching, so a break leaves id on the first missing view, and
    // views after it are never searched. For example, if btn_submit is absent, id still equals
    // R.id.btn_submit when control reaches the throw below.
    missingId: {
      id = R.id.bank_detail_field;
      DetailField bankDetailField = ViewBindings.findChildViewById(rootView, id);
      if (bankDetailField == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      View binding_btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (binding_btnSubmit == null) {
        break missingId;
      }
      FloatingBottomButtonBinding btnSubmit = FloatingBottomButtonBinding.bind(binding_btnSubmit);

      // This casts the root itself and throws ClassCastException if the layout's root is not a
      // LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.header_text_view;
      View binding_headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (binding_headerTextView == null) {
        break missingId;
      }
      HeaderBinding headerTextView = HeaderBinding.bind(binding_headerTextView);

      id = R.id.masked_detail_field;
      DetailField maskedDetailField = ViewBindings.findChildViewById(rootView, id);
      if (maskedDetailField == null) {
        break missingId;
      }

      id = R.id.name_holder_detail_field;
      DetailField nameHolderDetailField = ViewBindings.findChildViewById(rootView, id);
      if (nameHolderDetailField == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View binding_toolbar = ViewBindings.findChildViewById(rootView, id);
      if (binding_toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding toolbar = DefaultToolbarBinding.bind(binding_toolbar);

      return new DirectDebitAccountFragmentBinding((LinearLayout) rootView, bankDetailField,
          btnSubmit, container, headerTextView, maskedDetailField, nameHolderDetailField, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
