/*
 * Creates TransitUrlHandlerComponent instances as a CallHolder built from 25, the given context,
 * false and the lifecycle. Unlike the other factories here, it holds no parent component.
 */
package app.di;

import calls.CallHolder;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import dagger.internal.Preconditions;

import group.flowbird.mpp.di.transit.TransitUrlHandlerComponent;

public final class TransitUrlHandlerComponentFactory implements TransitUrlHandlerComponent.Factory {
    @Override
    public TransitUrlHandlerComponent create(Context application, Lifecycle lifecycle) {
        // Only the lifecycle is null-checked, and the context is passed through as given.
        Preconditions.checkNotNull(lifecycle);
        return new CallHolder(25, application, false, lifecycle);
    }
}
