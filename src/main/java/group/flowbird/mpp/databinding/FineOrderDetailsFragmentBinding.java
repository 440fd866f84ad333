/*
 * Binds a LinearLayout-rooted layout made of nine DetailField views, an included header layout and
 * an included toolbar. Both inflate overloads produce the view tree and hand it to bind. bind
 * looks up all eleven children in a fixed order and wraps the two includes in their own bindings.
 * It returns a binding only when all are found, otherwise it throws naming the first absent id.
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

public final class FineOrderDetailsFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DetailField cardDetailsField;

  @NonNull
  public final DetailField fineAmountDetailsField;

  @NonNull
  public final DetailField fineNoteField;

  @NonNull
  public final DetailField fineNumberDetailsField;

  /**
   * Despite its name, this is the HeaderBinding of an included layout, not a text view. Its inner
   * views are reached through that binding.
   */
  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final DetailField locationDetailsField;

  @NonNull
  public final DetailField paymentTimeDetailsField;

  @NonNull
  public final DetailField pdfDetailsField;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final DetailField totalAmountDetailsField;

  @NonNull
  public final DetailField vehicleDetailsField;

  public FineOrderDetailsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull DetailField cardDetailsField, @NonNull DetailField fineAmountDetailsField,
      @NonNull DetailField fineNoteField, @NonNull DetailField fineNumberDetailsField,
      @NonNull HeaderBinding headerTextView, @NonNull DetailField locationDetailsField,
      @NonNull DetailField paymentTimeDetailsField, @NonNull DetailField pdfDetailsField,
      @NonNull DefaultToolbarBinding toolbar, @NonNull DetailField totalAmountDetailsField,
      @NonNull DetailField vehicleDetailsField) {
    this.rootView = rootView;
    this.cardDetailsField = cardDetailsField;
    this.fineAmountDetailsField = fineAmountDetailsField;
    this.fineNoteField = fineNoteField;
    this.fineNumberDetailsField = fineNumberDetailsField;
    this.headerTextView = headerTextView;
    this.locationDetailsField = locationDetailsField;
    this.paymentTimeDetailsField = paymentTimeDetailsField;
    this.pdfDetailsField = pdfDetailsField;
    this.toolbar = toolbar;
    this.totalAmountDetailsField = totalAmountDetailsField;
    this.vehicleDetailsField = vehicleDetailsField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FineOrderDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout params are not applied and the root is left detached
    // for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FineOrderDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then attached by hand. A true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fine_order_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FineOrderDetailsFragmentBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out of the block and is reported below.
    int id;
    // id is updated before every lookup, so after a break it names exactly the child that was not
    // found.
    missingId: {
      id = R.id.cardDetailsField;
      // The result is assigned straight to DetailField. If an id resolves to a view of another
      // type, the assignment throws ClassCastException rather than breaking out.
      DetailField cardDetailsField = ViewBindings.findChildViewById(rootView, id);
      if (cardDetailsField == null) {
        break missingId;
      }

      id = R.id.fineAmountDetailsField;
      DetailField fineAmountDetailsField = ViewBindings.findChildViewById(rootView, id);
      if (fineAmountDetailsField == null) {
        break missingId;
      }

      id = R.id.fineNoteField;
      DetailField fineNoteField = ViewBindings.findChildViewById(rootView, id);
      if (fineNoteField == null) {
        break missingId;
      }

      id = R.id.fineNumberDetailsField;
      DetailField fineNumberDetailsField = ViewBindings.findChildViewById(rootView, id);
      if (fineNumberDetailsField == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      // HeaderBinding.bind receives the include's root view and builds the nested binding before
      // the remaining lookups run.
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.locationDetailsField;
      DetailField locationDetailsField = ViewBindings.findChildViewById(rootView, id);
      if (locationDetailsField == null) {
        break missingId;
      }

      id = R.id.paymentTimeDetailsField;
      DetailField paymentTimeDetailsField = ViewBindings.findChildViewById(rootView, id);
      if (paymentTimeDetailsField == null) {
        break missingId;
      }

      id = R.id.pdfDetailsField;
      DetailField pdfDetailsField = ViewBindings.findChildViewById(rootView, id);
      if (pdfDetailsField == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // Order matters for the report. A missing vehicleDetailsField is only detected after the ten
      // earlier children are found and both nested bindings are built.
      id = R.id.totalAmountDetailsField;
      DetailField totalAmountDetailsField = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountDetailsField == null) {
        break missingId;
      }

      id = R.id.vehicleDetailsField;
      DetailField vehicleDetailsField = ViewBindings.findChildViewById(rootView, id);
      if (vehicleDetailsField == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; another root type throws
      // ClassCastException here.
      return new FineOrderDetailsFragmentBinding((LinearLayout) rootView, cardDetailsField,
          fineAmountDetailsField, fineNoteField, fineNumberDetailsField, binding_headerTextView,
          locationDetailsField, paymentTimeDetailsField, pdfDetailsField, binding_toolbar,
          totalAmountDetailsField, vehicleDetailsField);
    }
    // Example: if only pdfDetailsField is missing, the seven earlier children and the header
    // binding succeed. id then holds R.id.pdfDetailsField, and the message ends with
    // id/pdfDetailsField.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
