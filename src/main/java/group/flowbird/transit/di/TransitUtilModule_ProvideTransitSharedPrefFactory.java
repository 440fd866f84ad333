/*
 * Exposes the ISharedPreferencesTransit built by TransitUtilModule.provideTransitSharedPref from
 * the current Application. get() resolves the Application provider and forwards it to the static
 * provideTransitSharedPref(), which rejects a null result. The MediaHandler factory consumes this
 * type. The Singleton scope metadata means the component keeps one instance, while this factory
 * rebuilds on each get().
 */
package group.flowbird.transit.di;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.transit.utils.ISharedPreferencesTransit;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TransitUtilModule_ProvideTransitSharedPrefFactory implements Factory<ISharedPreferencesTransit> {
  public final TransitUtilModule module;

  public final Provider<Application> applicationProvider;

  public TransitUtilModule_ProvideTransitSharedPrefFactory(TransitUtilModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ISharedPreferencesTransit get() {
    // The Application is fetched at call time, not when the factory is created, so create() can
    // run before the Application binding is usable.
    return provideTransitSharedPref(module, applicationProvider.get());
  }

  public static TransitUtilModule_ProvideTransitSharedPrefFactory create(TransitUtilModule module,
      Provider<Application> applicationProvider) {
    return new TransitUtilModule_ProvideTransitSharedPrefFactory(module, applicationProvider);
  }

  public static ISharedPreferencesTransit provideTransitSharedPref(TransitUtilModule instance,
      Application application) {
    // checkNotNullFromProvides throws if the module returns null, so a null preferences object
    // never reaches the MediaHandler.
    return Preconditions.checkNotNullFromProvides(instance.provideTransitSharedPref(application));
  }
}
