/*
 * Assembles a MediaHandler from four inputs, an Application, the transit shared preferences, a
 * GenerateMediaId and a UI instance, through TransitRepositoryModule.provideMediaHandler. get()
 * resolves the four providers and hands the results to the static provideMediaHandler(), which
 * rejects a null result. The MediaHandler therefore depends on the GenerateMediaId and
 * shared-preference bindings supplied by the other factories in this package. The Singleton scope
 * metadata leaves caching to the component.
 */
package group.flowbird.transit.di;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import lordeno.UI;

import group.flowbird.transit.media.GenerateMediaId;
import group.flowbird.transit.media.MediaHandler;
import group.flowbird.transit.utils.ISharedPreferencesTransit;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TransitRepositoryModule_ProvideMediaHandlerFactory implements Factory<MediaHandler> {
  public final TransitRepositoryModule module;

  public final Provider<Application> applicationProvider;

  /**
   * Supplies the ISharedPreferencesTransit value;
   * TransitUtilModule_ProvideTransitSharedPrefFactory produces this type.
   */
  public final Provider<ISharedPreferencesTransit> transitSharedPrefProvider;

  /**
   * Supplies the GenerateMediaId; TransitRepositoryModule_ProvideGenerateMediaIdFactory produces
   * this type.
   */
  public final Provider<GenerateMediaId> generateMediaIdProvider;

  public final Provider<UI> uiProvider;

  public TransitRepositoryModule_ProvideMediaHandlerFactory(TransitRepositoryModule module,
      Provider<Application> applicationProvider,
      Provider<ISharedPreferencesTransit> transitSharedPrefProvider,
      Provider<GenerateMediaId> generateMediaIdProvider, Provider<UI> uiProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.transitSharedPrefProvider = transitSharedPrefProvider;
    this.generateMediaIdProvider = generateMediaIdProvider;
    this.uiProvider = uiProvider;
  }

  @Override
  public MediaHandler get() {
    // Arguments are evaluated left to right, so the providers are resolved in the order
    // Application, shared preferences, GenerateMediaId, UI. A provider that throws stops the ones
    // after it from being asked.
    return provideMediaHandler(module, applicationProvider.get(), transitSharedPrefProvider.get(),
        generateMediaIdProvider.get(), uiProvider.get());
  }

  public static TransitRepositoryModule_ProvideMediaHandlerFactory create(
      TransitRepositoryModule module, Provider<Application> applicationProvider,
      Provider<ISharedPreferencesTransit> transitSharedPrefProvider,
      Provider<GenerateMediaId> generateMediaIdProvider, Provider<UI> uiProvider) {
    // The module and providers are stored unresolved, so building this factory does not create any
    // dependency.
    return new TransitRepositoryModule_ProvideMediaHandlerFactory(module, applicationProvider, transitSharedPrefProvider, generateMediaIdProvider, uiProvider);
  }

  public static MediaHandler provideMediaHandler(TransitRepositoryModule instance,
      Application application, ISharedPreferencesTransit transitSharedPref,
      GenerateMediaId generateMediaId, UI lordenoUI) {
    // The UI parameter is passed as lordenoUI. A null result from the module throws here instead
    // of being injected, for example into ThirdPartyPurchaseViewBehavior.mediaHandler.
    return Preconditions.checkNotNullFromProvides(instance.provideMediaHandler(application, transitSharedPref, generateMediaId, lordenoUI));
  }
}
