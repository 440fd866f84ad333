/*
 * Dagger factory for the BookMarkRepository. get() takes the FlowbirdDB from dbProvider and passes
 * it to the module's provideBookmarkRepository. The static method returns the result once
 * checkNotNullFromProvides has confirmed it is not null, and throws otherwise. Nothing here caches
 * the repository; the singleton scope appears only in ScopeMetadata.
 */
package group.flowbird.mpp.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.db.FlowbirdDB;
import group.flowbird.mpp.repository.BookMarkRepository;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideBookmarkRepositoryFactory implements Factory<BookMarkRepository> {
  public final RepositoryModule module;

  public final Provider<FlowbirdDB> dbProvider;

  public RepositoryModule_ProvideBookmarkRepositoryFactory(RepositoryModule module,
      Provider<FlowbirdDB> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  /**
   * The database is fetched from dbProvider on each call rather than at construction, so the
   * factory can be built before the database exists.
   */
  @Override
  public BookMarkRepository get() {
    return provideBookmarkRepository(module, dbProvider.get());
  }

  public static RepositoryModule_ProvideBookmarkRepositoryFactory create(RepositoryModule module,
      Provider<FlowbirdDB> dbProvider) {
    return new RepositoryModule_ProvideBookmarkRepositoryFactory(module, dbProvider);
  }

  public static BookMarkRepository provideBookmarkRepository(RepositoryModule instance,
      FlowbirdDB flowbirdDB) {
    return Preconditions.checkNotNullFromProvides(instance.provideBookmarkRepository(flowbirdDB));
  }
}
