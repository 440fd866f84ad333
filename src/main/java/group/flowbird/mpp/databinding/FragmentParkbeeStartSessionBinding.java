/*
 * Turns the start-session layout, whose root is a LinearLayout, into one object with a typed field
 * for each of its eleven required children. Both inflate overloads build the view tree from
 * R.layout.fragment_parkbee_start_session and pass its root to bind. bind looks up each child by
 * id. It wraps the included header, toolbar and warning sections in their own binding classes,
 * then hands everything to the constructor. If any required child is absent, bind throws, so no
 * partly filled object is ever returned.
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

/**
 * bind calls the constructor only after every lookup has succeeded, so an instance obtained
 * through inflate or bind has no null fields.
 */
public final class FragmentParkbeeStartSessionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MTextView address;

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
   * This field holds the nested binding for the included header section, not its raw view; toolbar
   * and warningMessage work the same way.
   */
  @NonNull
  public final OffstreetHeaderBinding offstreetHeader;

  @NonNull
  public final SwipeButton swipeButton;

  @NonNull
  public final MTextView title;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final WarningMessageBinding warningMessage;

  /**
   * The argument order must match the call in bind. Several parameters share the type MTextView,
   * so swapping two of them still compiles but puts the wrong view in a field.
   */
  public FragmentParkbeeStartSessionBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView address, @NonNull LinearLayout carRoot,
      @NonNull AppCompatImageView currentCarIcon, @NonNull MTextView currentCarLabel,
      @NonNull DoorsButtonRecycler doorsRecycler, @NonNull MTextView doorsTitle,
      @NonNull OffstreetHeaderBinding offstreetHeader, @NonNull SwipeButton swipeButton,
      @NonNull MTextView title, @NonNull DefaultToolbarBinding toolbar,
      @NonNull WarningMessageBinding warningMessage) {
    this.rootView = rootView;
    this.address = address;
    this.carRoot = carRoot;
    this.currentCarIcon = currentCarIcon;
    this.currentCarLabel = currentCarLabel;
    this.doorsRecycler = doorsRecycler;
    this.doorsTitle = doorsTitle;
    this.offstreetHeader = offstreetHeader;
    this.swipeButton = swipeButton;
    this.title = title;
    this.toolbar = toolbar;
    this.warningMessage = warningMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParkbeeStartSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkbeeStartSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params for the root. Attaching
    // is done separately, so inflate returns the layout root itself rather than the parent, and
    // that root is what bind expects.
    View root = inflater.inflate(R.layout.fragment_parkbee_start_session, parent, false);
    // If attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkbeeStartSessionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // id is set before each lookup so that, when the block is left, it names the view that was
      // not found. For example, if only doorsRecycler is absent, the first four lookups succeed
      // and the message names R.id.doorsRecycler.
      id = R.id.address;
      MTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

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

      id = R.id.doorsTitle;
      MTextView doorsTitle = ViewBindings.findChildViewById(rootView, id);
      if (doorsTitle == null) {
        break missingId;
      }

      id = R.id.offstreetHeader;
      View offstreetHeader = ViewBindings.findChildViewById(rootView, id);
      if (offstreetHeader == null) {
        break missingId;
      }
      // The found view is the root of an included layout, and its own binding resolves that
      // layout's children. Any exception it throws propagates out of this method unchanged.
      OffstreetHeaderBinding binding_offstreetHeader = OffstreetHeaderBinding.bind(offstreetHeader);

      id = R.id.swipeButton;
      SwipeButton swipeButton = ViewBindings.findChildViewById(rootView, id);
      if (swipeButton == null) {
        break missingId;
      }

      id = R.id.title;
      MTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.warningMessage;
      View warningMessage = ViewBindings.findChildViewById(rootView, id);
      if (warningMessage == null) {
        break missingId;
      }
      WarningMessageBinding binding_warningMessage = WarningMessageBinding.bind(warningMessage);

      // The cast requires the layout root to be a LinearLayout; any other root type ends in a
      // ClassCastException.
      return new FragmentParkbeeStartSessionBinding((LinearLayout) rootView, address, carRoot,
          currentCarIcon, currentCarLabel, doorsRecycler, doorsTitle, binding_offstreetHeader,
          swipeButton, title, binding_toolbar, binding_warningMessage);
    }
    // Reached only through a break, this turns the numeric id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
