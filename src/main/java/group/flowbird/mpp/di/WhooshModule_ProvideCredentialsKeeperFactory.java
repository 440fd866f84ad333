/*
 * Adapts WhooshModule.provideCredentialsKeeper to a Factory so the component can request a
 * CredentialsKeeper on demand. The type is marked singleton-scoped, but this factory calls the
 * module on every get.
 */
package group.flowbird.mpp.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.fingerprint.CredentialsKeeper;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class WhooshModule_ProvideCredentialsKeeperFactory implements Factory<CredentialsKeeper> {
  public final WhooshModule module;

  public WhooshModule_ProvideCredentialsKeeperFactory(WhooshModule module) {
    this.module = module;
  }

  @Override
  public CredentialsKeeper get() {
    // No caching happens here; each call reaches the module.
    return provideCredentialsKeeper(module);
  }

  public static WhooshModule_ProvideCredentialsKeeperFactory create(WhooshModule module) {
    return new WhooshModule_ProvideCredentialsKeeperFactory(module);
  }

  public static CredentialsKeeper provideCredentialsKeeper(WhooshModule instance) {
    // A null from the module raises NullPointerException rather than entering the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideCredentialsKeeper());
  }
}
