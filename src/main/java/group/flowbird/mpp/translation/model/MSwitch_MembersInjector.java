/*
 * Fills an MSwitch's UI params manager and font manager from two Dagger providers. The injector
 * from create keeps the providers; injectMembers asks each one for a value and assigns it through
 * a static setter, and those setters can be called directly as well.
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
public final class MSwitch_MembersInjector implements MembersInjector<MSwitch> {
  public final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public final Provider<FontManager> fontManagerProvider;

  // Like the radio button injector, this takes the UI params provider first, in both the
  // constructor and create.
  public MSwitch_MembersInjector(Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider,
      Provider<FontManager> fontManagerProvider) {
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
    this.fontManagerProvider = fontManagerProvider;
  }

  public static MembersInjector<MSwitch> create(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider,
      Provider<FontManager> fontManagerProvider) {
    return new MSwitch_MembersInjector(dynamicUiParamsManagerProvider, fontManagerProvider);
  }

  @Override
  public void injectMembers(MSwitch instance) {
    // The UI params manager is injected before the font manager, and repeated calls replace both
    // fields with fresh provider values.
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
    injectFontManager(instance, fontManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.translation.model.MSwitch.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(MSwitch instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }

  // The annotation ties this setter to MSwitch.fontManager; a field rename needs a regenerated
  // injector.
  @InjectedFieldSignature("group.flowbird.mpp.translation.model.MSwitch.fontManager")
  public static void injectFontManager(MSwitch instance, FontManager fontManager) {
    instance.fontManager = fontManager;
  }
}
