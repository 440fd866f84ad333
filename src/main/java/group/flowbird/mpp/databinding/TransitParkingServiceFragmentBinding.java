/*
 * Holds typed references to the parking service screen's view tree: its LinearLayout root and the
 * binding for one included header layout. Callers either inflate the layout with an inflate method
 * or wrap an already inflated view with bind. Both paths end in bind, which finds the header child
 * by id, wraps it and throws a NullPointerException naming the id if it is absent.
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

public final class TransitParkingServiceFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Wraps the included header subtree, so views inside the header are reached through this nested
   * binding, not through this class.
   */
  @NonNull
  public final TransitLoginHeaderWithTitleBinding transitLoginHeaderService;

  public TransitParkingServiceFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TransitLoginHeaderWithTitleBinding transitLoginHeaderService) {
    this.rootView = rootView;
    this.transitLoginHeaderService = transitLoginHeaderService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitParkingServiceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitParkingServiceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always inflating with attach set to false lets the inflater build
    // layout params from the parent without adding the view. Attaching is done separately below,
    // so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.transit_parking_service_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitParkingServiceFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id that was
      // not found, for the message below.
      id = R.id.transitLoginHeaderService;
      View transitLoginHeaderService = ViewBindings.findChildViewById(rootView, id);
      if (transitLoginHeaderService == null) {
        break missingId;
      }
      TransitLoginHeaderWithTitleBinding binding_transitLoginHeaderService = TransitLoginHeaderWithTitleBinding.bind(transitLoginHeaderService);

      // The cast assumes the layout's top view is a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new TransitParkingServiceFragmentBinding((LinearLayout) rootView,
          binding_transitLoginHeaderService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
