/*
 * Binds the transit_third_party_credit_card layout, a ConstraintLayout holding an included toolbar
 * and a WebView. bind finds the toolbar include and wraps it in its own binding, then finds the
 * WebView. If either is missing, it throws with that view's resource name. The inflate overloads
 * produce the view tree and hand it to bind.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class TransitThirdPartyCreditCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  /**
   * This field is the WebView itself, not a wrapper, so callers configure and load it directly.
   */
  @NonNull
  public final WebView transitCreditCardWebview;

  public TransitThirdPartyCreditCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull DefaultToolbarBinding toolbar, @NonNull WebView transitCreditCardWebview) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.transitCreditCardWebview = transitCreditCardWebview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitThirdPartyCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitThirdPartyCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that the bound view is the layout root. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.transit_third_party_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitThirdPartyCreditCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.toolbar;
      // The toolbar is looked up first, so if both views are missing the reported id is toolbar.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.transit_credit_card_webview;
      // findChildViewById returns the view typed as the declared WebView. A view with this id but
      // a different class would fail the assignment with ClassCastException rather than break out.
      WebView transitCreditCardWebview = ViewBindings.findChildViewById(rootView, id);
      if (transitCreditCardWebview == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new TransitThirdPartyCreditCardBinding((ConstraintLayout) rootView, binding_toolbar,
          transitCreditCardWebview);
    }
    // This line is reached only by a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
