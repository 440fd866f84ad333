/*
 * Wraps the account invoice settings banner layout, whose top view is a FrameLayout, and keeps
 * typed references to its body text view and to the root itself. Callers either inflate the layout
 * through inflate, which always ends in bind, or pass an already inflated view to bind directly.
 * bind resolves each view once, and the final fields never change afterwards.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class AccountInvoiceSettingsBannerViewBinding implements ViewBinding {
  public final FrameLayout rootView;

  @NonNull
  public final MTextView invoiceBannerSettingsBody;

  /**
   * Same object as rootView: bind stores the root itself here rather than searching for a child.
   */
  @NonNull
  public final FrameLayout invoiceBannerSettingsContainer;

  public AccountInvoiceSettingsBannerViewBinding(@NonNull FrameLayout rootView,
      @NonNull MTextView invoiceBannerSettingsBody,
      @NonNull FrameLayout invoiceBannerSettingsContainer) {
    this.rootView = rootView;
    this.invoiceBannerSettingsBody = invoiceBannerSettingsBody;
    this.invoiceBannerSettingsContainer = invoiceBannerSettingsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountInvoiceSettingsBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountInvoiceSettingsBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, and false keeps it from
    // attaching here. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.account_invoice_settings_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountInvoiceSettingsBannerViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If invoice_banner_settings_body is absent, id still holds that value when the block is left,
    // so the exception below names that view.
    missingId: {
      id = R.id.invoice_banner_settings_body;
      MTextView invoiceBannerSettingsBody = ViewBindings.findChildViewById(rootView, id);
      if (invoiceBannerSettingsBody == null) {
        break missingId;
      }

      // This cast is reached only after the body was found, and it throws ClassCastException when
      // the root is not a FrameLayout.
      FrameLayout invoiceBannerSettingsContainer = (FrameLayout) rootView;

      return new AccountInvoiceSettingsBannerViewBinding((FrameLayout) rootView,
          invoiceBannerSettingsBody, invoiceBannerSettingsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
