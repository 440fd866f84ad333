/*
 * Supplies ExpertJourneyRepository objects through Dagger in two steps. newInstance runs the
 * no-argument constructor, then get fills the context field through the members injector before
 * returning the object.
 */
package com.garlato.navitia.sdk.ui.journey.data.repository;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExpertJourneyRepository_Factory implements Factory<ExpertJourneyRepository> {
  public final Provider<Context> contextProvider;

  public ExpertJourneyRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ExpertJourneyRepository get() {
    ExpertJourneyRepository instance = newInstance();
    // Injection has to come after construction because context is a field, not a constructor
    // argument. The provider is asked again on every get, so each repository receives whatever
    // Context the provider gives at that moment.
    ExpertJourneyRepository_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static ExpertJourneyRepository_Factory create(Provider<Context> contextProvider) {
    return new ExpertJourneyRepository_Factory(contextProvider);
  }

  public static ExpertJourneyRepository newInstance() {
    return new ExpertJourneyRepository();
  }
}
