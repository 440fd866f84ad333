/*
 * Turns WhooshModule.provideRepository into a Factory of FlowbirdRepository for the component. It
 * is marked singleton-scoped and holds no state beyond the module reference.
 */
package group.flowbird.mpp.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class WhooshModule_ProvideRepositoryFactory implements Factory<FlowbirdRepository> {
  public final WhooshModule module;

  public WhooshModule_ProvideRepositoryFactory(WhooshModule module) {
    this.module = module;
  }

  @Override
  public FlowbirdRepository get() {
    // Every call reaches the module; this class does no caching.
    return provideRepository(module);
  }

  public static WhooshModule_ProvideRepositoryFactory create(WhooshModule module) {
    return new WhooshModule_ProvideRepositoryFactory(module);
  }

  public static FlowbirdRepository provideRepository(WhooshModule instance) {
    // A null repository from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRepository());
  }
}
