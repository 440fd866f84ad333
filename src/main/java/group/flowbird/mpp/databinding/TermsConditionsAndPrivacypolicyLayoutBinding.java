/*
 * Gives typed access to the views of the terms_conditions_and_privacypolicy_layout resource.
 * inflate builds the view tree and hands its root to bind. bind looks up each required child by
 * id, wraps the two included layouts in their own bindings, and stores everything in final fields.
 * A missing child stops bind with a NullPointerException that names the first absent id. Once
 * constructed, the binding's fields never change.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TermsConditionsAndPrivacypolicyLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Wraps the included view found under eulaLayout; its own bind runs during this class's bind, so
   * its children are checked before the rest of this layout.
   */
  @NonNull
  public final EulaLayoutBinding eulaLayout;

  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final LinearLayout lnlContent;

  @NonNull
  public final MTextView tvMessage;

  public TermsConditionsAndPrivacypolicyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EulaLayoutBinding eulaLayout, @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull AppCompatImageView ivLogo, @NonNull LinearLayout lnlContent,
      @NonNull MTextView tvMessage) {
    this.rootView = rootView;
    this.eulaLayout = eulaLayout;
    this.floatingBottomButton = floatingBottomButton;
    this.ivLogo = ivLogo;
    this.lnlContent = lnlContent;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsConditionsAndPrivacypolicyLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root gets no parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsConditionsAndPrivacypolicyLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the parent, if any, only supplies layout params and
    // the call returns the inflated root rather than the parent; attaching happens below.
    View root = inflater.inflate(R.layout.terms_conditions_and_privacypolicy_layout, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsConditionsAndPrivacypolicyLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below breaks out of this labelled block at the first missing view and leaves its
    // id in id; only a full set of views reaches the return. Lookup order decides which id is
    // reported, e.g. with both iv_logo and tv_message absent the error names iv_logo.
    missingId: {
      View eulaLayout = ViewBindings.findChildViewById(rootView, R.id.eulaLayout);
      if (eulaLayout == null) {
        id = R.id.eulaLayout;
        break missingId;
      }
      // The nested bind checks the included layout's own children and can throw its own exception
      // before the later ids here are looked up.
      EulaLayoutBinding binding_eulaLayout = EulaLayoutBinding.bind(eulaLayout);

      View floatingBottomButton = ViewBindings.findChildViewById(rootView, R.id.floatingBottomButton);
      if (floatingBottomButton == null) {
        id = R.id.floatingBottomButton;
        break missingId;
      }
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, R.id.iv_logo);
      if (ivLogo == null) {
        id = R.id.iv_logo;
        break missingId;
      }

      LinearLayout lnlContent = ViewBindings.findChildViewById(rootView, R.id.lnl_content);
      if (lnlContent == null) {
        id = R.id.lnl_content;
        break missingId;
      }

      MTextView tvMessage = ViewBindings.findChildViewById(rootView, R.id.tv_message);
      if (tvMessage == null) {
        id = R.id.tv_message;
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type ends in
      // ClassCastException.
      return new TermsConditionsAndPrivacypolicyLayoutBinding((LinearLayout) rootView,
          binding_eulaLayout, binding_floatingBottomButton, ivLogo, lnlContent, tvMessage);
    }
    // Turns the numeric id into its package:type/entry resource name, so the message reads like
    // "Missing required view with ID: <package>:id/tv_message" instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
