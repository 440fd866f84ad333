/*
 * Builds TransitLoginComponent instances for a lifecycle owner and an origin string. The result is
 * a ComponentProvider constructed with 21, the parent component and both arguments.
 */
package app.di;

import androidx.lifecycle.LifecycleOwner;

import dagger.internal.Preconditions;

import group.flowbird.mpp.di.transit.TransitLoginComponent;

import provider.ComponentProvider;

public final class TransitLoginComponentFactory implements TransitLoginComponent.Factory {

    public final DaggerFlowbirdComponent appComponent;

    public TransitLoginComponentFactory(DaggerFlowbirdComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public TransitLoginComponent create(LifecycleOwner lifecycle, String origin) {
        // A null lifecycle or origin fails right away with NullPointerException instead of
        // surfacing later inside the component.
        Preconditions.checkNotNull(lifecycle);
        Preconditions.checkNotNull(origin);
        return new ComponentProvider(21, appComponent, lifecycle, origin);
    }
}
