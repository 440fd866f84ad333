/*
 * Dagger subcomponent that supplies an OnUrlClickHandler. Its factory binds the given Context and
 * Lifecycle into the graph.
 */
package group.flowbird.mpp.di.transit;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import dagger.BindsInstance;
import dagger.Subcomponent;

import group.flowbird.transit.customview.features.OnUrlClickHandler;

@Subcomponent
public interface TransitUrlHandlerComponent {
  OnUrlClickHandler onUrlClickHandler();

  @Subcomponent.Factory
  interface Factory {
    /**
     * Any unqualified Context or Lifecycle injected in this subcomponent resolves to these two
     * instances.
     */
    TransitUrlHandlerComponent create(@BindsInstance Context application, @BindsInstance Lifecycle lifecycle);
  }
}
