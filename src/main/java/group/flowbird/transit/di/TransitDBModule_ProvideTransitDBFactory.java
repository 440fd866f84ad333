/*
 * Hands Dagger the TransitDB built by TransitDBModule.provideTransitDB, using an Application drawn
 * from the held provider at each get(). The static provideTransitDB() wraps the module call in
 * checkNotNullFromProvides. The Singleton scope metadata marks the binding as one instance per
 * component, so the caching is done outside this factory.
 */
package group.flowbird.transit.di;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.transit.database.TransitDB;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class TransitDBModule_ProvideTransitDBFactory implements Factory<TransitDB> {
  public final TransitDBModule module;

  public final Provider<Application> applicationProvider;

  public TransitDBModule_ProvideTransitDBFactory(TransitDBModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TransitDB get() {
    // The factory itself keeps no instance. A second get() calls the module again unless the
    // caller caches the result.
    return provideTransitDB(module, applicationProvider.get());
  }

  public static TransitDBModule_ProvideTransitDBFactory create(TransitDBModule module,
      Provider<Application> applicationProvider) {
    return new TransitDBModule_ProvideTransitDBFactory(module, applicationProvider);
  }

  public static TransitDB provideTransitDB(TransitDBModule instance, Application application) {
    // A null result from the module throws here, so it never reaches an injected field.
    return Preconditions.checkNotNullFromProvides(instance.provideTransitDB(application));
  }
}
