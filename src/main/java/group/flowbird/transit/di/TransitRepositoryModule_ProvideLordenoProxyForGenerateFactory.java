/*
 * get() resolves the Application provider and passes the Application, with the module, to the
 * static provideLordenoProxyForGenerate(). That method calls
 * TransitRepositoryModule.provideLordenoProxyForGenerate and checks the result for null. create()
 * only stores the module and provider, so the proxy is not built until the first get(). The
 * TransitRepositoryModule_ProvideTicketingSdkConnectionFactory takes this proxy type as its second
 * input.
 */
package group.flowbird.transit.di;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.easytick.sdk.LordenoProxy;

import javax.inject.Provider;

/**
 * Provides the LordenoProxy used by the ticketing SDK connection factory. It is marked Singleton,
 * so the component holds one instance.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TransitRepositoryModule_ProvideLordenoProxyForGenerateFactory implements Factory<LordenoProxy> {
  public final TransitRepositoryModule module;

  public final Provider<Application> applicationProvider;

  public TransitRepositoryModule_ProvideLordenoProxyForGenerateFactory(
      TransitRepositoryModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LordenoProxy get() {
    // No instance is kept here; each call reaches the module again, and keeping a single instance
    // is left to the caller.
    return provideLordenoProxyForGenerate(module, applicationProvider.get());
  }

  public static TransitRepositoryModule_ProvideLordenoProxyForGenerateFactory create(
      TransitRepositoryModule module, Provider<Application> applicationProvider) {
    return new TransitRepositoryModule_ProvideLordenoProxyForGenerateFactory(module, applicationProvider);
  }

  public static LordenoProxy provideLordenoProxyForGenerate(TransitRepositoryModule instance,
      Application application) {
    // A null proxy from the module throws here, so the connection factory never receives null.
    return Preconditions.checkNotNullFromProvides(instance.provideLordenoProxyForGenerate(application));
  }
}
