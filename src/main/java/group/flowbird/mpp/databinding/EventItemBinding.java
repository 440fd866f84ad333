/*
 * Binds the event_item layout: a LinearLayout root, a chevron image, two nested LinearLayouts, two
 * divider views and four text views. The inflate methods create the layout and pass its root to
 * bind. bind finds the nine children by id in a fixed order, chevron first and header_text last,
 * and throws naming the first one that is missing. A binding from bind therefore has every field
 * filled, and the fields never change.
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

public final class EventItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final LinearLayout contentRoot;

  /**
   * Typed as plain View, so whatever view class the layout uses under this id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View dividerVertical;

  @NonNull
  public final MTextView evenTime;

  @NonNull
  public final LinearLayout eventHeader;

  @NonNull
  public final MTextView eventName;

  @NonNull
  public final MTextView eventPlace;

  @NonNull
  public final MTextView headerText;

  /**
   * Stores the references without checks; only bind verifies that each view exists.
   */
  public EventItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView chevron,
      @NonNull LinearLayout contentRoot, @NonNull View divider, @NonNull View dividerVertical,
      @NonNull MTextView evenTime, @NonNull LinearLayout eventHeader,
      @NonNull MTextView eventName, @NonNull MTextView eventPlace, @NonNull MTextView headerText) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.contentRoot = contentRoot;
    this.divider = divider;
    this.dividerVertical = dividerVertical;
    this.evenTime = evenTime;
    this.eventHeader = eventHeader;
    this.eventName = eventName;
    this.eventPlace = eventPlace;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the caller must add the returned root to a container itself.
   */
  @NonNull
  public static EventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns this layout's root; attaching happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.chevron;
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.content_root;
      LinearLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider and dividerVertical are looked up as View, the widest type, so these two steps
      // fail only when the id is absent and never on the view's class.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_vertical;
      View dividerVertical = ViewBindings.findChildViewById(rootView, id);
      if (dividerVertical == null) {
        break missingId;
      }

      id = R.id.even_time;
      MTextView evenTime = ViewBindings.findChildViewById(rootView, id);
      if (evenTime == null) {
        break missingId;
      }

      id = R.id.event_header;
      LinearLayout eventHeader = ViewBindings.findChildViewById(rootView, id);
      if (eventHeader == null) {
        break missingId;
      }

      id = R.id.event_name;
      MTextView eventName = ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      id = R.id.event_place;
      MTextView eventPlace = ViewBindings.findChildViewById(rootView, id);
      if (eventPlace == null) {
        break missingId;
      }

      id = R.id.header_text;
      MTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new EventItemBinding((LinearLayout) rootView, chevron, contentRoot, divider,
          dividerVertical, evenTime, eventHeader, eventName, eventPlace, headerText);
    }
    // Reached only by a break, with id naming the first view that is absent; if both event_name
    // and header_text are missing, only event_name is reported, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
