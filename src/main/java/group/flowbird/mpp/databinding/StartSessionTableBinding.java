/*
 * Wraps an inflated start_session_table layout and exposes its root and four required children as
 * typed final fields. Both inflate overloads end in bind, which looks up each child by id and
 * builds the holder only when every child is present. If any child is absent, bind throws and
 * names the first one it could not find. The root is stored twice, as rootView and as
 * startSessionTable.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class StartSessionTableBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MTextView fromDateStart;

  @NonNull
  public final AppCompatImageView fromIconStart;

  @NonNull
  public final MTextView fromTimeStart;

  /**
   * Same object as rootView: bind casts the root itself into this field instead of searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout startSessionTable;

  @NonNull
  public final MTextView ticketDetailsFromLabelStart;

  public StartSessionTableBinding(@NonNull ConstraintLayout rootView,
      @NonNull MTextView fromDateStart, @NonNull AppCompatImageView fromIconStart,
      @NonNull MTextView fromTimeStart, @NonNull ConstraintLayout startSessionTable,
      @NonNull MTextView ticketDetailsFromLabelStart) {
    this.rootView = rootView;
    this.fromDateStart = fromDateStart;
    this.fromIconStart = fromIconStart;
    this.fromTimeStart = fromTimeStart;
    this.startSessionTable = startSessionTable;
    this.ticketDetailsFromLabelStart = ticketDetailsFromLabelStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartSessionTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartSessionTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent still supplies layout params, but the inflated root comes
    // back, not the parent, so bind gets the layout's own root. Attaching is done by hand below,
    // which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.start_session_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartSessionTableBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup jumps straight past the return to the error path, and id still holds the
    // id last tried. If fromDateStart and fromIconStart resolve but fromTimeStart does not, the
    // message names fromTimeStart.
    missingId: {
      id = R.id.fromDateStart;
      MTextView fromDateStart = ViewBindings.findChildViewById(rootView, id);
      if (fromDateStart == null) {
        break missingId;
      }

      id = R.id.fromIconStart;
      AppCompatImageView fromIconStart = ViewBindings.findChildViewById(rootView, id);
      if (fromIconStart == null) {
        break missingId;
      }

      id = R.id.fromTimeStart;
      MTextView fromTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (fromTimeStart == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout startSessionTable = (ConstraintLayout) rootView;

      id = R.id.ticketDetailsFromLabelStart;
      MTextView ticketDetailsFromLabelStart = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetailsFromLabelStart == null) {
        break missingId;
      }

      return new StartSessionTableBinding((ConstraintLayout) rootView, fromDateStart, fromIconStart,
          fromTimeStart, startSessionTable, ticketDetailsFromLabelStart);
    }
    // getResourceName gives the full package:type/entry form, for example one ending in
    // id/ticketDetailsFromLabelStart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
