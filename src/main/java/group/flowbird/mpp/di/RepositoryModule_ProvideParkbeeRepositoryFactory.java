/*
 * Dagger factory for the ParkbeeSessionRepository, built only from the RepositoryModule it holds.
 * Each get() runs provideParkbeeRepository on the module again, and checkNotNullFromProvides
 * throws if the result is null. The singleton scope is noted in ScopeMetadata, but this class
 * keeps no earlier result.
 */
package group.flowbird.mpp.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.repository.parkbee.ParkbeeSessionRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideParkbeeRepositoryFactory implements Factory<ParkbeeSessionRepository> {
  public final RepositoryModule module;

  public RepositoryModule_ProvideParkbeeRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public ParkbeeSessionRepository get() {
    return provideParkbeeRepository(module);
  }

  public static RepositoryModule_ProvideParkbeeRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideParkbeeRepositoryFactory(module);
  }

  public static ParkbeeSessionRepository provideParkbeeRepository(RepositoryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideParkbeeRepository());
  }
}
