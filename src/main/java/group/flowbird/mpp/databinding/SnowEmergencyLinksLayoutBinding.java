/*
 * Wraps the snow_emergency_links_layout layout, rooted in a LinearLayout, exposing linksContainer
 * and two text views, tvGeneralTitle and tvGeneralBody. bind resolves the three children by id and
 * throws when any is absent, naming the first missing one.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class SnowEmergencyLinksLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Looked up by id linksContainer; this binding adds no children to it.
   */
  @NonNull
  public final LinearLayout linksContainer;

  @NonNull
  public final MTextView tvGeneralBody;

  @NonNull
  public final MTextView tvGeneralTitle;

  public SnowEmergencyLinksLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linksContainer, @NonNull MTextView tvGeneralBody,
      @NonNull MTextView tvGeneralTitle) {
    this.rootView = rootView;
    this.linksContainer = linksContainer;
    this.tvGeneralBody = tvGeneralBody;
    this.tvGeneralTitle = tvGeneralTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnowEmergencyLinksLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnowEmergencyLinksLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached; when attachToParent is true it is added below, so
    // that case needs a non-null parent.
    View root = inflater.inflate(R.layout.snow_emergency_links_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnowEmergencyLinksLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The break exits with id still set to the last lookup tried. Example: if tvGeneralBody is
    // missing, linksContainer was found, id equals R.id.tvGeneralBody, and tvGeneralTitle is never
    // searched.
    missingId: {
      id = R.id.linksContainer;
      LinearLayout linksContainer = ViewBindings.findChildViewById(rootView, id);
      if (linksContainer == null) {
        break missingId;
      }

      id = R.id.tvGeneralBody;
      MTextView tvGeneralBody = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneralBody == null) {
        break missingId;
      }

      id = R.id.tvGeneralTitle;
      MTextView tvGeneralTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneralTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and a different root type fails with ClassCastException.
      return new SnowEmergencyLinksLayoutBinding((LinearLayout) rootView, linksContainer,
          tvGeneralBody, tvGeneralTitle);
    }
    // The NullPointerException carries the missing view's resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
