/*
 * Supplies DynamicUiParamsManager by calling provideDynamicUiParamsManager$whoosh_mplsparkingProd
 * on the DynamicUiModule stored at construction. get() and the static method share one path, so
 * both return whatever the module method returns on that call. Nothing is cached in this class,
 * despite the singleton scope named in @ScopeMetadata.
 */
package group.flowbird.mpp.whitebranding.internal.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DynamicUiModule_ProvideDynamicUiParamsManager$whoosh_mplsparkingProdFactory implements Factory<DynamicUiParamsManager> {
  public final DynamicUiModule module;

  public DynamicUiModule_ProvideDynamicUiParamsManager$whoosh_mplsparkingProdFactory(
      DynamicUiModule module) {
    this.module = module;
  }

  @Override
  public DynamicUiParamsManager get() {
    return provideDynamicUiParamsManager$whoosh_mplsparkingProd(module);
  }

  public static DynamicUiModule_ProvideDynamicUiParamsManager$whoosh_mplsparkingProdFactory create(
      DynamicUiModule module) {
    return new DynamicUiModule_ProvideDynamicUiParamsManager$whoosh_mplsparkingProdFactory(module);
  }

  public static DynamicUiParamsManager provideDynamicUiParamsManager$whoosh_mplsparkingProd(
      DynamicUiModule instance) {
    // checkNotNullFromProvides throws if the module returns null, so get() never yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideDynamicUiParamsManager$whoosh_mplsparkingProd());
  }
}
