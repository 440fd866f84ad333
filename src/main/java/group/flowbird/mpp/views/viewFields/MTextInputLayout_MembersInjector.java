/*
 * Fills two fields, dynamicUiParamsManager and fontManager, on an existing MTextInputLayout from
 * two providers held since construction. injectMembers reads each provider once per call and
 * passes the value to the matching static injector. The static methods can also be used alone to
 * set one field with a value already at hand.
 */
package group.flowbird.mpp.views.viewFields;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import group.flowbird.mpp.whitebranding.FontManager;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MTextInputLayout_MembersInjector implements MembersInjector<MTextInputLayout> {
  public final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public final Provider<FontManager> fontManagerProvider;

  public MTextInputLayout_MembersInjector(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider,
      Provider<FontManager> fontManagerProvider) {
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
    this.fontManagerProvider = fontManagerProvider;
  }

  public static MembersInjector<MTextInputLayout> create(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider,
      Provider<FontManager> fontManagerProvider) {
    return new MTextInputLayout_MembersInjector(dynamicUiParamsManagerProvider, fontManagerProvider);
  }

  @Override
  public void injectMembers(MTextInputLayout instance) {
    // The manager field is written before the font field, so if the first provider's get() throws,
    // the font field is left untouched.
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
    injectFontManager(instance, fontManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.views.viewFields.MTextInputLayout.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(MTextInputLayout instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }

  @InjectedFieldSignature("group.flowbird.mpp.views.viewFields.MTextInputLayout.fontManager")
  public static void injectFontManager(MTextInputLayout instance, FontManager fontManager) {
    instance.fontManager = fontManager;
  }
}
