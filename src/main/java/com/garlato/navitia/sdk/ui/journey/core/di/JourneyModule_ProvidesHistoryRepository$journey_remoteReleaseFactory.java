/*
 * Exposes a DatabaseHistoryRepository as the HistoryRepository type through JourneyModule. get()
 * fetches the concrete repository from its provider and passes it to the static method, which
 * calls the module and rejects null. The factory stores only the module and the provider.
 * DaggerJourneyComponent caches its output with DoubleCheck, so the history deletion, saving,
 * saved-journey and auto-completion use cases share one instance.
 */
package com.garlato.navitia.sdk.ui.journey.core.di;

import com.garlato.navitia.sdk.ui.journey.data.repository.DatabaseHistoryRepository;
import com.garlato.navitia.sdk.ui.journey.domain.repository.HistoryRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class JourneyModule_ProvidesHistoryRepository$journey_remoteReleaseFactory implements Factory<HistoryRepository> {
  /**
   * The module whose history method is invoked per get().
   */
  public final JourneyModule module;

  /**
   * Read on every get(), so this factory alone gives no single-instance guarantee.
   */
  public final Provider<DatabaseHistoryRepository> databaseHistoryRepositoryProvider;

  public JourneyModule_ProvidesHistoryRepository$journey_remoteReleaseFactory(
      JourneyModule module,
      Provider<DatabaseHistoryRepository> databaseHistoryRepositoryProvider) {
    this.module = module;
    this.databaseHistoryRepositoryProvider = databaseHistoryRepositoryProvider;
  }

  @Override
  public HistoryRepository get() {
    return providesHistoryRepository$journey_remoteRelease(module, databaseHistoryRepositoryProvider.get());
  }

  public static JourneyModule_ProvidesHistoryRepository$journey_remoteReleaseFactory create(
      JourneyModule module,
      Provider<DatabaseHistoryRepository> databaseHistoryRepositoryProvider) {
    return new JourneyModule_ProvidesHistoryRepository$journey_remoteReleaseFactory(module, databaseHistoryRepositoryProvider);
  }

  public static HistoryRepository providesHistoryRepository$journey_remoteRelease(
      JourneyModule instance, DatabaseHistoryRepository databaseHistoryRepository) {
    // A null from the module throws NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.providesHistoryRepository$journey_remoteRelease(databaseHistoryRepository));
  }
}
