/*
 * Gives Dagger the GenerateMediaId built by TransitRepositoryModule.provideGenerateMediaId from
 * the current Application. get() resolves the Application provider and forwards it with the module
 * to the static provideGenerateMediaId(), which a component can also call directly. A null from
 * the module is turned into an immediate exception. The Singleton scope metadata means the single
 * instance is kept by the component rather than by this factory.
 */
package group.flowbird.transit.di;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.transit.media.GenerateMediaId;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TransitRepositoryModule_ProvideGenerateMediaIdFactory implements Factory<GenerateMediaId> {
  public final TransitRepositoryModule module;

  public final Provider<Application> applicationProvider;

  public TransitRepositoryModule_ProvideGenerateMediaIdFactory(TransitRepositoryModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GenerateMediaId get() {
    // This factory keeps no state between calls; each get() reaches the module method again.
    return provideGenerateMediaId(module, applicationProvider.get());
  }

  public static TransitRepositoryModule_ProvideGenerateMediaIdFactory create(
      TransitRepositoryModule module, Provider<Application> applicationProvider) {
    return new TransitRepositoryModule_ProvideGenerateMediaIdFactory(module, applicationProvider);
  }

  public static GenerateMediaId provideGenerateMediaId(TransitRepositoryModule instance,
      Application application) {
    // Fails fast if the module returns null, rather than passing null to the MediaHandler factory
    // or other consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideGenerateMediaId(application));
  }
}
