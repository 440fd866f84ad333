/*
 * Binds the swipe_button layout after inflating it directly into a parent the caller supplies, so
 * that parent becomes the binding's root. bind resolves two MImageFilterView children and one
 * MTextView by id. If any is absent, it throws and names the first missing id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.MImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

/**
 * Typed as a plain View because it holds whatever parent was passed to inflate, not a view created
 * from the layout.
 */
public final class SwipeButtonBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final MImageFilterView button;

  @NonNull
  public final MImageFilterView buttonBackground;

  @NonNull
  public final MTextView description;

  public SwipeButtonBinding(@NonNull View rootView, @NonNull MImageFilterView button,
      @NonNull MImageFilterView buttonBackground, @NonNull MTextView description) {
    this.rootView = rootView;
    this.button = button;
    this.buttonBackground = buttonBackground;
    this.description = description;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required here because the inflated content is attached to it and has nowhere
    // else to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches the content to parent and returns parent,
    // which is why bind receives parent and searches beneath it.
    inflater.inflate(R.layout.swipe_button, parent);
    return bind(parent);
  }

  @NonNull
  public static SwipeButtonBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null leaves the block with id set to it. For example, a
    // missing description yields a message naming description.
    missingId: {
      id = R.id.button;
      MImageFilterView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.buttonBackground;
      MImageFilterView buttonBackground = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackground == null) {
        break missingId;
      }

      id = R.id.description;
      MTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      return new SwipeButtonBinding(rootView, button, buttonBackground, description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
