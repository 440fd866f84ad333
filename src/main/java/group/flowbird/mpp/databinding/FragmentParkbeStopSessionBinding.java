/*
 * Binds the stop-session screen's layout fragment_parkbe_stop_session. Both inflate methods run
 * detached and hand the root to bind, which resolves each required child by id in a fixed order
 * and exposes them as final fields. The start session table, toolbar and warning message are
 * included layouts, exposed as their own binding objects built from the included views. The first
 * id that cannot be found ends binding with a NullPointerException naming that resource.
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
import group.flowbird.mpp.views.SwipeButton;
import group.flowbird.mpp.views.recycler.doors.DoorsButtonRecycler;
import group.flowbird.mpp.views.viewFields.DetailField;

public final class FragmentParkbeStopSessionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout carRoot;

  @NonNull
  public final AppCompatImageView currentCarIcon;

  @NonNull
  public final MTextView currentCarLabel;

  @NonNull
  public final DoorsButtonRecycler doorsRecycler;

  @NonNull
  public final MTextView doorsTitle;

  /**
   * Bound from the id field_location_details, whose word order differs from the field name.
   */
  @NonNull
  public final DetailField locationDetailsField;

  @NonNull
  public final StartSessionTableBinding startSessionTable;

  @NonNull
  public final SwipeButton swipeButton;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final WarningMessageBinding warningMessage;

  /**
   * Arguments are positional. carRoot shares the LinearLayout type with the root, and the two
   * MTextView labels share a type, so swapped arguments would still compile.
   */
  public FragmentParkbeStopSessionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout carRoot, @NonNull AppCompatImageView currentCarIcon,
      @NonNull MTextView currentCarLabel, @NonNull DoorsButtonRecycler doorsRecycler,
      @NonNull MTextView doorsTitle, @NonNull DetailField locationDetailsField,
      @NonNull StartSessionTableBinding startSessionTable, @NonNull SwipeButton swipeButton,
      @NonNull DefaultToolbarBinding toolbar, @NonNull WarningMessageBinding warningMessage) {
    this.rootView = rootView;
    this.carRoot = carRoot;
    this.currentCarIcon = currentCarIcon;
    this.currentCarLabel = currentCarLabel;
    this.doorsRecycler = doorsRecycler;
    this.doorsTitle = doorsTitle;
    this.locationDetailsField = locationDetailsField;
    this.startSessionTable = startSessionTable;
    this.swipeButton = swipeButton;
    this.toolbar = toolbar;
    this.warningMessage = warningMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParkbeStopSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is never left to the inflater. A true attachToParent with a null parent fails at
   * addView.
   */
  @NonNull
  public static FragmentParkbeStopSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_parkbe_stop_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every view listed here is mandatory, and rootView must be a LinearLayout for the final cast to
   * succeed.
   */
  @NonNull
  public static FragmentParkbeStopSessionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The last assignment to id before a break identifies the missing view. For example, if
    // doors_title is absent, id is R.id.doors_title and the lookups from field_location_details
    // onward are skipped.
    missingId: {
      id = R.id.car_root;
      LinearLayout carRoot = ViewBindings.findChildViewById(rootView, id);
      if (carRoot == null) {
        break missingId;
      }

      id = R.id.currentCarIcon;
      AppCompatImageView currentCarIcon = ViewBindings.findChildViewById(rootView, id);
      if (currentCarIcon == null) {
        break missingId;
      }

      id = R.id.currentCarLabel;
      MTextView currentCarLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentCarLabel == null) {
        break missingId;
      }

      id = R.id.doorsRecycler;
      DoorsButtonRecycler doorsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (doorsRecycler == null) {
        break missingId;
      }

      id = R.id.doors_title;
      MTextView doorsTitle = ViewBindings.findChildViewById(rootView, id);
      if (doorsTitle == null) {
        break missingId;
      }

      id = R.id.field_location_details;
      DetailField locationDetailsField = ViewBindings.findChildViewById(rootView, id);
      if (locationDetailsField == null) {
        break missingId;
      }

      // The included table is found as a View and then bound by StartSessionTableBinding, which
      // can throw for its own missing children before the swipe button is looked up.
      id = R.id.start_session_table;
      View startSessionTable = ViewBindings.findChildViewById(rootView, id);
      if (startSessionTable == null) {
        break missingId;
      }
      StartSessionTableBinding binding_startSessionTable = StartSessionTableBinding.bind(startSessionTable);

      id = R.id.swipeButton;
      SwipeButton swipeButton = ViewBindings.findChildViewById(rootView, id);
      if (swipeButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.warning_message;
      View warningMessage = ViewBindings.findChildViewById(rootView, id);
      if (warningMessage == null) {
        break missingId;
      }
      WarningMessageBinding binding_warningMessage = WarningMessageBinding.bind(warningMessage);

      // Reached only after all ten lookups succeed; the three included-layout slots receive the
      // nested bindings, not the raw views.
      return new FragmentParkbeStopSessionBinding((LinearLayout) rootView, carRoot, currentCarIcon,
          currentCarLabel, doorsRecycler, doorsTitle, locationDetailsField, binding_startSessionTable,
          swipeButton, binding_toolbar, binding_warningMessage);
    }
    // The resource name, not the raw integer, goes into the message, so the failing view is
    // readable from the exception alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
