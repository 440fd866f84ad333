/*
 * Dagger factory for the VehicleRepository. get() takes a FlowbirdDB from dbProvider and passes it
 * to the module's provideVehicleRepository. checkNotNullFromProvides then throws if the result is
 * null. The factory keeps no built repository, and the singleton scope is only recorded in
 * ScopeMetadata.
 */
package group.flowbird.mpp.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.db.FlowbirdDB;
import group.flowbird.mpp.repository.VehicleRepository;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideVehicleRepositoryFactory implements Factory<VehicleRepository> {
  public final RepositoryModule module;

  public final Provider<FlowbirdDB> dbProvider;

  public RepositoryModule_ProvideVehicleRepositoryFactory(RepositoryModule module,
      Provider<FlowbirdDB> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public VehicleRepository get() {
    // dbProvider is asked at each call rather than when the factory is built, so the database need
    // not exist at construction.
    return provideVehicleRepository(module, dbProvider.get());
  }

  public static RepositoryModule_ProvideVehicleRepositoryFactory create(RepositoryModule module,
      Provider<FlowbirdDB> dbProvider) {
    return new RepositoryModule_ProvideVehicleRepositoryFactory(module, dbProvider);
  }

  public static VehicleRepository provideVehicleRepository(RepositoryModule instance,
      FlowbirdDB flowbirdDB) {
    return Preconditions.checkNotNullFromProvides(instance.provideVehicleRepository(flowbirdDB));
  }
}
