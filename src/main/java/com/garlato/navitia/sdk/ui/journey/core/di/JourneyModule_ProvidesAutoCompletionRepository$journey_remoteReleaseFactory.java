/*
 * Adapts JourneyModule's auto-completion method to a Factory. get() pulls an
 * ExpertAutoCompletionRepository from the injected provider and passes it to the module, which
 * returns it typed as AutoCompletionRepository. The static create and provides methods let callers
 * build the factory or run the module step without an instance. The class caches nothing;
 * single-instance behaviour comes from the DoubleCheck wrapper that DaggerJourneyComponent puts
 * around it.
 */
package com.garlato.navitia.sdk.ui.journey.core.di;

import com.garlato.navitia.sdk.ui.journey.data.repository.ExpertAutoCompletionRepository;
import com.garlato.navitia.sdk.ui.journey.domain.repository.AutoCompletionRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class JourneyModule_ProvidesAutoCompletionRepository$journey_remoteReleaseFactory implements Factory<AutoCompletionRepository> {
  /**
   * The module whose provider method runs on every get().
   */
  public final JourneyModule module;

  /**
   * Asked again on every get(), so without the outer DoubleCheck a caller might receive a new
   * concrete repository each time.
   */
  public final Provider<ExpertAutoCompletionRepository> expertAutoCompletionRepositoryProvider;

  public JourneyModule_ProvidesAutoCompletionRepository$journey_remoteReleaseFactory(
      JourneyModule module,
      Provider<ExpertAutoCompletionRepository> expertAutoCompletionRepositoryProvider) {
    this.module = module;
    this.expertAutoCompletionRepositoryProvider = expertAutoCompletionRepositoryProvider;
  }

  @Override
  public AutoCompletionRepository get() {
    return providesAutoCompletionRepository$journey_remoteRelease(module, expertAutoCompletionRepositoryProvider.get());
  }

  public static JourneyModule_ProvidesAutoCompletionRepository$journey_remoteReleaseFactory create(
      JourneyModule module,
      Provider<ExpertAutoCompletionRepository> expertAutoCompletionRepositoryProvider) {
    return new JourneyModule_ProvidesAutoCompletionRepository$journey_remoteReleaseFactory(module, expertAutoCompletionRepositoryProvider);
  }

  public static AutoCompletionRepository providesAutoCompletionRepository$journey_remoteRelease(
      JourneyModule instance, ExpertAutoCompletionRepository expertAutoCompletionRepository) {
    // A null from the module method throws NullPointerException here instead of reaching the
    // auto-completion use case.
    return Preconditions.checkNotNullFromProvides(instance.providesAutoCompletionRepository$journey_remoteRelease(expertAutoCompletionRepository));
  }
}
