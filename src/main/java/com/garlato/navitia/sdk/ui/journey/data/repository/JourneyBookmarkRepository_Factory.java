/*
 * Builds JourneyBookmarkRepository objects for Dagger, which need no dependencies. Both get and
 * newInstance call the no-argument constructor, so each call yields a new repository. create
 * returns the instance held in OpenSettingsClickListener.INSTANCE instead of building a factory.
 */
package com.garlato.navitia.sdk.ui.journey.data.repository;

import shared.OpenSettingsClickListener;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class JourneyBookmarkRepository_Factory implements Factory<JourneyBookmarkRepository> {
  @Override
  public JourneyBookmarkRepository get() {
    return newInstance();
  }

  public static JourneyBookmarkRepository_Factory create() {
    return OpenSettingsClickListener.INSTANCE;
  }

  public static JourneyBookmarkRepository newInstance() {
    return new JourneyBookmarkRepository();
  }
}
