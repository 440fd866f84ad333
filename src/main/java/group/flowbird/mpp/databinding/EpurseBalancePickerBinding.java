/*
 * Binds the epurse_balance_picker layout: a LinearLayoutCompat root holding an amount edit field
 * between minus and plus images. inflate builds the layout and hands the root to bind, which finds
 * the three children by id and fails with the name of the first missing one; balancePickerLL is
 * the root itself.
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
import group.flowbird.mpp.translation.model.MEditText;

public final class EpurseBalancePickerBinding implements ViewBinding {
  /**
   * Same view as balancePickerLL; returned by getRoot.
   */
  public final LinearLayoutCompat rootView;

  @NonNull
  public final MEditText amountEditText;

  @NonNull
  public final LinearLayoutCompat balancePickerLL;

  @NonNull
  public final AppCompatImageView buttonMinus;

  @NonNull
  public final AppCompatImageView buttonPlus;

  public EpurseBalancePickerBinding(LinearLayoutCompat rootView,
      MEditText amountEditText, LinearLayoutCompat balancePickerLL,
      AppCompatImageView buttonMinus, AppCompatImageView buttonPlus) {
    this.rootView = rootView;
    this.amountEditText = amountEditText;
    this.balancePickerLL = balancePickerLL;
    this.buttonMinus = buttonMinus;
    this.buttonPlus = buttonPlus;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static EpurseBalancePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpurseBalancePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached afterwards only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.epurse_balance_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpurseBalancePickerBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block by break skips the return and lands on the exception, with id
    // holding the id that failed.
    missingId: {
      id = R.id.amountEditText;
      MEditText amountEditText = ViewBindings.findChildViewById(rootView, id);
      if (amountEditText == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by id lookup, so it can't be missing, though a
      // root of another type raises ClassCastException.
      LinearLayoutCompat balancePickerLL = (LinearLayoutCompat) rootView;

      id = R.id.buttonMinus;
      AppCompatImageView buttonMinus = ViewBindings.findChildViewById(rootView, id);
      if (buttonMinus == null) {
        break missingId;
      }

      id = R.id.buttonPlus;
      AppCompatImageView buttonPlus = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlus == null) {
        break missingId;
      }

      return new EpurseBalancePickerBinding((LinearLayoutCompat) rootView, amountEditText,
          balancePickerLL, buttonMinus, buttonPlus);
    }
    // Example: if amountEditText exists but buttonMinus does not, id still holds R.id.buttonMinus
    // and the message ends with its resource name; buttonPlus is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
