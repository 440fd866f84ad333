/*
 * Dagger subcomponent that supplies a TransitLoginManager, built with a lifecycle owner and an
 * origin string that are bound when it is created.
 */
package group.flowbird.mpp.di.transit;

import androidx.lifecycle.LifecycleOwner;

import dagger.BindsInstance;
import dagger.Subcomponent;

import group.flowbird.transit.auth.TransitLoginManager;

@Subcomponent
public interface TransitLoginComponent {
  TransitLoginManager transitLoginManager();

  @Subcomponent.Factory
  interface Factory {
    /**
     * Both arguments become bindings, so any unqualified String injected in this subcomponent
     * resolves to origin.
     */
    TransitLoginComponent create(@BindsInstance LifecycleOwner lifecycle, @BindsInstance String origin);
  }
}
