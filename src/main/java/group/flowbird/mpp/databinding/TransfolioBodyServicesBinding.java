/*
 * Binds the transfolio body section layout, a ConstraintLayout root holding a title, a description
 * and a button, typed as MTextView and MButton. inflate creates the view tree and passes it to
 * bind. bind finds the three children by ID in a fixed order and fails on the first one that is
 * absent.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransfolioBodyServicesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MButton transfolioButton;

  @NonNull
  public final MTextView transfolioDescription;

  @NonNull
  public final MTextView transfolioTitle;

  public TransfolioBodyServicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MButton transfolioButton, @NonNull MTextView transfolioDescription,
      @NonNull MTextView transfolioTitle) {
    this.rootView = rootView;
    this.transfolioButton = transfolioButton;
    this.transfolioDescription = transfolioDescription;
    this.transfolioTitle = transfolioTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransfolioBodyServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // This form leaves the root detached and without parent layout params, so the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransfolioBodyServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transfolio_body_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransfolioBodyServicesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.transfolio_button;
      // findChildViewById searches only below rootView, skipping rootView itself. The result is
      // assigned straight to MButton, so a view with this ID but of another type throws
      // ClassCastException instead of breaking out.
      MButton transfolioButton = ViewBindings.findChildViewById(rootView, id);
      if (transfolioButton == null) {
        break missingId;
      }

      id = R.id.transfolio_description;
      MTextView transfolioDescription = ViewBindings.findChildViewById(rootView, id);
      if (transfolioDescription == null) {
        break missingId;
      }

      id = R.id.transfolio_title;
      MTextView transfolioTitle = ViewBindings.findChildViewById(rootView, id);
      if (transfolioTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The root is cast to ConstraintLayout, so the
      // layout's root must be that type.
      return new TransfolioBodyServicesBinding((ConstraintLayout) rootView, transfolioButton,
          transfolioDescription, transfolioTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
