/*
 * Wraps the ev_connector_template layout, whose LinearLayoutCompat root holds an image view and a
 * text view. inflate creates the layout and hands its root to bind. bind finds both children by
 * id, the image first, and throws with the name of the first one that is missing, so a binding
 * from bind has both fields set.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class EvConnectorTemplateBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView connectorImage;

  @NonNull
  public final MTextView connectorName;

  public EvConnectorTemplateBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView connectorImage, @NonNull MTextView connectorName) {
    this.rootView = rootView;
    this.connectorImage = connectorImage;
    this.connectorName = connectorName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static EvConnectorTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvConnectorTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns this layout's root rather than the parent;
    // attaching happens below, and a null parent with attachToParent set fails at addView.
    View root = inflater.inflate(R.layout.ev_connector_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvConnectorTemplateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.connector_image;
      AppCompatImageView connectorImage = ViewBindings.findChildViewById(rootView, id);
      if (connectorImage == null) {
        break missingId;
      }

      id = R.id.connector_name;
      MTextView connectorName = ViewBindings.findChildViewById(rootView, id);
      if (connectorName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new EvConnectorTemplateBinding((LinearLayoutCompat) rootView, connectorImage,
          connectorName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
