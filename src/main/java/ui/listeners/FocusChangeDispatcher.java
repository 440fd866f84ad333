/*
 * Single focus-change listener shared by several screens and text widgets. The kind picks which
 * static handler runs, and that handler gets the two captured objects plus the view and the new
 * focus state. The types of arg0 and arg1 depend on the kind, and their order differs between
 * kinds, so each constructor call must match the branch it selects.
 */
package ui.listeners;

import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.LifecycleCoroutineScope;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.views.textinput.ReactEditText;
import com.facebook.react.views.textinput.ReactTextInputManager;
import com.garlato.navitia.sdk.engine.design.component.ClearableEditText;

import group.flowbird.mpp.fragments.account.vehicle.AddVehicleFragment;
import group.flowbird.mpp.fragments.epurse.EPurseAutoTopUpFragment;
import group.flowbird.mpp.fragments.registration.PrivateSecondStepRegistrationFragment;
import group.flowbird.mpp.validation.inputLayout.TextInputLayoutValidator;
import group.flowbird.mpp.validation.validator.EmptyOnFocusChangeValidator;
import group.flowbird.mpp.views.viewFields.FlagInputLayout;

import kotlin.jvm.functions.Function1;

public final class FocusChangeDispatcher implements View.OnFocusChangeListener {
    public final Object arg0;
    public final Object arg1;
    public final int kind;

    /**
     * Here kind is the first argument, and the captured objects follow in the order the branch
     * reads them.
     */
    public FocusChangeDispatcher(int i, Object obj, Object obj2) {
        this.kind = i;
        this.arg0 = obj;
        this.arg1 = obj2;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        switch (this.kind) {
            case 0:
                ClearableEditText.onTextFocusChange((ClearableEditText) this.arg0, (Function1) this.arg1, view, z);
                return;
            // Kinds 1 and 2 take the LifecycleCoroutineScope as arg0 and the validator as arg1.
            case 1:
                TextInputLayoutValidator.onFocusChanged((LifecycleCoroutineScope) this.arg0, (TextInputLayoutValidator) this.arg1, view, z);
                return;
            case 2:
                EmptyOnFocusChangeValidator.onControlFocusChanged((LifecycleCoroutineScope) this.arg0, (EmptyOnFocusChangeValidator) this.arg1, view, z);
                return;
            case 3:
                ReactTextInputManager.b((ThemedReactContext) this.arg0, (ReactEditText) this.arg1, view, z);
                return;
            case 4:
                EPurseAutoTopUpFragment.onAmountFocusChange((EPurseAutoTopUpFragment) this.arg0, (EditText) this.arg1, view, z);
                return;
            // Kinds 5 and 6 put the FlagInputLayout first and the fragment second, the reverse of
            // kind 4, where the fragment is arg0.
            case 5:
                PrivateSecondStepRegistrationFragment.onCarBrandFocusChange((FlagInputLayout) this.arg0, (PrivateSecondStepRegistrationFragment) this.arg1, view, z);
                return;
            // Any kind other than 0 to 5 lands here.
            default:
                AddVehicleFragment.onPlateFocusChange((FlagInputLayout) this.arg0, (AddVehicleFragment) this.arg1, view, z);
                return;
        }
    }
}
