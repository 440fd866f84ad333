/*
 * Writes a FontManager and a DynamicUiParamsManager into an MButton. The instance from create
 * holds both providers; injectMembers takes one value from each and hands it to the static setter
 * for that field, while the setters can also be called directly with values already in hand.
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
public final class MButton_MembersInjector implements MembersInjector<MButton> {
  public final Provider<FontManager> fontManagerProvider;

  public final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public MButton_MembersInjector(Provider<FontManager> fontManagerProvider,
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    this.fontManagerProvider = fontManagerProvider;
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
  }

  public static MembersInjector<MButton> create(Provider<FontManager> fontManagerProvider,
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    return new MButton_MembersInjector(fontManagerProvider, dynamicUiParamsManagerProvider);
  }

  @Override
  public void injectMembers(MButton instance) {
    // The font manager is requested and set before the UI params manager; each call asks the
    // providers again, so a second injection overwrites both fields.
    injectFontManager(instance, fontManagerProvider.get());
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
  }

  // The recorded field signature must match the field in MButton, or the injector has to be
  // regenerated after a rename.
  @InjectedFieldSignature("group.flowbird.mpp.translation.model.MButton.fontManager")
  public static void injectFontManager(MButton instance, FontManager fontManager) {
    instance.fontManager = fontManager;
  }

  @InjectedFieldSignature("group.flowbird.mpp.translation.model.MButton.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(MButton instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }
}
