/*
 * Builds DatabaseHistoryRepository objects for Dagger, which need no dependencies. Both get and
 * newInstance call the no-argument constructor, so each call yields a new repository. create
 * returns the instance held in AdditionalInfoObserver.INSTANCE instead of building a factory.
 */
package com.garlato.navitia.sdk.ui.journey.data.repository;

import shared.AdditionalInfoObserver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DatabaseHistoryRepository_Factory implements Factory<DatabaseHistoryRepository> {
  @Override
  public DatabaseHistoryRepository get() {
    return newInstance();
  }

  public static DatabaseHistoryRepository_Factory create() {
    return AdditionalInfoObserver.INSTANCE;
  }

  public static DatabaseHistoryRepository newInstance() {
    return new DatabaseHistoryRepository();
  }
}
