/*
 * Exposes WhooshModule.provideSplitInstallManager as a Factory of the Play SplitInstallManager.
 * Because it is marked singleton-scoped, the component is expected to keep one instance. The
 * factory calls the module on every get and takes no other input.
 */
package group.flowbird.mpp.di;

import com.google.android.play.core.splitinstall.SplitInstallManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class WhooshModule_ProvideSplitInstallManagerFactory implements Factory<SplitInstallManager> {
  public final WhooshModule module;

  public WhooshModule_ProvideSplitInstallManagerFactory(WhooshModule module) {
    this.module = module;
  }

  @Override
  public SplitInstallManager get() {
    // Delegates to the static method so the null check is defined once.
    return provideSplitInstallManager(module);
  }

  public static WhooshModule_ProvideSplitInstallManagerFactory create(WhooshModule module) {
    return new WhooshModule_ProvideSplitInstallManagerFactory(module);
  }

  public static SplitInstallManager provideSplitInstallManager(WhooshModule instance) {
    // A null manager from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSplitInstallManager());
  }
}
