/*
 * Builds ConfirmationPriceInformation objects for Dagger by resolving the held Application
 * provider on each get() and passing the result to newInstance(). newInstance() is the only place
 * the constructor is called. The static create() stores a provider without resolving it, so no
 * Application is needed before the first get().
 */
package group.flowbird.transit.component;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The empty ScopeMetadata means no scope, so nothing is cached and each get() builds a new
 * instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConfirmationPriceInformation_Factory implements Factory<ConfirmationPriceInformation> {
  public final Provider<Application> applicationProvider;

  public ConfirmationPriceInformation_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ConfirmationPriceInformation get() {
    return newInstance(applicationProvider.get());
  }

  public static ConfirmationPriceInformation_Factory create(
      Provider<Application> applicationProvider) {
    return new ConfirmationPriceInformation_Factory(applicationProvider);
  }

  public static ConfirmationPriceInformation newInstance(Application application) {
    return new ConfirmationPriceInformation(application);
  }
}
