/*
 * Maps an ExpertRealTimeRepository to the RealTimeRepository type by way of JourneyModule. Each
 * get() fetches the concrete repository from its provider and passes it to the static method,
 * which calls the module and refuses a null result. No instance is kept here.
 * DaggerJourneyComponent's DoubleCheck wrapper makes the departures, availability and
 * vehicle-position use cases share a single repository.
 */
package com.garlato.navitia.sdk.ui.journey.core.di;

import com.garlato.navitia.sdk.ui.journey.data.repository.ExpertRealTimeRepository;
import com.garlato.navitia.sdk.ui.journey.domain.repository.RealTimeRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class JourneyModule_ProvidesRealTimeRepository$journey_remoteReleaseFactory implements Factory<RealTimeRepository> {
  /**
   * The module whose real-time method is called per get().
   */
  public final JourneyModule module;

  /**
   * Consulted on every get(), so caching depends on the DoubleCheck wrapper outside this class.
   */
  public final Provider<ExpertRealTimeRepository> expertRealTimeRepositoryProvider;

  public JourneyModule_ProvidesRealTimeRepository$journey_remoteReleaseFactory(
      JourneyModule module,
      Provider<ExpertRealTimeRepository> expertRealTimeRepositoryProvider) {
    this.module = module;
    this.expertRealTimeRepositoryProvider = expertRealTimeRepositoryProvider;
  }

  @Override
  public RealTimeRepository get() {
    return providesRealTimeRepository$journey_remoteRelease(module, expertRealTimeRepositoryProvider.get());
  }

  public static JourneyModule_ProvidesRealTimeRepository$journey_remoteReleaseFactory create(
      JourneyModule module,
      Provider<ExpertRealTimeRepository> expertRealTimeRepositoryProvider) {
    return new JourneyModule_ProvidesRealTimeRepository$journey_remoteReleaseFactory(module, expertRealTimeRepositoryProvider);
  }

  public static RealTimeRepository providesRealTimeRepository$journey_remoteRelease(
      JourneyModule instance, ExpertRealTimeRepository expertRealTimeRepository) {
    // A null from the module throws NullPointerException here rather than reaching the real-time
    // use cases.
    return Preconditions.checkNotNullFromProvides(instance.providesRealTimeRepository$journey_remoteRelease(expertRealTimeRepository));
  }
}
