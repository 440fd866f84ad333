/*
 * Builds TransitAccessibilityManager objects from three providers: ISharedPreferencesTransit, UI
 * and FlowbirdRepository. create only stores the providers. Each get pulls one value from each
 * provider in that order and passes them to newInstance, which feeds them to the constructor in
 * the same order.
 */
package group.flowbird.transit.auth;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import lordeno.UI;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.transit.utils.ISharedPreferencesTransit;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TransitAccessibilityManager_Factory implements Factory<TransitAccessibilityManager> {
  public final Provider<ISharedPreferencesTransit> transitProvider;

  public final Provider<UI> uiProvider;

  public final Provider<FlowbirdRepository> repositoryProvider;

  public TransitAccessibilityManager_Factory(Provider<ISharedPreferencesTransit> transitProvider,
      Provider<UI> uiProvider, Provider<FlowbirdRepository> repositoryProvider) {
    this.transitProvider = transitProvider;
    this.uiProvider = uiProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TransitAccessibilityManager get() {
    // A new manager is made on every call, and each provider is queried every time, so the manager
    // receives whatever those bindings yield at that moment. An exception from any provider stops
    // construction before the constructor runs.
    return newInstance(transitProvider.get(), uiProvider.get(), repositoryProvider.get());
  }

  public static TransitAccessibilityManager_Factory create(
      Provider<ISharedPreferencesTransit> transitProvider, Provider<UI> uiProvider,
      Provider<FlowbirdRepository> repositoryProvider) {
    return new TransitAccessibilityManager_Factory(transitProvider, uiProvider, repositoryProvider);
  }

  public static TransitAccessibilityManager newInstance(ISharedPreferencesTransit transit, UI ui,
      FlowbirdRepository repository) {
    return new TransitAccessibilityManager(transit, ui, repository);
  }
}
