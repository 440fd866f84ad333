/*
 * Binds the message-sent screen: a button to open a mail app, an included floating bottom button,
 * three image views, a LinearLayout content container and five MTextView fields. inflate creates
 * R.layout.message_sent_fragment_layout and passes its root to bind, which runs eleven lookups in
 * field order. bind wraps the floating bottom button include in FloatingBottomButtonBinding and
 * builds the binding only after every lookup succeeds. The first absent id ends bind with a
 * NullPointerException naming it, and the root must be a RelativeLayout for the final cast to
 * succeed.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

/**
 * Of the twelve fields, only floatingBottomButton is a nested binding; the rest are views taken
 * straight from the layout, and rootView is the RelativeLayout passed to bind.
 */
public final class MessageSentFragmentLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MButton btnOpenMailApp;

  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final AppCompatImageView ivBackHeader;

  @NonNull
  public final AppCompatImageView ivMessageSentLogo;

  @NonNull
  public final LinearLayout lnlContent;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final MTextView tvBodyMessageBelow;

  @NonNull
  public final MTextView tvBodyMessageSent;

  @NonNull
  public final MTextView tvBottomMessageSent;

  @NonNull
  public final MTextView tvResendMessage;

  @NonNull
  public final MTextView tvTitleMessageSent;

  /**
   * Assigns without checks. Parameter order matters because three AppCompatImageView and five
   * MTextView parameters sit together, and swapping two of the same type still compiles.
   */
  public MessageSentFragmentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MButton btnOpenMailApp, @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull AppCompatImageView ivBackHeader, @NonNull AppCompatImageView ivMessageSentLogo,
      @NonNull LinearLayout lnlContent, @NonNull AppCompatImageView logo,
      @NonNull MTextView tvBodyMessageBelow, @NonNull MTextView tvBodyMessageSent,
      @NonNull MTextView tvBottomMessageSent, @NonNull MTextView tvResendMessage,
      @NonNull MTextView tvTitleMessageSent) {
    this.rootView = rootView;
    this.btnOpenMailApp = btnOpenMailApp;
    this.floatingBottomButton = floatingBottomButton;
    this.ivBackHeader = ivBackHeader;
    this.ivMessageSentLogo = ivMessageSentLogo;
    this.lnlContent = lnlContent;
    this.logo = logo;
    this.tvBodyMessageBelow = tvBodyMessageBelow;
    this.tvBodyMessageSent = tvBodyMessageSent;
    this.tvBottomMessageSent = tvBottomMessageSent;
    this.tvResendMessage = tvResendMessage;
    this.tvTitleMessageSent = tvTitleMessageSent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageSentFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageSentFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the result is the layout's own root; addView below attaches
    // it on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.message_sent_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageSentFragmentLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups follow field order from btn_open_mail_app to tv_title_message_sent. If
    // tv_resend_message and logo are both absent, logo is reported because it is checked first.
    missingId: {
      id = R.id.btn_open_mail_app;
      MButton btnOpenMailApp = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenMailApp == null) {
        break missingId;
      }

      id = R.id.floating_bottom_button;
      View floatingBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      // The include is wrapped as soon as it is found; a later failure discards it along with
      // everything else.
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.iv_back_header;
      AppCompatImageView ivBackHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivBackHeader == null) {
        break missingId;
      }

      id = R.id.iv_message_sent_logo;
      AppCompatImageView ivMessageSentLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageSentLogo == null) {
        break missingId;
      }

      id = R.id.lnl_content;
      LinearLayout lnlContent = ViewBindings.findChildViewById(rootView, id);
      if (lnlContent == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.tv_body_message_below;
      MTextView tvBodyMessageBelow = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyMessageBelow == null) {
        break missingId;
      }

      id = R.id.tv_body_message_sent;
      MTextView tvBodyMessageSent = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyMessageSent == null) {
        break missingId;
      }

      id = R.id.tv_bottom_message_sent;
      MTextView tvBottomMessageSent = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomMessageSent == null) {
        break missingId;
      }

      id = R.id.tv_resend_message;
      MTextView tvResendMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvResendMessage == null) {
        break missingId;
      }

      id = R.id.tv_title_message_sent;
      MTextView tvTitleMessageSent = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMessageSent == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; reordering the lookups
      // above has no effect here, but any change to the constructor's parameters must be matched
      // in this call.
      return new MessageSentFragmentLayoutBinding((RelativeLayout) rootView, btnOpenMailApp,
          binding_floatingBottomButton, ivBackHeader, ivMessageSentLogo, lnlContent, logo,
          tvBodyMessageBelow, tvBodyMessageSent, tvBottomMessageSent, tvResendMessage,
          tvTitleMessageSent);
    }
    // For example, if only iv_back_header is absent, id still holds R.id.iv_back_header here, and
    // the message ends in "id/iv_back_header".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
