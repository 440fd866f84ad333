/*
 * Supplies ResourceHelper from the provideResourceHelper$whoosh_mplsparkingProd method of a
 * DynamicUiModule held since construction. create and the constructor do the same thing. get()
 * goes through the static method, which can also be called with any module instance without
 * building a factory.
 */
package group.flowbird.mpp.whitebranding.internal.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.helpers.ResourceHelper;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DynamicUiModule_ProvideResourceHelper$whoosh_mplsparkingProdFactory implements Factory<ResourceHelper> {
  // Not checked for null here; a null module fails only when get() is first called.
  public final DynamicUiModule module;

  public DynamicUiModule_ProvideResourceHelper$whoosh_mplsparkingProdFactory(DynamicUiModule module) {
    this.module = module;
  }

  @Override
  public ResourceHelper get() {
    return provideResourceHelper$whoosh_mplsparkingProd(module);
  }

  public static DynamicUiModule_ProvideResourceHelper$whoosh_mplsparkingProdFactory create(
      DynamicUiModule module) {
    return new DynamicUiModule_ProvideResourceHelper$whoosh_mplsparkingProdFactory(module);
  }

  public static ResourceHelper provideResourceHelper$whoosh_mplsparkingProd(
      DynamicUiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideResourceHelper$whoosh_mplsparkingProd());
  }
}
