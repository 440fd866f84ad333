/*
 * Sets the context field of an ExpertJourneyRepository that already exists. injectMembers takes
 * the Context from a stored Provider, while the static injectContext takes one directly; the
 * matching factory calls injectContext right after construction.
 */
package com.garlato.navitia.sdk.ui.journey.data.repository;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ExpertJourneyRepository_MembersInjector implements MembersInjector<ExpertJourneyRepository> {
  public final Provider<Context> contextProvider;

  public ExpertJourneyRepository_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ExpertJourneyRepository> create(Provider<Context> contextProvider) {
    return new ExpertJourneyRepository_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(ExpertJourneyRepository instance) {
    injectContext(instance, contextProvider.get());
  }

  /**
   * The field is written directly, so it cannot be private and must be reachable from this
   * package. The annotation records which field this method fills.
   */
  @InjectedFieldSignature("com.garlato.navitia.sdk.ui.journey.data.repository.ExpertJourneyRepository.context")
  public static void injectContext(ExpertJourneyRepository instance, Context context) {
    instance.context = context;
  }
}
