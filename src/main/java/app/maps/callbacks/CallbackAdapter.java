/*
 * One adapter class for several callback kinds, with mode choosing which static target receives
 * the result together with the wrapped Kotlin function. As a success listener it forwards to the
 * location or places helper or to a static method on LocationKt, GuidanceFragment or
 * RoadmapFragment; as a completion listener it hands the task to the Google Pay readiness handler;
 * as a DoubleFunction it routes the value through one of four static Rgb methods.
 */
package app.maps.callbacks;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.garlato.navitia.sdk.engine.toolbox.extension.LocationKt;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance.GuidanceFragment;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.RoadmapFragment;

import group.flowbird.mpp.helpers.FusedLocationManager;
import group.flowbird.mpp.helpers.GooglePlacesApiHelper;
import group.flowbird.mpp.payment.thirdParties.googlePay.GooglePayHelper;

import kotlin.jvm.functions.Function1;

public final class CallbackAdapter implements OnSuccessListener, OnCompleteListener, DoubleFunction {

    public final int mode;
    public final Function1 function;

    public CallbackAdapter(Function1 function, int mode){
        this.mode = mode;
        this.function = function;
    }

    @Override
    public void onSuccess(Object o) {
        // Modes 0, 1, 7 and 8 have their own targets; every other mode, including 3, 4 and 5 used
        // by invoke, falls through to RoadmapFragment.
        switch (mode){
            case 0:
                FusedLocationManager.onLocationSuccess(o, function);
                break;
            case 1:
                GooglePlacesApiHelper.onPlacesSuccess(o, function);
                break;
            case 7:
                LocationKt.a(o, function);
                break;
            case 8:
                GuidanceFragment.F(o, function);
                break;
            default:
                RoadmapFragment.H(o, function);
                break;
        }
    }

    @Override
    public void onComplete(Task task) {
        // Mode is not consulted here, so any instance used as a completion listener reports to the
        // Google Pay helper.
        GooglePayHelper.onIsReadyToPayComplete(function, task);
    }

    @Override
    public double invoke(double v) {
        // Modes 3, 4 and 5 each pick their own Rgb method; any other mode, for example 0 or 7,
        // uses Rgb.c.
        switch (mode){
            case 3:
                return Rgb.f(function, v);
            case 4:
                return Rgb.k(function, v);
            case 5:
                return Rgb.m(function, v);
            default:
                return Rgb.c(function, v);
        }
    }
}
