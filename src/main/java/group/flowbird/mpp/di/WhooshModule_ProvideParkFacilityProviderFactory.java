/*
 * Wraps WhooshModule.provideParkFacilityProvider in a Factory so the component can request a
 * ParkFacilityProvider lazily. The singleton scope marker is metadata only; each call to get asks
 * the module for a value.
 */
package group.flowbird.mpp.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.utils.ParkFacilityProvider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class WhooshModule_ProvideParkFacilityProviderFactory implements Factory<ParkFacilityProvider> {
  public final WhooshModule module;

  public WhooshModule_ProvideParkFacilityProviderFactory(WhooshModule module) {
    this.module = module;
  }

  @Override
  public ParkFacilityProvider get() {
    // Forwards to the static provider with the module captured at construction.
    return provideParkFacilityProvider(module);
  }

  public static WhooshModule_ProvideParkFacilityProviderFactory create(WhooshModule module) {
    return new WhooshModule_ProvideParkFacilityProviderFactory(module);
  }

  public static ParkFacilityProvider provideParkFacilityProvider(WhooshModule instance) {
    // Callers holding only a module can use this directly; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideParkFacilityProvider());
  }
}
