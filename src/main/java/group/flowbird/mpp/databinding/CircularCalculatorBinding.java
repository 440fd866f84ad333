/*
 * Collects the views of the circular_calculator layout: plus and minus buttons, the circular
 * tariff view, several text views, a stepper container and four included layouts. Two includes use
 * the bottom button layout and two use the pay-by-advance layout. bind finds each required view in
 * a fixed order and wraps each include in a fresh binding, so the twin includes each get their own
 * instance. It builds the object only after every lookup succeeds. The inflate methods inflate the
 * layout and then call bind, while a caller that already holds the root can call bind directly.
 * The first missing view stops the process with an exception naming its id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.circlePicker.CircularTariffLayout;

public final class CircularCalculatorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * One of two BottomButtonBinding fields; buttonMax and buttonWithBackground wrap separate
   * includes of the same layout, told apart only by the id each was found under.
   */
  @NonNull
  public final BottomButtonBinding buttonMax;

  @NonNull
  public final FloatingActionButton buttonMinus;

  @NonNull
  public final FloatingActionButton buttonPlus;

  @NonNull
  public final BottomButtonBinding buttonWithBackground;

  @NonNull
  public final CircularTariffLayout circularTariffLayout;

  @NonNull
  public final MTextView fpsAmountTextView;

  /**
   * Like incPreciseTime below, this wraps a pay-by-advance include; the two hold different view
   * trees because they come from different ids.
   */
  @NonNull
  public final PayByAdvanceLayoutBinding incPayByAdvance;

  @NonNull
  public final PayByAdvanceLayoutBinding incPreciseTime;

  @NonNull
  public final MTextView remainingTime;

  @NonNull
  public final MTextView stepperLabel;

  @NonNull
  public final LinearLayout stepperView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView tvContentTitle;

  @NonNull
  public final MTextView warningMessage;

  public CircularCalculatorBinding(@NonNull LinearLayout rootView,
      @NonNull BottomButtonBinding buttonMax, @NonNull FloatingActionButton buttonMinus,
      @NonNull FloatingActionButton buttonPlus,
      @NonNull BottomButtonBinding buttonWithBackground,
      @NonNull CircularTariffLayout circularTariffLayout,
      @NonNull MTextView fpsAmountTextView, @NonNull PayByAdvanceLayoutBinding incPayByAdvance,
      @NonNull PayByAdvanceLayoutBinding incPreciseTime, @NonNull MTextView remainingTime,
      @NonNull MTextView stepperLabel, @NonNull LinearLayout stepperView,
      @NonNull DefaultToolbarBinding toolbar, @NonNull MTextView tvContentTitle,
      @NonNull MTextView warningMessage) {
    this.rootView = rootView;
    this.buttonMax = buttonMax;
    this.buttonMinus = buttonMinus;
    this.buttonPlus = buttonPlus;
    this.buttonWithBackground = buttonWithBackground;
    this.circularTariffLayout = circularTariffLayout;
    this.fpsAmountTextView = fpsAmountTextView;
    this.incPayByAdvance = incPayByAdvance;
    this.incPreciseTime = incPreciseTime;
    this.remainingTime = remainingTime;
    this.stepperLabel = stepperLabel;
    this.stepperView = stepperView;
    this.toolbar = toolbar;
    this.tvContentTitle = tvContentTitle;
    this.warningMessage = warningMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircularCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: no layout params come from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircularCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false lets the inflater size the root for parent without adding
    // it; the addView call below does the attaching when asked.
    View root = inflater.inflate(R.layout.circular_calculator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircularCalculatorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; a break leaves id set to the view that was missing, and views
    // after it are not checked.
    missingId: {
      id = R.id.buttonMax;
      View buttonMax = ViewBindings.findChildViewById(rootView, id);
      if (buttonMax == null) {
        break missingId;
      }
      // Binding the include right after its null check means BottomButtonBinding.bind never
      // receives null.
      BottomButtonBinding binding_buttonMax = BottomButtonBinding.bind(buttonMax);

      id = R.id.buttonMinus;
      FloatingActionButton buttonMinus = ViewBindings.findChildViewById(rootView, id);
      if (buttonMinus == null) {
        break missingId;
      }

      id = R.id.buttonPlus;
      FloatingActionButton buttonPlus = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlus == null) {
        break missingId;
      }

      id = R.id.buttonWithBackground;
      View buttonWithBackground = ViewBindings.findChildViewById(rootView, id);
      if (buttonWithBackground == null) {
        break missingId;
      }
      // A second, independent BottomButtonBinding; sharing a type with buttonMax does not make
      // them share views.
      BottomButtonBinding binding_buttonWithBackground = BottomButtonBinding.bind(buttonWithBackground);

      id = R.id.circularTariffLayout;
      CircularTariffLayout circularTariffLayout = ViewBindings.findChildViewById(rootView, id);
      if (circularTariffLayout == null) {
        break missingId;
      }

      id = R.id.fpsAmountTextView;
      MTextView fpsAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (fpsAmountTextView == null) {
        break missingId;
      }

      id = R.id.incPayByAdvance;
      View incPayByAdvance = ViewBindings.findChildViewById(rootView, id);
      if (incPayByAdvance == null) {
        break missingId;
      }
      // Each pay-by-advance include is bound from its own root, so incPayByAdvance and
      // incPreciseTime each get a separate binding.
      PayByAdvanceLayoutBinding binding_incPayByAdvance = PayByAdvanceLayoutBinding.bind(incPayByAdvance);

      id = R.id.incPreciseTime;
      View incPreciseTime = ViewBindings.findChildViewById(rootView, id);
      if (incPreciseTime == null) {
        break missingId;
      }
      // If this lookup fails, the exception names incPreciseTime, even though incPayByAdvance,
      // with the same include layout, was found just before.
      PayByAdvanceLayoutBinding binding_incPreciseTime = PayByAdvanceLayoutBinding.bind(incPreciseTime);

      id = R.id.remainingTime;
      MTextView remainingTime = ViewBindings.findChildViewById(rootView, id);
      if (remainingTime == null) {
        break missingId;
      }

      id = R.id.stepperLabel;
      MTextView stepperLabel = ViewBindings.findChildViewById(rootView, id);
      if (stepperLabel == null) {
        break missingId;
      }

      id = R.id.stepperView;
      LinearLayout stepperView = ViewBindings.findChildViewById(rootView, id);
      if (stepperView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.tvContentTitle;
      MTextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.warningMessage;
      MTextView warningMessage = ViewBindings.findChildViewById(rootView, id);
      if (warningMessage == null) {
        break missingId;
      }

      // The 15 arguments must match the constructor's parameter order, because several share a
      // type and a swap would still compile. The cast requires the root to be a LinearLayout.
      return new CircularCalculatorBinding((LinearLayout) rootView, binding_buttonMax, buttonMinus,
          buttonPlus, binding_buttonWithBackground, circularTariffLayout, fpsAmountTextView,
          binding_incPayByAdvance, binding_incPreciseTime, remainingTime, stepperLabel, stepperView,
          binding_toolbar, tvContentTitle, warningMessage);
    }
    // For example, if warningMessage is the only absent view, all 14 earlier lookups succeed, id
    // equals R.id.warningMessage, and that name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
