/*
 * Binds invoice_email_fragment: an MTextInputLayout under mail_text_input_field, a btnComfirm
 * MButton, and included header and toolbar layouts held as nested bindings. bind checks
 * btn_comfirm, headerTextView, mail_text_input_field and toolbar in that order and throws a
 * NullPointerException naming the first one missing. Otherwise it builds the binding with the
 * LinearLayout root, which also fills container.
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
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class InvoiceEmailFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MButton btnComfirm;

  /**
   * When built by bind this is the same LinearLayout as rootView, because bind fills it by casting
   * the root.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * This is a nested HeaderBinding for the include with id headerTextView, not a text view.
   */
  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final MTextInputLayout mailTextInputField;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  public InvoiceEmailFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MButton btnComfirm, @NonNull LinearLayout container,
      @NonNull HeaderBinding headerTextView, @NonNull MTextInputLayout mailTextInputField,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnComfirm = btnComfirm;
    this.container = container;
    this.headerTextView = headerTextView;
    this.mailTextInputField = mailTextInputField;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceEmailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceEmailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be resolved against it, and false defers
    // attaching to the addView below. That call needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.invoice_email_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceEmailFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_comfirm;
      MButton btnComfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnComfirm == null) {
        break missingId;
      }

      // The root is reused by cast rather than looked up, so container can never be the missing
      // view; a non-LinearLayout root throws a ClassCastException here.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.headerTextView;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      // The header binding is built before mail_text_input_field is checked, so an exception from
      // HeaderBinding.bind surfaces even when a later child is also absent.
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.mail_text_input_field;
      MTextInputLayout mailTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (mailTextInputField == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is the last id checked, so it is named in the error only when every earlier
      // child was found.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      return new InvoiceEmailFragmentBinding((LinearLayout) rootView, btnComfirm, container,
          binding_headerTextView, mailTextInputField, binding_toolbar);
    }
    // For example, with only mail_text_input_field missing, btn_comfirm and the header have
    // already been resolved, the message names mail_text_input_field, and the HeaderBinding built
    // so far is discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
