/*
 * Dagger factory that produces the FineRepository by calling fineRepository() on the
 * RepositoryModule it holds. get() asks the module again on every call, and nothing here caches
 * the result. The singleton scope is only recorded in ScopeMetadata. checkNotNullFromProvides
 * throws if the module method returns null.
 */
package group.flowbird.mpp.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.repository.FineRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_FineRepositoryFactory implements Factory<FineRepository> {
  public final RepositoryModule module;

  public RepositoryModule_FineRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public FineRepository get() {
    return fineRepository(module);
  }

  public static RepositoryModule_FineRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModule_FineRepositoryFactory(module);
  }

  public static FineRepository fineRepository(RepositoryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.fineRepository());
  }
}
