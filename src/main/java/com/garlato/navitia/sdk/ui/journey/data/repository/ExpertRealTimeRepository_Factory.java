/*
 * Builds ExpertRealTimeRepository objects for Dagger, which need no dependencies. Both get and
 * newInstance call the no-argument constructor, so each call yields a new repository. create
 * returns the instance held in RealTimeRepositoryHolder.INSTANCE instead of building a factory.
 */
package com.garlato.navitia.sdk.ui.journey.data.repository;

import shared.RealTimeRepositoryHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExpertRealTimeRepository_Factory implements Factory<ExpertRealTimeRepository> {
  @Override
  public ExpertRealTimeRepository get() {
    return newInstance();
  }

  public static ExpertRealTimeRepository_Factory create() {
    return RealTimeRepositoryHolder.INSTANCE;
  }

  public static ExpertRealTimeRepository newInstance() {
    return new ExpertRealTimeRepository();
  }
}
