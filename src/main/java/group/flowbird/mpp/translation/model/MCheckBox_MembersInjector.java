/*
 * Supplies MCheckBox with its font manager and UI params manager from two Dagger providers. create
 * wraps the providers in one injector; injectMembers fetches a value from each and assigns it
 * through the static setters, which write MCheckBox's public fields directly and can be used
 * alone.
 */
package group.flowbird.mpp.translation.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import group.flowbird.mpp.whitebranding.FontManager;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MCheckBox_MembersInjector implements MembersInjector<MCheckBox> {
  public final Provider<FontManager> fontManagerProvider;

  public final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public MCheckBox_MembersInjector(Provider<FontManager> fontManagerProvider,
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    this.fontManagerProvider = fontManagerProvider;
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
  }

  public static MembersInjector<MCheckBox> create(Provider<FontManager> fontManagerProvider,
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    return new MCheckBox_MembersInjector(fontManagerProvider, dynamicUiParamsManagerProvider);
  }

  @Override
  public void injectMembers(MCheckBox instance) {
    // MCheckBox reads both fields in its constructor right after asking for injection, so outside
    // edit mode neither may be left unset.
    injectFontManager(instance, fontManagerProvider.get());
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
  }

  // The recorded signature must match MCheckBox.fontManager; renaming that field means
  // regenerating this class.
  @InjectedFieldSignature("group.flowbird.mpp.translation.model.MCheckBox.fontManager")
  public static void injectFontManager(MCheckBox instance, FontManager fontManager) {
    instance.fontManager = fontManager;
  }

  // Also writes a public field, so the target needs no extra access from this package.
  @InjectedFieldSignature("group.flowbird.mpp.translation.model.MCheckBox.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(MCheckBox instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }
}
