/*
 * Dagger members injector that fills two fields of an MMaterialButtonToggle: its FontManager and
 * its DynamicUiParamsManager. Each field has its own provider, stored at construction, and its own
 * static setter that assigns the field directly. injectMembers runs the font step first and the
 * params step second. The setters do not depend on each other, so either can be called alone on an
 * existing instance.
 */
package group.flowbird.mpp.views;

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
    "rawtypes"
})
public final class MMaterialButtonToggle_MembersInjector implements MembersInjector<MMaterialButtonToggle> {
  public final Provider<FontManager> fontManagerProvider;

  public final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public MMaterialButtonToggle_MembersInjector(Provider<FontManager> fontManagerProvider,
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    this.fontManagerProvider = fontManagerProvider;
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
  }

  // Wraps the two providers in a new injector; the argument order matches the constructor.
  public static MembersInjector<MMaterialButtonToggle> create(
      Provider<FontManager> fontManagerProvider,
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    return new MMaterialButtonToggle_MembersInjector(fontManagerProvider, dynamicUiParamsManagerProvider);
  }

  @Override
  public void injectMembers(MMaterialButtonToggle instance) {
    // Providers are consulted on every call, so two toggles share one manager only when the
    // binding returns the same instance.
    injectFontManager(instance, fontManagerProvider.get());
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.views.MMaterialButtonToggle.fontManager")
  public static void injectFontManager(MMaterialButtonToggle instance, FontManager fontManager) {
    instance.fontManager = fontManager;
  }

  @InjectedFieldSignature("group.flowbird.mpp.views.MMaterialButtonToggle.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(MMaterialButtonToggle instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }
}
