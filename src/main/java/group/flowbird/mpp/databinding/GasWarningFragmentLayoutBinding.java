/*
 * Holds typed references to the gas_warning_fragment_layout views: a LinearLayout root containing
 * a logo, an inner LinearLayout, two message texts and three MMaterialButton buttons for opening,
 * verifying email and verifying phone. inflate builds the tree and passes it to bind. bind
 * resolves all seven children in a fixed order and builds the instance, or throws naming the first
 * id it could not find. Unlike the root-aliased fields of some layouts, every non-root field here
 * comes from its own lookup.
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
import group.flowbird.mpp.views.MMaterialButton;

public final class GasWarningFragmentLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MMaterialButton btnOpenGAS;

  @NonNull
  public final MMaterialButton btnVerifyEmail;

  @NonNull
  public final MMaterialButton btnVerifyPhone;

  @NonNull
  public final AppCompatImageView ivLogo;

  /**
   * A child looked up by id under lnlContent, distinct from rootView even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout lnlContent;

  @NonNull
  public final MTextView tvBottomMessage;

  @NonNull
  public final MTextView tvMessage;

  public GasWarningFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MMaterialButton btnOpenGAS, @NonNull MMaterialButton btnVerifyEmail,
      @NonNull MMaterialButton btnVerifyPhone, @NonNull AppCompatImageView ivLogo,
      @NonNull LinearLayout lnlContent, @NonNull MTextView tvBottomMessage,
      @NonNull MTextView tvMessage) {
    this.rootView = rootView;
    this.btnOpenGAS = btnOpenGAS;
    this.btnVerifyEmail = btnVerifyEmail;
    this.btnVerifyPhone = btnVerifyPhone;
    this.ivLogo = ivLogo;
    this.lnlContent = lnlContent;
    this.tvBottomMessage = tvBottomMessage;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GasWarningFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GasWarningFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation; attachToParent true with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.gas_warning_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GasWarningFragmentLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Seven lookups must all succeed. If btnVerifyPhone is missing, id holds R.id.btnVerifyPhone
    // at the break and ivLogo through tvMessage are never searched.
    missingId: {
      id = R.id.btnOpenGAS;
      // The result is assigned to an MMaterialButton variable, so a view of another type under
      // this id fails with ClassCastException rather than being reported as missing.
      MMaterialButton btnOpenGAS = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenGAS == null) {
        break missingId;
      }

      id = R.id.btnVerifyEmail;
      MMaterialButton btnVerifyEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyEmail == null) {
        break missingId;
      }

      id = R.id.btnVerifyPhone;
      MMaterialButton btnVerifyPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyPhone == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.lnlContent;
      LinearLayout lnlContent = ViewBindings.findChildViewById(rootView, id);
      if (lnlContent == null) {
        break missingId;
      }

      id = R.id.tvBottomMessage;
      MTextView tvBottomMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomMessage == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      MTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout passes all lookups and
      // then fails with ClassCastException.
      return new GasWarningFragmentLayoutBinding((LinearLayout) rootView, btnOpenGAS, btnVerifyEmail,
          btnVerifyPhone, ivLogo, lnlContent, tvBottomMessage, tvMessage);
    }
    // Reached only by a break, so id always names a child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
