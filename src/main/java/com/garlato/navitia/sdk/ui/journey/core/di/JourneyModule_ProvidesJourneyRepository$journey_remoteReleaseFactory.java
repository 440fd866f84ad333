/*
 * Routes an ExpertJourneyRepository through JourneyModule to the JourneyRepository type. The
 * provider passed to create is, in DaggerJourneyComponent, built with the cached context provider,
 * so each repository it yields depends on that context. get() runs the static method, which calls
 * the module and rejects null. DoubleCheck around this factory makes the journey, roadmap,
 * nearby-stop and ridesharing use cases share one repository.
 */
package com.garlato.navitia.sdk.ui.journey.core.di;

import com.garlato.navitia.sdk.ui.journey.data.repository.ExpertJourneyRepository;
import com.garlato.navitia.sdk.ui.journey.domain.repository.JourneyRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class JourneyModule_ProvidesJourneyRepository$journey_remoteReleaseFactory implements Factory<JourneyRepository> {
  /**
   * The module whose journey method runs on each get().
   */
  public final JourneyModule module;

  /**
   * Queried on each get(); the repository it returns goes straight to the module.
   */
  public final Provider<ExpertJourneyRepository> expertJourneyRepositoryProvider;

  public JourneyModule_ProvidesJourneyRepository$journey_remoteReleaseFactory(
      JourneyModule module, Provider<ExpertJourneyRepository> expertJourneyRepositoryProvider) {
    this.module = module;
    this.expertJourneyRepositoryProvider = expertJourneyRepositoryProvider;
  }

  @Override
  public JourneyRepository get() {
    return providesJourneyRepository$journey_remoteRelease(module, expertJourneyRepositoryProvider.get());
  }

  public static JourneyModule_ProvidesJourneyRepository$journey_remoteReleaseFactory create(
      JourneyModule module, Provider<ExpertJourneyRepository> expertJourneyRepositoryProvider) {
    return new JourneyModule_ProvidesJourneyRepository$journey_remoteReleaseFactory(module, expertJourneyRepositoryProvider);
  }

  public static JourneyRepository providesJourneyRepository$journey_remoteRelease(
      JourneyModule instance, ExpertJourneyRepository expertJourneyRepository) {
    // Throws NullPointerException when the module method yields null.
    return Preconditions.checkNotNullFromProvides(instance.providesJourneyRepository$journey_remoteRelease(expertJourneyRepository));
  }
}
