/*
 * Builds ExpertAutoCompletionRepository objects for Dagger, which need no dependencies. Both get
 * and newInstance call the no-argument constructor, so each call yields a new repository. create
 * returns the instance held in DialogClickListener.INSTANCE instead of building a factory.
 */
package com.garlato.navitia.sdk.ui.journey.data.repository;

import shared.DialogClickListener;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExpertAutoCompletionRepository_Factory implements Factory<ExpertAutoCompletionRepository> {
  @Override
  public ExpertAutoCompletionRepository get() {
    return newInstance();
  }

  public static ExpertAutoCompletionRepository_Factory create() {
    return DialogClickListener.INSTANCE;
  }

  public static ExpertAutoCompletionRepository newInstance() {
    return new ExpertAutoCompletionRepository();
  }
}
