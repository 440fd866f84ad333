/*
 * Single LifecycleEventObserver class that forwards each event, with its owner, to a static
 * handler selected by mode. It passes the stored target, cast to that handler's type.
 */
package app.callbacks;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavController;
import androidx.navigation.fragment.DialogFragmentNavigator;
import androidx.savedstate.SavedStateRegistry;

import group.flowbird.mpp.utils.FlowObserver;

public final class LifecycleObserverAdapter implements LifecycleEventObserver {

    public final int mode;

    /**
     * Its runtime type must match mode: 0 needs a FlowObserver, 1 a NavController, 2 a
     * DialogFragmentNavigator, and anything else a SavedStateRegistry. A mismatch throws
     * ClassCastException at the first event, not at construction.
     */
    public final Object target;

    public LifecycleObserverAdapter(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner,
                                     Lifecycle.Event event) {
        switch (mode) {
            case 0:
                FlowObserver.onLifecycleEvent((FlowObserver) target, lifecycleOwner, event);
                break;
            case 1:
                NavController.a((NavController) target, lifecycleOwner, event);
                break;
            case 2:
                DialogFragmentNavigator.a((DialogFragmentNavigator) target, lifecycleOwner, event);
                break;
            default:
                SavedStateRegistry.a((SavedStateRegistry) target, lifecycleOwner, event);
                break;
        }
    }
}
