/*
 * Holds references to the views of the transit_text_near_progress layout, rooted at a
 * ConstraintLayout: a Guideline, a progress bar and two text views. Construction always goes
 * through bind, either directly or after one of the inflate overloads has created the tree. bind
 * checks each id in turn and throws naming the first view that is absent, so a successfully built
 * instance has all four children set.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitTextNearProgressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The guideline is kept as a field even though it only positions other views. Code that does not
   * need it can ignore it, but bind still requires it to be present.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MTextView progressText;

  @NonNull
  public final MTextView progressViewInfo;

  public TransitTextNearProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ProgressBar progress,
      @NonNull MTextView progressText, @NonNull MTextView progressViewInfo) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.progress = progress;
    this.progressText = progressText;
    this.progressViewInfo = progressViewInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTextNearProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false; the returned root is detached
    // and has no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTextNearProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and attachment is done separately afterwards. This way
    // the returned view is always the layout root that bind expects. attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.transit_text_near_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitTextNearProgressBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.guideline;
      // The guideline is checked first, so a layout missing both the guideline and progress
      // reports the guideline.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressText;
      MTextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.progressViewInfo;
      MTextView progressViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (progressViewInfo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise the cast throws before any instance is
      // created.
      return new TransitTextNearProgressBinding((ConstraintLayout) rootView, guideline, progress,
          progressText, progressViewInfo);
    }
    // id still holds the lookup that failed when control broke out of the labeled block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
