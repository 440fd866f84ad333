/*
 * Gives typed access to the two children of the bottom_sheet_photos layout and its ScrollView
 * root. inflate builds the layout and passes the root to bind. bind finds the LinearLayout and the
 * RecyclerView by id, stopping at the first one that is missing. When that happens it throws a
 * NullPointerException that names the missing view's resource. The resulting binding only holds
 * these final references.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class BottomSheetPhotosBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final LinearLayout indicatorsLayout;

  @NonNull
  public final RecyclerView photosRecyclerView;

  public BottomSheetPhotosBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout indicatorsLayout, @NonNull RecyclerView photosRecyclerView) {
    this.rootView = rootView;
    this.indicatorsLayout = indicatorsLayout;
    this.photosRecyclerView = photosRecyclerView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the ScrollView root is returned; the optional parent supplies
    // LayoutParams, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.bottom_sheet_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPhotosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each search so the error path can name the failed view; indicatorsLayout
      // is checked first, so if both are missing only it is reported.
      id = R.id.indicatorsLayout;
      LinearLayout indicatorsLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorsLayout == null) {
        break missingId;
      }

      id = R.id.photosRecyclerView;
      RecyclerView photosRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (photosRecyclerView == null) {
        break missingId;
      }

      // Both children were found; the root must be a ScrollView or this cast throws
      // ClassCastException.
      return new BottomSheetPhotosBinding((ScrollView) rootView, indicatorsLayout,
          photosRecyclerView);
    }
    // Converts the failed id into its resource name, for example
    // group.flowbird.mpp:id/photosRecyclerView, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
