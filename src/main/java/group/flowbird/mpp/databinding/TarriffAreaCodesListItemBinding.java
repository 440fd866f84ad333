/*
 * Binds a tarriff_area_codes_list_item row: a LinearLayout root with a chevron image and a name
 * text view. Inflation passes the root to bind, which resolves both children by id. bind returns
 * the holder, or throws with the full resource name of the first child it could not find.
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

public final class TarriffAreaCodesListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final MTextView tariffAreaCodsName;

  public TarriffAreaCodesListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView chevron, @NonNull MTextView tariffAreaCodsName) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.tariffAreaCodsName = tariffAreaCodsName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TarriffAreaCodesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TarriffAreaCodesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row root rather than the parent. Attaching
    // happens manually, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.tarriff_area_codes_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TarriffAreaCodesListItemBinding bind(@NonNull View rootView) {
    int id;
    // The chevron is looked up first. If it resolves but tariffAreaCodsName does not, id is
    // R.id.tariffAreaCodsName when the block exits.
    missingId: {
      id = R.id.chevron;
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.tariffAreaCodsName;
      MTextView tariffAreaCodsName = ViewBindings.findChildViewById(rootView, id);
      if (tariffAreaCodsName == null) {
        break missingId;
      }

      return new TarriffAreaCodesListItemBinding((LinearLayout) rootView, chevron,
          tariffAreaCodsName);
    }
    // The message carries the full resource name, for example one ending in id/chevron when the
    // chevron lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
