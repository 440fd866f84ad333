/*
 * Dagger factory that creates a new TransitPosProvider from the UI dependency on every get() call.
 */
package group.flowbird.transit.map;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import lordeno.UI;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TransitPosProvider_Factory implements Factory<TransitPosProvider> {
  public final Provider<UI> uiProvider;

  public TransitPosProvider_Factory(Provider<UI> uiProvider) {
    this.uiProvider = uiProvider;
  }

  @Override
  public TransitPosProvider get() {
    // The dependency is fetched at call time, not when the factory is created.
    return newInstance(uiProvider.get());
  }

  public static TransitPosProvider_Factory create(Provider<UI> uiProvider) {
    return new TransitPosProvider_Factory(uiProvider);
  }

  /**
   * Also usable directly to build an instance from a value already in hand.
   */
  public static TransitPosProvider newInstance(UI ui) {
    return new TransitPosProvider(ui);
  }
}
