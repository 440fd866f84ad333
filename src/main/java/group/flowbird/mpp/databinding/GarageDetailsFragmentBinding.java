/*
 * Holds typed references to the views of the garage_details_fragment layout, whose root is a
 * ScrollView. Inside are two sub-layouts and a RecyclerView. bind looks each one up by id and
 * wraps the two sub-layouts in their own binding classes, so callers reach those children through
 * bottomSheetDetails and bottomSheetPhotos rather than as raw views. inflate always routes through
 * bind, and a missing id ends in a NullPointerException naming it.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class GarageDetailsFragmentBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * A binding over the view found under bottom_sheet_details, not the raw view; its children are
   * reached through that binding's own fields.
   */
  @NonNull
  public final BottomSheetDetailsBinding bottomSheetDetails;

  @NonNull
  public final BottomSheetPhotosBinding bottomSheetPhotos;

  @NonNull
  public final RecyclerView howToParkRecycler;

  public GarageDetailsFragmentBinding(@NonNull ScrollView rootView,
      @NonNull BottomSheetDetailsBinding bottomSheetDetails,
      @NonNull BottomSheetPhotosBinding bottomSheetPhotos,
      @NonNull RecyclerView howToParkRecycler) {
    this.rootView = rootView;
    this.bottomSheetDetails = bottomSheetDetails;
    this.bottomSheetPhotos = bottomSheetPhotos;
    this.howToParkRecycler = howToParkRecycler;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static GarageDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GarageDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; attachToParent true adds the root manually and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.garage_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GarageDetailsFragmentBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.bottom_sheet_details;
      View bottomSheetDetails = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetDetails == null) {
        break missingId;
      }
      // The sub-binding is built right after its view is found and before the next lookup. An
      // exception thrown inside BottomSheetDetailsBinding.bind therefore leaves this method before
      // bottom_sheet_photos is searched.
      BottomSheetDetailsBinding bindingBottomSheetDetails = BottomSheetDetailsBinding.bind(bottomSheetDetails);

      id = R.id.bottom_sheet_photos;
      View bottomSheetPhotos = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetPhotos == null) {
        break missingId;
      }
      // Same order as above: a failure while binding the photos sub-layout stops the method before
      // how_to_park_recycler is looked up.
      BottomSheetPhotosBinding bindingBottomSheetPhotos = BottomSheetPhotosBinding.bind(bottomSheetPhotos);

      id = R.id.how_to_park_recycler;
      RecyclerView howToParkRecycler = ViewBindings.findChildViewById(rootView, id);
      if (howToParkRecycler == null) {
        break missingId;
      }

      // The ScrollView cast happens only here, so a root of another type passes every lookup and
      // then fails with ClassCastException.
      return new GarageDetailsFragmentBinding((ScrollView) rootView, bindingBottomSheetDetails,
          bindingBottomSheetPhotos, howToParkRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
