/*
 * Exposes WhooshModule.provideFATrackManager as a Factory of FATrackManager, for the component and
 * injectors such as the navigation dialog's. It is marked singleton-scoped, yet every get calls
 * the module again.
 */
package group.flowbird.mpp.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.analytics.FATrackManager;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class WhooshModule_ProvideFATrackManagerFactory implements Factory<FATrackManager> {
  public final WhooshModule module;

  public WhooshModule_ProvideFATrackManagerFactory(WhooshModule module) {
    this.module = module;
  }

  @Override
  public FATrackManager get() {
    // Shares the static path, so the null check applies both ways.
    return provideFATrackManager(module);
  }

  public static WhooshModule_ProvideFATrackManagerFactory create(WhooshModule module) {
    return new WhooshModule_ProvideFATrackManagerFactory(module);
  }

  public static FATrackManager provideFATrackManager(WhooshModule instance) {
    // checkNotNullFromProvides throws NullPointerException when the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideFATrackManager());
  }
}
