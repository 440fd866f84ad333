/*
 * Supplies FontManager by delegating to the fontManager$whoosh_mplsparkingProd method of a
 * DynamicUiModule given at construction. The factory keeps no instance of its own, so each get()
 * calls the module method again. The singleton scope recorded in @ScopeMetadata is not applied
 * anywhere in this class.
 */
package group.flowbird.mpp.whitebranding.internal.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.whitebranding.FontManager;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DynamicUiModule_FontManager$whoosh_mplsparkingProdFactory implements Factory<FontManager> {
  public final DynamicUiModule module;

  public DynamicUiModule_FontManager$whoosh_mplsparkingProdFactory(DynamicUiModule module) {
    this.module = module;
  }

  @Override
  public FontManager get() {
    return fontManager$whoosh_mplsparkingProd(module);
  }

  public static DynamicUiModule_FontManager$whoosh_mplsparkingProdFactory create(
      DynamicUiModule module) {
    return new DynamicUiModule_FontManager$whoosh_mplsparkingProdFactory(module);
  }

  public static FontManager fontManager$whoosh_mplsparkingProd(DynamicUiModule instance) {
    // A null from the module becomes an exception here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.fontManager$whoosh_mplsparkingProd());
  }
}
