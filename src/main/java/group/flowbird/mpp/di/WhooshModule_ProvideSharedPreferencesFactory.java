/*
 * Builds the app's SharedPreferences wrapper through WhooshModule, reading the Application from
 * its provider on each get. It is marked singleton-scoped, but this class itself keeps no result.
 */
package group.flowbird.mpp.di;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.data.SharedPreferences;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class WhooshModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  public final WhooshModule module;

  /**
   * Looked up at each get rather than at construction, so the Application need not exist before
   * the factory is created.
   */
  public final Provider<Application> applicationProvider;

  public WhooshModule_ProvideSharedPreferencesFactory(WhooshModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    // Resolves the Application first, then hands it to the module through the static method.
    return provideSharedPreferences(module, applicationProvider.get());
  }

  public static WhooshModule_ProvideSharedPreferencesFactory create(WhooshModule module,
      Provider<Application> applicationProvider) {
    return new WhooshModule_ProvideSharedPreferencesFactory(module, applicationProvider);
  }

  public static SharedPreferences provideSharedPreferences(WhooshModule instance,
      Application application) {
    // Throws NullPointerException if the module returns null for the given application.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences(application));
  }
}
