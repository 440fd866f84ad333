/*
 * Provides the UI binding by calling TransitRepositoryModule.provideTicketingSdkConnection with
 * the current Application and a LordenoProxy. The proxy comes from its own provider, which for
 * this type is the ProvideLordenoProxyForGenerate factory, so this binding is built on top of that
 * one. The static provideTicketingSdkConnection() checks the result for null. The Singleton scope
 * metadata means the single instance is held by the component.
 */
package group.flowbird.transit.di;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import lordeno.UI;

import group.flowbird.easytick.sdk.LordenoProxy;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TransitRepositoryModule_ProvideTicketingSdkConnectionFactory implements Factory<UI> {
  public final TransitRepositoryModule module;

  public final Provider<Application> applicationProvider;

  /**
   * Resolved on each get(); if this provider does not cache, the module receives a new proxy on
   * every call.
   */
  public final Provider<LordenoProxy> lordenoProxyProvider;

  public TransitRepositoryModule_ProvideTicketingSdkConnectionFactory(
      TransitRepositoryModule module, Provider<Application> applicationProvider,
      Provider<LordenoProxy> lordenoProxyProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.lordenoProxyProvider = lordenoProxyProvider;
  }

  @Override
  public UI get() {
    // The LordenoProxy is resolved before the module call, so the connection is always built
    // after its proxy exists.
    return provideTicketingSdkConnection(module, applicationProvider.get(), lordenoProxyProvider.get());
  }

  public static TransitRepositoryModule_ProvideTicketingSdkConnectionFactory create(
      TransitRepositoryModule module, Provider<Application> applicationProvider,
      Provider<LordenoProxy> lordenoProxyProvider) {
    // Only stores its arguments; neither provider is resolved until get().
    return new TransitRepositoryModule_ProvideTicketingSdkConnectionFactory(module, applicationProvider, lordenoProxyProvider);
  }

  public static UI provideTicketingSdkConnection(TransitRepositoryModule instance,
      Application application, LordenoProxy lordenoProxy) {
    // A null UI from the module throws immediately, which protects consumers such as the
    // MediaHandler factory and the ThirdPartyPurchaseViewBehavior injector.
    return Preconditions.checkNotNullFromProvides(instance.provideTicketingSdkConnection(application, lordenoProxy));
  }
}
