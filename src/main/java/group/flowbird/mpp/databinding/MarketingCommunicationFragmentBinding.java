/*
 * Binds the marketing communication screen: two MCheckBox options plus included bottom button,
 * header and toolbar layouts. inflate creates R.layout.marketing_communication_fragment and hands
 * its root to bind, which looks up five ids in order and wraps the three includes in their own
 * binding types. The binding is constructed only when all five ids were found. Any absent id stops
 * bind with a NullPointerException naming it, so callers never hold a binding with a null field.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MCheckBox;

/**
 * The root here is a RelativeLayout, so bind casts to that type; button holds the included bottom
 * button's binding, not a View.
 */
public final class MarketingCommunicationFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FloatingBottomButtonBinding button;

  @NonNull
  public final MCheckBox checkBoxLatestNews;

  @NonNull
  public final MCheckBox checkBoxLatestPromo;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  public MarketingCommunicationFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingBottomButtonBinding button, @NonNull MCheckBox checkBoxLatestNews,
      @NonNull MCheckBox checkBoxLatestPromo, @NonNull HeaderBinding headerTextView,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.checkBoxLatestNews = checkBoxLatestNews;
    this.checkBoxLatestPromo = checkBoxLatestPromo;
    this.headerTextView = headerTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketingCommunicationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketingCommunicationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params at inflation; attachToParent true needs a non-null parent
    // for the addView below.
    View root = inflater.inflate(R.layout.marketing_communication_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketingCommunicationFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in the order button, both checkboxes, header, toolbar; if several ids are
    // absent, the earliest in that order is reported.
    missingId: {
      id = R.id.button;
      View button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      // The include found under R.id.button is wrapped before the checkbox lookups; if a later
      // lookup fails, this binding is dropped with the rest.
      FloatingBottomButtonBinding binding_button = FloatingBottomButtonBinding.bind(button);

      id = R.id.check_box_latest_news;
      MCheckBox checkBoxLatestNews = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxLatestNews == null) {
        break missingId;
      }

      id = R.id.check_box_latest_promo;
      MCheckBox checkBoxLatestPromo = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxLatestPromo == null) {
        break missingId;
      }

      id = R.id.header_text_view;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The cast requires a RelativeLayout root; a layout whose root type changed fails here even
      // if every child was found.
      return new MarketingCommunicationFragmentBinding((RelativeLayout) rootView, binding_button,
          checkBoxLatestNews, checkBoxLatestPromo, binding_headerTextView, binding_toolbar);
    }
    // For a missing check_box_latest_promo, the message ends in "id/check_box_latest_promo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
