/*
 * Wraps the snow_emergency_layout layout, rooted in a RelativeLayout, exposing six children: an
 * image view, a RecyclerView, a LinearLayout and three text views. Both inflate paths finish in
 * bind, which resolves each child once by id and either builds the binding or throws an exception
 * naming the first id not found. The binding only holds references and keeps no other state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class SnowEmergencyLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Bound from id recyclerViewInFoBanner; the binding only holds the view, with no adapter or
   * layout manager set here.
   */
  @NonNull
  public final RecyclerView recyclerViewInFoBanner;

  @NonNull
  public final LinearLayout snowHeaderContainer;

  @NonNull
  public final MTextView tvSnowBody;

  @NonNull
  public final MTextView tvSnowLastUpdated;

  @NonNull
  public final MTextView tvSnowTitle;

  public SnowEmergencyLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull RecyclerView recyclerViewInFoBanner,
      @NonNull LinearLayout snowHeaderContainer, @NonNull MTextView tvSnowBody,
      @NonNull MTextView tvSnowLastUpdated, @NonNull MTextView tvSnowTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.recyclerViewInFoBanner = recyclerViewInFoBanner;
    this.snowHeaderContainer = snowHeaderContainer;
    this.tvSnowBody = tvSnowBody;
    this.tvSnowLastUpdated = tvSnowLastUpdated;
    this.tvSnowTitle = tvSnowTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnowEmergencyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnowEmergencyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root even when it is not
    // attached.
    View root = inflater.inflate(R.layout.snow_emergency_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnowEmergencyLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, starting at iv_close, and each assigns id first so that a break
    // carries the failing id. Example: if tv_snow_body is absent, three lookups succeed and the
    // exception names tv_snow_body, leaving tv_snow_last_updated and tv_snow_title unchecked.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recyclerViewInFoBanner;
      RecyclerView recyclerViewInFoBanner = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewInFoBanner == null) {
        break missingId;
      }

      id = R.id.snow_header_container;
      LinearLayout snowHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (snowHeaderContainer == null) {
        break missingId;
      }

      id = R.id.tv_snow_body;
      MTextView tvSnowBody = ViewBindings.findChildViewById(rootView, id);
      if (tvSnowBody == null) {
        break missingId;
      }

      id = R.id.tv_snow_last_updated;
      MTextView tvSnowLastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (tvSnowLastUpdated == null) {
        break missingId;
      }

      id = R.id.tv_snow_title;
      MTextView tvSnowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSnowTitle == null) {
        break missingId;
      }

      // Reached only when all six children were found; the cast throws ClassCastException for a
      // root that is not a RelativeLayout.
      return new SnowEmergencyLayoutBinding((RelativeLayout) rootView, ivClose,
          recyclerViewInFoBanner, snowHeaderContainer, tvSnowBody, tvSnowLastUpdated, tvSnowTitle);
    }
    // getResourceName gives the package:type/entry form of id, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
