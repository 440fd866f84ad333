/*
 * Dagger factory for the PedestrianDoorRepository that depends only on the RepositoryModule it
 * holds. Every get() calls providePedestrianRepository on the module again, and
 * checkNotNullFromProvides throws if the module hands back null. The singleton scope is only
 * metadata here; the factory keeps no instance between calls.
 */
package group.flowbird.mpp.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.repository.parkbee.PedestrianDoorRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvidePedestrianRepositoryFactory implements Factory<PedestrianDoorRepository> {
  public final RepositoryModule module;

  public RepositoryModule_ProvidePedestrianRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public PedestrianDoorRepository get() {
    return providePedestrianRepository(module);
  }

  public static RepositoryModule_ProvidePedestrianRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvidePedestrianRepositoryFactory(module);
  }

  public static PedestrianDoorRepository providePedestrianRepository(RepositoryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePedestrianRepository());
  }
}
