/*
 * Supplies the Android Context by calling JourneyModule.provideContext(), and a null result is
 * rejected. get() delegates to the static provideContext and keeps no cache, so
 * DaggerJourneyComponent wraps it in DoubleCheck to ask the module only once per component.
 */
package com.garlato.navitia.sdk.ui.journey.core.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class JourneyModule_ProvideContextFactory implements Factory<Context> {
  public final JourneyModule module;

  public JourneyModule_ProvideContextFactory(JourneyModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static JourneyModule_ProvideContextFactory create(JourneyModule module) {
    return new JourneyModule_ProvideContextFactory(module);
  }

  public static Context provideContext(JourneyModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
