/*
 * Binds the app intro tutorial layout, whose root is a NestedScrollView, and exposes its required
 * children as fields. These include a TableLayout, a button, text views and an included logo
 * layout wrapped in its own binding. The field root is what getRoot returns. The field rootView is
 * a LinearLayout child found by its own ID. The inflate overloads inflate the layout and pass it
 * to bind. bind looks up the children in order and throws on the first missing one.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class TutorialFragmentAppintroBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to NestedScrollView; getRoot returns this field.
   */
  @NonNull
  public final NestedScrollView root;

  @NonNull
  public final BahnParkIntroLayoutLogoBinding bahnParkIntroLayoutLogo;

  @NonNull
  public final TableLayout benefitsTableLayout;

  /**
   * Not the root of the layout but a LinearLayout found under it by the root_view ID.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout tutorialBenefitsLayout;

  @NonNull
  public final MTextView tutorialBenefitsText;

  @NonNull
  public final MButton tutorialExternalButton;

  @NonNull
  public final MTextView tutorialHeaderText;

  public TutorialFragmentAppintroBinding(@NonNull NestedScrollView root,
      @NonNull BahnParkIntroLayoutLogoBinding bahnParkIntroLayoutLogo,
      @NonNull TableLayout benefitsTableLayout, @NonNull LinearLayout rootView,
      @NonNull LinearLayout tutorialBenefitsLayout, @NonNull MTextView tutorialBenefitsText,
      @NonNull MButton tutorialExternalButton, @NonNull MTextView tutorialHeaderText) {
    this.root = root;
    this.bahnParkIntroLayoutLogo = bahnParkIntroLayoutLogo;
    this.benefitsTableLayout = benefitsTableLayout;
    this.rootView = rootView;
    this.tutorialBenefitsLayout = tutorialBenefitsLayout;
    this.tutorialBenefitsText = tutorialBenefitsText;
    this.tutorialExternalButton = tutorialExternalButton;
    this.tutorialHeaderText = tutorialHeaderText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static TutorialFragmentAppintroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialFragmentAppintroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true, parent must be non-null so the view
    // can be added below.
    View root = inflater.inflate(R.layout.tutorial_fragment_appintro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialFragmentAppintroBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps past the return to the throw, and id then names the failed lookup. For
    // example, if benefits_table_layout is absent, only the logo has been bound and the remaining
    // five lookups are skipped.
    missingId: {
      id = R.id.bahn_park_intro_layout_logo;
      View bahnParkIntroLayoutLogo = ViewBindings.findChildViewById(rootView, id);
      if (bahnParkIntroLayoutLogo == null) {
        break missingId;
      }
      // The included logo view is wrapped by its own binding class, which maps the children of
      // that subtree.
      BahnParkIntroLayoutLogoBinding binding_bahnParkIntroLayoutLogo = BahnParkIntroLayoutLogoBinding.bind(bahnParkIntroLayoutLogo);

      id = R.id.benefits_table_layout;
      TableLayout benefitsTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (benefitsTableLayout == null) {
        break missingId;
      }

      id = R.id.root_view;
      // Held in a local named rootLayout because the parameter already uses the name rootView; it
      // is stored in the rootView field.
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tutorial_benefits_layout;
      LinearLayout tutorialBenefitsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tutorialBenefitsLayout == null) {
        break missingId;
      }

      id = R.id.tutorial_benefits_text;
      MTextView tutorialBenefitsText = ViewBindings.findChildViewById(rootView, id);
      if (tutorialBenefitsText == null) {
        break missingId;
      }

      id = R.id.tutorial_external_button;
      MButton tutorialExternalButton = ViewBindings.findChildViewById(rootView, id);
      if (tutorialExternalButton == null) {
        break missingId;
      }

      id = R.id.tutorial_header_text;
      MTextView tutorialHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (tutorialHeaderText == null) {
        break missingId;
      }

      // The first argument is the parameter cast to NestedScrollView; any other root type throws
      // ClassCastException here.
      return new TutorialFragmentAppintroBinding((NestedScrollView) rootView,
          binding_bahnParkIntroLayoutLogo, benefitsTableLayout, rootLayout, tutorialBenefitsLayout,
          tutorialBenefitsText, tutorialExternalButton, tutorialHeaderText);
    }
    // Reached only through a break; the numeric ID is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
