/*
 * Binds the card_registration screen: a LinearLayout root holding a payment web view with a
 * covering FrameLayout, grant and save-card checkboxes in their own layouts, several title and
 * banner text views, a help button, an options panel and a toolbar. Two children, the options
 * content and the toolbar, are themselves bound through their own binding classes, so this binding
 * exposes nested bindings for them, not raw views. bind resolves the children in order and hands a
 * nested view to its binding as soon as it is found, then continues. Any missing view, including
 * one inside a nested binding, stops construction.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.LocaleSafeWebView;
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.translation.model.MTextView;

public final class CardRegistrationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MCheckBox bankCardGrantCheckBox;

  @NonNull
  public final MTextView cardRegistrationTitle;

  @NonNull
  public final LinearLayout grantCheckboxLayout;

  @NonNull
  public final AppCompatImageView helpButton;

  /**
   * This is a nested binding, not a view; its root view is the child with id
   * options_content_linear_layout, and its own children are reached through its fields.
   */
  @NonNull
  public final OptionsPanelContentLayoutBinding optionsContentLinearLayout;

  @NonNull
  public final MTextView optionsPanelHeaderTextView;

  @NonNull
  public final LinearLayout optionsPanelLinearLayout;

  @NonNull
  public final FrameLayout paymentFormCoverLayout;

  @NonNull
  public final LocaleSafeWebView paymentWebView;

  @NonNull
  public final MCheckBox saveMyBankCardCheckBox;

  @NonNull
  public final LinearLayout saveMyBankCardLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MTextView termsBannerTextView;

  @NonNull
  public final MTextView titleTextView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final FrameLayout underSlideView;

  public CardRegistrationBinding(@NonNull LinearLayout rootView,
      @NonNull MCheckBox bankCardGrantCheckBox, @NonNull MTextView cardRegistrationTitle,
      @NonNull LinearLayout grantCheckboxLayout, @NonNull AppCompatImageView helpButton,
      @NonNull OptionsPanelContentLayoutBinding optionsContentLinearLayout,
      @NonNull MTextView optionsPanelHeaderTextView,
      @NonNull LinearLayout optionsPanelLinearLayout,
      @NonNull FrameLayout paymentFormCoverLayout, @NonNull LocaleSafeWebView paymentWebView,
      @NonNull MCheckBox saveMyBankCardCheckBox,
      @NonNull LinearLayout saveMyBankCardLayout, @NonNull ScrollView scrollView,
      @NonNull MTextView termsBannerTextView, @NonNull MTextView titleTextView,
      @NonNull DefaultToolbarBinding toolbar, @NonNull FrameLayout underSlideView) {
    this.rootView = rootView;
    this.bankCardGrantCheckBox = bankCardGrantCheckBox;
    this.cardRegistrationTitle = cardRegistrationTitle;
    this.grantCheckboxLayout = grantCheckboxLayout;
    this.helpButton = helpButton;
    this.optionsContentLinearLayout = optionsContentLinearLayout;
    this.optionsPanelHeaderTextView = optionsPanelHeaderTextView;
    this.optionsPanelLinearLayout = optionsPanelLinearLayout;
    this.paymentFormCoverLayout = paymentFormCoverLayout;
    this.paymentWebView = paymentWebView;
    this.saveMyBankCardCheckBox = saveMyBankCardCheckBox;
    this.saveMyBankCardLayout = saveMyBankCardLayout;
    this.scrollView = scrollView;
    this.termsBannerTextView = termsBannerTextView;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
    this.underSlideView = underSlideView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; the caller must place getRoot() in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; it is added separately
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.card_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardRegistrationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Layout ids appear here exactly as declared, in both camelCase and snake_case spellings, so
      // renaming an id in the layout changes which R.id constant this line needs.
      id = R.id.bankCardGrantCheckBox;
      MCheckBox bankCardGrantCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (bankCardGrantCheckBox == null) {
        break missingId;
      }

      id = R.id.cardRegistrationTitle;
      MTextView cardRegistrationTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardRegistrationTitle == null) {
        break missingId;
      }

      id = R.id.grantCheckboxLayout;
      LinearLayout grantCheckboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (grantCheckboxLayout == null) {
        break missingId;
      }

      id = R.id.help_button;
      AppCompatImageView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.options_content_linear_layout;
      // This lookup is kept as a plain View because the typed wrapper is built on the next step
      // and not cast here.
      View optionsContentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsContentLinearLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. If it throws, this bind stops there,
      // and the id variable still holds options_content_linear_layout rather than anything found
      // later.
      OptionsPanelContentLayoutBinding binding_optionsContentLinearLayout = OptionsPanelContentLayoutBinding.bind(optionsContentLinearLayout);

      id = R.id.options_panel_header_text_view;
      MTextView optionsPanelHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (optionsPanelHeaderTextView == null) {
        break missingId;
      }

      id = R.id.options_panel_linear_layout;
      LinearLayout optionsPanelLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsPanelLinearLayout == null) {
        break missingId;
      }

      id = R.id.paymentFormCoverLayout;
      FrameLayout paymentFormCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentFormCoverLayout == null) {
        break missingId;
      }

      id = R.id.paymentWebView;
      LocaleSafeWebView paymentWebView = ViewBindings.findChildViewById(rootView, id);
      if (paymentWebView == null) {
        break missingId;
      }

      id = R.id.saveMyBankCardCheckBox;
      MCheckBox saveMyBankCardCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (saveMyBankCardCheckBox == null) {
        break missingId;
      }

      id = R.id.saveMyBankCardLayout;
      LinearLayout saveMyBankCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveMyBankCardLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.termsBannerTextView;
      MTextView termsBannerTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsBannerTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      MTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // As with the options content, the toolbar is fetched as a plain View and wrapped by its own
      // binding right after the null check.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.underSlideView;
      FrameLayout underSlideView = ViewBindings.findChildViewById(rootView, id);
      if (underSlideView == null) {
        break missingId;
      }

      // The constructor receives the two nested bindings, not the raw views found for them. The
      // root cast requires the layout's outermost element to be a LinearLayout.
      return new CardRegistrationBinding((LinearLayout) rootView, bankCardGrantCheckBox,
          cardRegistrationTitle, grantCheckboxLayout, helpButton, binding_optionsContentLinearLayout,
          optionsPanelHeaderTextView, optionsPanelLinearLayout, paymentFormCoverLayout,
          paymentWebView, saveMyBankCardCheckBox, saveMyBankCardLayout, scrollView,
          termsBannerTextView, titleTextView, binding_toolbar, underSlideView);
    }
    // Only a null lookup reaches this point. For example, if paymentWebView is missing, every
    // earlier view was found and the message names paymentWebView's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
