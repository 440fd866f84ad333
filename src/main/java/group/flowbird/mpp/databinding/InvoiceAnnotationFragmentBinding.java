/*
 * Binds invoice_annotation_fragment: two annotation blocks, each with an MTextView title and two
 * MTextInputLayouts named label and value, plus a btnComfirm MButton. It also holds three included
 * layouts kept as nested bindings, for the header, the snackbar container and the toolbar. bind
 * resolves ten ids in a fixed order, stops at the first missing one and throws a
 * NullPointerException with its resource name. The container field is the LinearLayout root
 * itself. Callers use inflate to create the tree, or bind on an existing one.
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
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class InvoiceAnnotationFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Fields ending in 1 and 2 form pairs for the two blocks, and each member is found under its own
   * id with the suffix _1 or _2.
   */
  @NonNull
  public final MTextInputLayout annotationLabel1;

  @NonNull
  public final MTextInputLayout annotationLabel2;

  @NonNull
  public final MTextView annotationTitle1;

  @NonNull
  public final MTextView annotationTitle2;

  @NonNull
  public final MTextInputLayout annotationValue1;

  @NonNull
  public final MTextInputLayout annotationValue2;

  @NonNull
  public final MButton btnComfirm;

  /**
   * This is not a separate child: bind sets it to the root, so container and rootView are one
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * This field holds a HeaderBinding for the included layout under the id headerTextView, not a
   * text view.
   */
  @NonNull
  public final HeaderBinding headerTextView;

  /**
   * This is a nested binding wrapping the included snackbar_container view, built after the header
   * binding.
   */
  @NonNull
  public final SnackbarContainerLayoutBinding snackbarContainer;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  public InvoiceAnnotationFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MTextInputLayout annotationLabel1, @NonNull MTextInputLayout annotationLabel2,
      @NonNull MTextView annotationTitle1, @NonNull MTextView annotationTitle2,
      @NonNull MTextInputLayout annotationValue1, @NonNull MTextInputLayout annotationValue2,
      @NonNull MButton btnComfirm, @NonNull LinearLayout container,
      @NonNull HeaderBinding headerTextView, @NonNull SnackbarContainerLayoutBinding snackbarContainer,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.annotationLabel1 = annotationLabel1;
    this.annotationLabel2 = annotationLabel2;
    this.annotationTitle1 = annotationTitle1;
    this.annotationTitle2 = annotationTitle2;
    this.annotationValue1 = annotationValue1;
    this.annotationValue2 = annotationValue2;
    this.btnComfirm = btnComfirm;
    this.container = container;
    this.headerTextView = headerTextView;
    this.snackbarContainer = snackbarContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceAnnotationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceAnnotationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be resolved against it, while false leaves
    // attaching to the addView below. That call needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.invoice_annotation_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceAnnotationFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookup order is labels, titles, values, then the button, header, snackbar container and
      // toolbar. For example, with annotation_title_2 and toolbar both missing, the error names
      // annotation_title_2, because the block breaks out there before toolbar is reached.
      id = R.id.annotation_label_1;
      MTextInputLayout annotationLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (annotationLabel1 == null) {
        break missingId;
      }

      id = R.id.annotation_label_2;
      MTextInputLayout annotationLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (annotationLabel2 == null) {
        break missingId;
      }

      id = R.id.annotation_title_1;
      MTextView annotationTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (annotationTitle1 == null) {
        break missingId;
      }

      id = R.id.annotation_title_2;
      MTextView annotationTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (annotationTitle2 == null) {
        break missingId;
      }

      id = R.id.annotation_value_1;
      MTextInputLayout annotationValue1 = ViewBindings.findChildViewById(rootView, id);
      if (annotationValue1 == null) {
        break missingId;
      }

      id = R.id.annotation_value_2;
      MTextInputLayout annotationValue2 = ViewBindings.findChildViewById(rootView, id);
      if (annotationValue2 == null) {
        break missingId;
      }

      id = R.id.btn_comfirm;
      MButton btnComfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnComfirm == null) {
        break missingId;
      }

      // Taken from the root by cast, so it needs no id and cannot cause the missing-view error; it
      // only requires a LinearLayout root.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.headerTextView;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      // The included header is wrapped by HeaderBinding.bind; any exception from that call is not
      // caught and propagates out of this bind.
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.snackbar_container;
      View snackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }
      // The snackbar container view is wrapped the same way, and its binding, not the raw view, is
      // stored.
      SnackbarContainerLayoutBinding binding_snackbarContainer = SnackbarContainerLayoutBinding.bind(snackbarContainer);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The root is passed twice, once as rootView and once as container, and the nested bindings
      // stand in for their found views.
      return new InvoiceAnnotationFragmentBinding((LinearLayout) rootView, annotationLabel1,
          annotationLabel2, annotationTitle1, annotationTitle2, annotationValue1, annotationValue2,
          btnComfirm, container, binding_headerTextView, binding_snackbarContainer,
          binding_toolbar);
    }
    // At this point id holds the first id that was not found. The views and nested bindings
    // resolved before it are dropped with the thrown exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
