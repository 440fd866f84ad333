/*
 * Holds direct references to the views of the change_zone_code_fragment layout, so callers can
 * reach them without looking them up again. Both inflate methods end in bind, and a caller that
 * already has the inflated root can call bind directly. bind finds each required view by id in a
 * fixed order and wraps the included button, header and toolbar views in their own binding
 * objects. It then builds the instance, or throws if any view is absent, so callers never get a
 * partial binding. Every field is final and is set once, in the constructor.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MEditText;

public final class ChangeZoneCodeFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Binding for the included bottom button, not the raw view; the root view of that include is
   * what bind found under this id.
   */
  @NonNull
  public final BottomButtonBinding buttonWithBackground;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final AppCompatImageView info;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MEditText zoneCodeEditText;

  @NonNull
  public final LinearLayout zoneCodeRoot;

  public ChangeZoneCodeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomButtonBinding buttonWithBackground, @NonNull HeaderBinding header,
      @NonNull AppCompatImageView info, @NonNull DefaultToolbarBinding toolbar,
      @NonNull MEditText zoneCodeEditText, @NonNull LinearLayout zoneCodeRoot) {
    this.rootView = rootView;
    this.buttonWithBackground = buttonWithBackground;
    this.header = header;
    this.info = info;
    this.toolbar = toolbar;
    this.zoneCodeEditText = zoneCodeEditText;
    this.zoneCodeRoot = zoneCodeRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeZoneCodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no parent-derived layout params and is
    // attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeZoneCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while leaving attachment to the explicit addView below, so the view joins parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.change_zone_code_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeZoneCodeFragmentBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after an early break it still holds the id of the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.buttonWithBackground;
      View buttonWithBackground = ViewBindings.findChildViewById(rootView, id);
      if (buttonWithBackground == null) {
        break missingId;
      }
      // The included layout's root is handed to BottomButtonBinding.bind, and only the resulting
      // binding is kept in the field.
      BottomButtonBinding binding_buttonWithBackground = BottomButtonBinding.bind(buttonWithBackground);

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.info;
      AppCompatImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.zoneCodeEditText;
      MEditText zoneCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (zoneCodeEditText == null) {
        break missingId;
      }

      id = R.id.zoneCodeRoot;
      LinearLayout zoneCodeRoot = ViewBindings.findChildViewById(rootView, id);
      if (zoneCodeRoot == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type raises
      // ClassCastException here.
      return new ChangeZoneCodeFragmentBinding((ConstraintLayout) rootView, binding_buttonWithBackground,
          binding_header, info, binding_toolbar, zoneCodeEditText, zoneCodeRoot);
    }
    // Reached only through a break. For example, if no view has id header, id still equals
    // R.id.header, so the message names that resource, and info, toolbar and the later views are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
