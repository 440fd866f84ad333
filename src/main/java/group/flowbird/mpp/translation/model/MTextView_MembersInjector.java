/*
 * Supplies MTextView's package-private font manager and UI params manager from Dagger providers.
 * create wraps both providers in one injector; injectMembers takes a value from each and writes it
 * through the static setters, which can also be called directly with existing values.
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
public final class MTextView_MembersInjector implements MembersInjector<MTextView> {
  public final Provider<FontManager> fontManagerProvider;

  public final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public MTextView_MembersInjector(Provider<FontManager> fontManagerProvider,
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    this.fontManagerProvider = fontManagerProvider;
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
  }

  public static MembersInjector<MTextView> create(Provider<FontManager> fontManagerProvider,
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    return new MTextView_MembersInjector(fontManagerProvider, dynamicUiParamsManagerProvider);
  }

  @Override
  public void injectMembers(MTextView instance) {
    // Each call asks both providers again, so injecting a view twice overwrites the earlier
    // managers.
    injectFontManager(instance, fontManagerProvider.get());
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
  }

  // This direct write works because the injector shares MTextView's package; moving either class
  // would break it.
  @InjectedFieldSignature("group.flowbird.mpp.translation.model.MTextView.fontManager")
  public static void injectFontManager(MTextView instance, FontManager fontManager) {
    instance.fontManager = fontManager;
  }

  // The signature must name MTextView's actual field, so a rename means this class has to be
  // regenerated.
  @InjectedFieldSignature("group.flowbird.mpp.translation.model.MTextView.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(MTextView instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }
}
