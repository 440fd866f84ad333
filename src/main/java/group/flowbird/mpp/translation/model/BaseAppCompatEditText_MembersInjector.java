/*
 * Fills the two injected fields of a BaseAppCompatEditText from Dagger providers. The component
 * keeps one injector made by create, and each injectMembers call asks each provider for a value
 * and passes it to the matching static setter, which writes the field directly. The static setters
 * can also be called on their own with ready values, skipping the providers.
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
public final class BaseAppCompatEditText_MembersInjector implements MembersInjector<BaseAppCompatEditText> {
  // Asked once per injectMembers call; whether get hands back a shared or a new FontManager
  // depends on how the binding is scoped.
  public final Provider<FontManager> fontManagerProvider;

  public final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public BaseAppCompatEditText_MembersInjector(Provider<FontManager> fontManagerProvider,
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    this.fontManagerProvider = fontManagerProvider;
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
  }

  public static MembersInjector<BaseAppCompatEditText> create(
      Provider<FontManager> fontManagerProvider,
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    return new BaseAppCompatEditText_MembersInjector(fontManagerProvider, dynamicUiParamsManagerProvider);
  }

  @Override
  public void injectMembers(BaseAppCompatEditText instance) {
    // Both fields are written on every call, so injecting the same view twice replaces the earlier
    // values.
    injectFontManager(instance, fontManagerProvider.get());
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
  }

  // The annotation names the exact field written, so renaming that field in BaseAppCompatEditText
  // means this injector must be regenerated.
  @InjectedFieldSignature("group.flowbird.mpp.translation.model.BaseAppCompatEditText.fontManager")
  public static void injectFontManager(BaseAppCompatEditText instance, FontManager fontManager) {
    instance.fontManager = fontManager;
  }

  @InjectedFieldSignature("group.flowbird.mpp.translation.model.BaseAppCompatEditText.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(BaseAppCompatEditText instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }
}
