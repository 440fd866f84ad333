/*
 * Supplies the TransitDBRepository produced by TransitDBModule.provideTransitRepository, feeding
 * it the TransitDB from the held provider. get() resolves the database first and then calls the
 * module through the static provideTransitRepository(), which rejects a null result. The
 * repository therefore depends on the database binding. The Singleton scope metadata means the
 * component, not this factory, holds the one instance.
 */
package group.flowbird.transit.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.transit.database.TransitDB;
import group.flowbird.transit.repository.TransitDBRepository;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class TransitDBModule_ProvideTransitRepositoryFactory implements Factory<TransitDBRepository> {
  public final TransitDBModule module;

  public final Provider<TransitDB> transitDbProvider;

  public TransitDBModule_ProvideTransitRepositoryFactory(TransitDBModule module,
      Provider<TransitDB> transitDbProvider) {
    this.module = module;
    this.transitDbProvider = transitDbProvider;
  }

  @Override
  public TransitDBRepository get() {
    // The database is resolved from its provider on every get(); any caching of it is up to that
    // provider.
    return provideTransitRepository(module, transitDbProvider.get());
  }

  public static TransitDBModule_ProvideTransitRepositoryFactory create(TransitDBModule module,
      Provider<TransitDB> transitDbProvider) {
    return new TransitDBModule_ProvideTransitRepositoryFactory(module, transitDbProvider);
  }

  public static TransitDBRepository provideTransitRepository(TransitDBModule instance,
      TransitDB transitDB) {
    // checkNotNullFromProvides throws if the module returns null, so callers never receive a null
    // repository.
    return Preconditions.checkNotNullFromProvides(instance.provideTransitRepository(transitDB));
  }
}
