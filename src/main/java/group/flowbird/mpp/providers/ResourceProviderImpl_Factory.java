/*
 * Supplies ResourceProviderImpl objects built around the Android Application taken from the stored
 * provider. get resolves the Application on each call and passes it to newInstance, while create
 * and the constructor only store the provider.
 */
package group.flowbird.mpp.providers;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ResourceProviderImpl_Factory implements Factory<ResourceProviderImpl> {
  public final Provider<Application> applicationProvider;

  public ResourceProviderImpl_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ResourceProviderImpl get() {
    // Each call yields a new ResourceProviderImpl. All of them wrap the same Application if the
    // provider always returns one object.
    return newInstance(applicationProvider.get());
  }

  public static ResourceProviderImpl_Factory create(Provider<Application> applicationProvider) {
    return new ResourceProviderImpl_Factory(applicationProvider);
  }

  public static ResourceProviderImpl newInstance(Application application) {
    return new ResourceProviderImpl(application);
  }
}
