/*
 * Wraps the number plus-minus view layout, a card holding decrease and increase buttons, an
 * editable amount field and a title, as typed final fields. Either inflate overload builds the
 * layout and passes its root to bind. bind searches the four required ids in order and either
 * returns the binding or throws naming the first id absent. Wiring the buttons to the amount is
 * left to whoever holds the binding.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MEditText;
import group.flowbird.mpp.translation.model.MTextView;

public final class NumberPlusMinusViewBinding implements ViewBinding {
  /**
   * The card at the layout's root, returned by getRoot rather than found by id.
   */
  @NonNull
  public final CardView rootLayout;

  @NonNull
  public final AppCompatImageView btnDecreaseNumber;

  @NonNull
  public final AppCompatImageView btnIncreaseNumber;

  @NonNull
  public final MEditText tvAmount;

  @NonNull
  public final MTextView viewTitle;

  public NumberPlusMinusViewBinding(@NonNull CardView rootLayout,
      @NonNull AppCompatImageView btnDecreaseNumber, @NonNull AppCompatImageView btnIncreaseNumber,
      @NonNull MEditText tvAmount, @NonNull MTextView viewTitle) {
    this.rootLayout = rootLayout;
    this.btnDecreaseNumber = btnDecreaseNumber;
    this.btnIncreaseNumber = btnIncreaseNumber;
    this.tvAmount = tvAmount;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootLayout;
  }

  /**
   * No parent is given, so the inflated card carries no container layout params and is not
   * attached anywhere.
   */
  @NonNull
  public static NumberPlusMinusViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumberPlusMinusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attach stays false so the layout root, not the
    // parent, is what bind receives.
    View root = inflater.inflate(R.layout.number_plus_minus_view, parent, false);
    // A true attachToParent with a null parent fails on this call, so callers must pair them.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberPlusMinusViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    missingId: {
      // id tracks the current lookup, so if btnIncreaseNumber is absent after btnDecreaseNumber
      // was found, the exception names btnIncreaseNumber.
      id = R.id.btnDecreaseNumber;
      AppCompatImageView btnDecreaseNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnDecreaseNumber == null) {
        break missingId;
      }

      id = R.id.btnIncreaseNumber;
      AppCompatImageView btnIncreaseNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnIncreaseNumber == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      MEditText tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      MTextView viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // The cast needs a CardView at the layout's root; another root type throws
      // ClassCastException once all four children were found.
      return new NumberPlusMinusViewBinding((CardView) rootView, btnDecreaseNumber,
          btnIncreaseNumber, tvAmount, viewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
