/*
 * Fills the two injected fields of a DynamicUIActivity, its DynamicUiParamsManager and its
 * FontManager, by pulling one value from each stored Provider when injectMembers runs. The static
 * inject methods write straight to the activity's fields, so those fields must be reachable from
 * this package. Either static method can also be called on its own to set just one field.
 */
package group.flowbird.mpp.whitebranding.ui.common.activities;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import group.flowbird.mpp.whitebranding.FontManager;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class DynamicUIActivity_MembersInjector implements MembersInjector<DynamicUIActivity> {
  public final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public final Provider<FontManager> fontManagerProvider;

  public DynamicUIActivity_MembersInjector(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider,
      Provider<FontManager> fontManagerProvider) {
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
    this.fontManagerProvider = fontManagerProvider;
  }

  public static MembersInjector<DynamicUIActivity> create(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider,
      Provider<FontManager> fontManagerProvider) {
    return new DynamicUIActivity_MembersInjector(dynamicUiParamsManagerProvider, fontManagerProvider);
  }

  @Override
  public void injectMembers(DynamicUIActivity instance) {
    // Providers are asked only now, at injection time, so each injected activity gets whatever its
    // binding yields at that moment. The params manager field is set before the font manager, and
    // neither value is checked for null.
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
    injectFontManager(instance, fontManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.whitebranding.ui.common.activities.DynamicUIActivity.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(DynamicUIActivity instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }

  @InjectedFieldSignature("group.flowbird.mpp.whitebranding.ui.common.activities.DynamicUIActivity.fontManager")
  public static void injectFontManager(DynamicUIActivity instance, FontManager fontManager) {
    instance.fontManager = fontManager;
  }
}
