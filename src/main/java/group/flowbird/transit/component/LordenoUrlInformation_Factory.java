/*
 * Turns an Application provider into LordenoUrlInformation objects. get() resolves the provider at
 * call time and hands the Application to newInstance(), which is the single place the constructor
 * runs. create() wraps a provider without resolving it, so the Application is first asked for when
 * get() is called.
 */
package group.flowbird.transit.component;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Dagger factory for LordenoUrlInformation. No instance is kept, so each get() returns a new
 * object.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LordenoUrlInformation_Factory implements Factory<LordenoUrlInformation> {
  public final Provider<Application> applicationProvider;

  public LordenoUrlInformation_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LordenoUrlInformation get() {
    // The provider is asked again on every call, so the Application passed in is whatever the
    // provider returns at that moment.
    return newInstance(applicationProvider.get());
  }

  public static LordenoUrlInformation_Factory create(Provider<Application> applicationProvider) {
    return new LordenoUrlInformation_Factory(applicationProvider);
  }

  public static LordenoUrlInformation newInstance(Application application) {
    return new LordenoUrlInformation(application);
  }
}
