/*
 * Binds a tutorial options layout whose root is a FrameLayout and exposes its seven required
 * children as fields. The children are two option ConstraintLayouts, two FrameLayouts and three
 * text views. inflate inflates the layout and delegates to bind, which looks each child up by ID
 * in field order. A missing child makes bind throw a NullPointerException naming that child, so a
 * returned binding always has every field set.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TutorialFragmentOptionsBinding implements ViewBinding {
  /**
   * The root is never searched by ID; bind only casts the view it receives, so it must be a
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout masterCard;

  @NonNull
  public final ConstraintLayout optionPcard;

  @NonNull
  public final ConstraintLayout optionVisa;

  @NonNull
  public final MTextView pCardLabel;

  @NonNull
  public final MTextView tutorialSubLogo;

  @NonNull
  public final FrameLayout visaCard;

  @NonNull
  public final MTextView visaLabel;

  public TutorialFragmentOptionsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout masterCard, @NonNull ConstraintLayout optionPcard,
      @NonNull ConstraintLayout optionVisa, @NonNull MTextView pCardLabel,
      @NonNull MTextView tutorialSubLogo, @NonNull FrameLayout visaCard,
      @NonNull MTextView visaLabel) {
    this.rootView = rootView;
    this.masterCard = masterCard;
    this.optionPcard = optionPcard;
    this.optionVisa = optionVisa;
    this.pCardLabel = pCardLabel;
    this.tutorialSubLogo = tutorialSubLogo;
    this.visaCard = visaCard;
    this.visaLabel = visaLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialFragmentOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialFragmentOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so parent only supplies layout params; passing attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.tutorial_fragment_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialFragmentOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and the first null breaks to the throw. If option_visa is
    // missing, master_card and option_pcard have been found, the four later lookups never run, and
    // id names option_visa.
    missingId: {
      id = R.id.master_card;
      FrameLayout masterCard = ViewBindings.findChildViewById(rootView, id);
      if (masterCard == null) {
        break missingId;
      }

      id = R.id.option_pcard;
      ConstraintLayout optionPcard = ViewBindings.findChildViewById(rootView, id);
      if (optionPcard == null) {
        break missingId;
      }

      id = R.id.option_visa;
      ConstraintLayout optionVisa = ViewBindings.findChildViewById(rootView, id);
      if (optionVisa == null) {
        break missingId;
      }

      id = R.id.p_card_label;
      MTextView pCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (pCardLabel == null) {
        break missingId;
      }

      id = R.id.tutorial_sub_logo;
      MTextView tutorialSubLogo = ViewBindings.findChildViewById(rootView, id);
      if (tutorialSubLogo == null) {
        break missingId;
      }

      id = R.id.visa_card;
      FrameLayout visaCard = ViewBindings.findChildViewById(rootView, id);
      if (visaCard == null) {
        break missingId;
      }

      id = R.id.visa_label;
      MTextView visaLabel = ViewBindings.findChildViewById(rootView, id);
      if (visaLabel == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout throws ClassCastException at this cast.
      return new TutorialFragmentOptionsBinding((FrameLayout) rootView, masterCard, optionPcard,
          optionVisa, pCardLabel, tutorialSubLogo, visaCard, visaLabel);
    }
    // Because id was set just before the failed lookup, the resource name in the message
    // identifies the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
