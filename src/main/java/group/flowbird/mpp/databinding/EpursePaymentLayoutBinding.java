/*
 * Binds the epurse_payment_layout, a FrameLayout root with a title, a balance text and two images,
 * icon and chevron. The inflate overloads inflate the layout and pass its root to bind. bind
 * resolves each of the four children by id in turn and builds the holder only once all are
 * present; otherwise it throws, naming the first absent id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class EpursePaymentLayoutBinding implements ViewBinding {
  public final FrameLayout rootView;

  @NonNull
  public final MTextView balance;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MTextView title;

  public EpursePaymentLayoutBinding(FrameLayout rootView, MTextView balance,
      AppCompatImageView chevron, AppCompatImageView icon,
      MTextView title) {
    this.rootView = rootView;
    this.balance = balance;
    this.chevron = chevron;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpursePaymentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a standalone view with no parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpursePaymentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the optional addView below does it, so a true flag
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.epurse_payment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpursePaymentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup so the error path can report which one failed.
      id = R.id.balance;
      MTextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.chevron;
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      MTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a FrameLayout; all four children are
      // already known to be non-null here.
      return new EpursePaymentLayoutBinding((FrameLayout) rootView, balance, chevron, icon, title);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
