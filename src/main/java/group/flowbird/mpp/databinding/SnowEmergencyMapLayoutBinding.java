/*
 * Wraps the snow_emergency_map_layout layout, rooted in a LinearLayout, exposing an image view and
 * three text views: tvSnowMapTitle, tvSnowMapBody and tvGoToMap. bind checks the four children in
 * order and either returns a binding holding all of them or throws, naming the first id not found.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class SnowEmergencyMapLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Image view with id iv_map_view; the binding sets no image on it.
   */
  @NonNull
  public final AppCompatImageView ivMapView;

  @NonNull
  public final MTextView tvGoToMap;

  @NonNull
  public final MTextView tvSnowMapBody;

  @NonNull
  public final MTextView tvSnowMapTitle;

  public SnowEmergencyMapLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivMapView, @NonNull MTextView tvGoToMap,
      @NonNull MTextView tvSnowMapBody, @NonNull MTextView tvSnowMapTitle) {
    this.rootView = rootView;
    this.ivMapView = ivMapView;
    this.tvGoToMap = tvGoToMap;
    this.tvSnowMapBody = tvSnowMapBody;
    this.tvSnowMapTitle = tvSnowMapTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnowEmergencyMapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnowEmergencyMapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.snow_emergency_map_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnowEmergencyMapLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order decides which id is reported: iv_map_view, tv_go_to_map, tv_snow_map_body,
    // then tv_snow_map_title. Example: if both body and title are missing, the break follows the
    // body lookup and only tv_snow_map_body appears in the message.
    missingId: {
      id = R.id.iv_map_view;
      AppCompatImageView ivMapView = ViewBindings.findChildViewById(rootView, id);
      if (ivMapView == null) {
        break missingId;
      }

      id = R.id.tv_go_to_map;
      MTextView tvGoToMap = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToMap == null) {
        break missingId;
      }

      id = R.id.tv_snow_map_body;
      MTextView tvSnowMapBody = ViewBindings.findChildViewById(rootView, id);
      if (tvSnowMapBody == null) {
        break missingId;
      }

      id = R.id.tv_snow_map_title;
      MTextView tvSnowMapTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSnowMapTitle == null) {
        break missingId;
      }

      // All four views are non-null here; the root cast to LinearLayout throws ClassCastException
      // for any other type.
      return new SnowEmergencyMapLayoutBinding((LinearLayout) rootView, ivMapView, tvGoToMap,
          tvSnowMapBody, tvSnowMapTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
