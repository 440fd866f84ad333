/*
 * Holds typed references to the thank_you_private layout: a ConstraintLayout root with two
 * MButtons, two images, three MTextViews, and an included snackbar container wrapped in its own
 * binding. inflate loads the layout and passes the root to bind. bind looks up each child in a
 * fixed order and stops at the first id it cannot find, throwing a NullPointerException that names
 * it; otherwise it returns a binding whose fields are fixed for its lifetime. Both rootView and
 * container refer to the same root object.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class ThankYouPrivateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MButton addCardButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView ivParking;

  @NonNull
  public final MButton skipButton;

  /**
   * Binding of the included snackbar_container view, built by SnackbarContainerLayoutBinding.bind
   * inside this class's bind.
   */
  @NonNull
  public final SnackbarContainerLayoutBinding snackbarContainer;

  @NonNull
  public final AppCompatImageView thankYouLogo;

  @NonNull
  public final MTextView thankYouTitle;

  @NonNull
  public final MTextView tvPayYourParking;

  @NonNull
  public final MTextView tvYouHaveAccess;

  /**
   * Only assigns fields; bind is what keeps rootView and container consistent by passing the same
   * root for both.
   */
  public ThankYouPrivateBinding(@NonNull ConstraintLayout rootView,
      @NonNull MButton addCardButton, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView ivParking, @NonNull MButton skipButton,
      @NonNull SnackbarContainerLayoutBinding snackbarContainer,
      @NonNull AppCompatImageView thankYouLogo, @NonNull MTextView thankYouTitle,
      @NonNull MTextView tvPayYourParking, @NonNull MTextView tvYouHaveAccess) {
    this.rootView = rootView;
    this.addCardButton = addCardButton;
    this.container = container;
    this.ivParking = ivParking;
    this.skipButton = skipButton;
    this.snackbarContainer = snackbarContainer;
    this.thankYouLogo = thankYouLogo;
    this.thankYouTitle = thankYouTitle;
    this.tvPayYourParking = tvPayYourParking;
    this.tvYouHaveAccess = tvYouHaveAccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThankYouPrivateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThankYouPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the result as the layout root; with true, the inflater would return
    // parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.thank_you_private, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThankYouPrivateBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that yields null records its id and breaks out of this labelled block, skipping
    // the return; reaching the end means all eight looked-up children were found.
    missingId: {
      MButton addCardButton = ViewBindings.findChildViewById(rootView, R.id.addCardButton);
      if (addCardButton == null) {
        id = R.id.addCardButton;
        break missingId;
      }

      // The root view itself serves as the container.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // No lookup is needed for container because it is the root itself, so the checks resume here
      // with ivParking.
      AppCompatImageView ivParking = ViewBindings.findChildViewById(rootView, R.id.ivParking);
      if (ivParking == null) {
        id = R.id.ivParking;
        break missingId;
      }

      MButton skipButton = ViewBindings.findChildViewById(rootView, R.id.skipButton);
      if (skipButton == null) {
        id = R.id.skipButton;
        break missingId;
      }

      View snackbarContainer = ViewBindings.findChildViewById(rootView, R.id.snackbar_container);
      if (snackbarContainer == null) {
        id = R.id.snackbar_container;
        break missingId;
      }
      // Runs the included layout's own bind now, so a missing child inside the snackbar container
      // fails with that binding's exception before thankYouLogo and the later views are checked.
      SnackbarContainerLayoutBinding binding_snackbarContainer = SnackbarContainerLayoutBinding.bind(snackbarContainer);

      AppCompatImageView thankYouLogo = ViewBindings.findChildViewById(rootView, R.id.thankYouLogo);
      if (thankYouLogo == null) {
        id = R.id.thankYouLogo;
        break missingId;
      }

      MTextView thankYouTitle = ViewBindings.findChildViewById(rootView, R.id.thankYouTitle);
      if (thankYouTitle == null) {
        id = R.id.thankYouTitle;
        break missingId;
      }

      MTextView tvPayYourParking = ViewBindings.findChildViewById(rootView, R.id.tvPayYourParking);
      if (tvPayYourParking == null) {
        id = R.id.tvPayYourParking;
        break missingId;
      }

      MTextView tvYouHaveAccess = ViewBindings.findChildViewById(rootView, R.id.tvYouHaveAccess);
      if (tvYouHaveAccess == null) {
        id = R.id.tvYouHaveAccess;
        break missingId;
      }

      // The root is cast again here; both casts require a ConstraintLayout root.
      return new ThankYouPrivateBinding((ConstraintLayout) rootView, addCardButton, container,
          ivParking, skipButton, binding_snackbarContainer, thankYouLogo, thankYouTitle,
          tvPayYourParking, tvYouHaveAccess);
    }
    // Resolves the recorded id to its resource name, e.g. a missing skipButton gives a message
    // ending in id/skipButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
