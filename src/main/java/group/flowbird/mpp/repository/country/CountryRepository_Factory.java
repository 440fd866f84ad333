/*
 * Dagger factory for CountryRepository, which needs a FlowbirdDB, a FlowbirdRepository and a
 * DynamicUiParamsManager. The constructor only stores the three providers. They are resolved each
 * time get() runs and passed to newInstance in that fixed order, and newInstance can also be
 * called directly with objects that are already built.
 */
package group.flowbird.mpp.repository.country;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.db.FlowbirdDB;
import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

/**
 * The Singleton scope is only recorded here. get() caches nothing, and every call builds a fresh
 * CountryRepository.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CountryRepository_Factory implements Factory<CountryRepository> {
  public final Provider<FlowbirdDB> dbProvider;

  public final Provider<FlowbirdRepository> repositoryProvider;

  public final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public CountryRepository_Factory(Provider<FlowbirdDB> dbProvider,
      Provider<FlowbirdRepository> repositoryProvider,
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    this.dbProvider = dbProvider;
    this.repositoryProvider = repositoryProvider;
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
  }

  @Override
  public CountryRepository get() {
    // Java evaluates arguments left to right, so the database is requested first, then the
    // repository, then the UI params manager; if one provider throws, the later providers are
    // never asked.
    return newInstance(dbProvider.get(), repositoryProvider.get(), dynamicUiParamsManagerProvider.get());
  }

  public static CountryRepository_Factory create(Provider<FlowbirdDB> dbProvider,
      Provider<FlowbirdRepository> repositoryProvider,
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    return new CountryRepository_Factory(dbProvider, repositoryProvider, dynamicUiParamsManagerProvider);
  }

  public static CountryRepository newInstance(FlowbirdDB db, FlowbirdRepository repository,
      DynamicUiParamsManager dynamicUiParamsManager) {
    return new CountryRepository(db, repository, dynamicUiParamsManager);
  }
}
