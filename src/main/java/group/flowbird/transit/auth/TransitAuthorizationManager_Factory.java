/*
 * Builds TransitAuthorizationManager objects whose only dependency is a UI value. create stores
 * the provider, and each get asks it for a value and passes it to newInstance, which calls the
 * constructor with it.
 */
package group.flowbird.transit.auth;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import lordeno.UI;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TransitAuthorizationManager_Factory implements Factory<TransitAuthorizationManager> {
  public final Provider<UI> uiProvider;

  public TransitAuthorizationManager_Factory(Provider<UI> uiProvider) {
    this.uiProvider = uiProvider;
  }

  @Override
  public TransitAuthorizationManager get() {
    return newInstance(uiProvider.get());
  }

  public static TransitAuthorizationManager_Factory create(Provider<UI> uiProvider) {
    return new TransitAuthorizationManager_Factory(uiProvider);
  }

  /**
   * Lets callers build a manager from a UI value they already hold, bypassing the provider.
   */
  public static TransitAuthorizationManager newInstance(UI ui) {
    return new TransitAuthorizationManager(ui);
  }
}
