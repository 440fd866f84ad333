/*
 * Dagger members injector that supplies a Popup with three collaborators: a
 * DynamicUiParamsManager, a FontManager and the repository. Each has its own provider, kept from
 * construction, and its own static setter that assigns the matching field directly. injectMembers
 * fetches the three values in a fixed order (params manager, font manager, repository) and hands
 * each to its setter.
 */
package group.flowbird.mpp.views;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.whitebranding.FontManager;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Popup_MembersInjector implements MembersInjector<Popup> {
  public final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public final Provider<FontManager> fontManagerProvider;

  public final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  // Parameter order here and in create is params manager, font manager, repository.
  public Popup_MembersInjector(Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider,
      Provider<FontManager> fontManagerProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
    this.fontManagerProvider = fontManagerProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  public static MembersInjector<Popup> create(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider,
      Provider<FontManager> fontManagerProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new Popup_MembersInjector(dynamicUiParamsManagerProvider, fontManagerProvider, flowbirdRepositoryProvider);
  }

  @Override
  public void injectMembers(Popup instance) {
    // Each value is fetched just before its own assignment. If a later provider throws, the fields
    // set earlier keep their new values and the rest stay unchanged.
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
    injectFontManager(instance, fontManagerProvider.get());
    injectFlowbirdRepository(instance, flowbirdRepositoryProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.views.Popup.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(Popup instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }

  @InjectedFieldSignature("group.flowbird.mpp.views.Popup.fontManager")
  public static void injectFontManager(Popup instance, FontManager fontManager) {
    instance.fontManager = fontManager;
  }

  // The annotation names the field this setter writes, so it must change together with that field
  // in Popup.
  @InjectedFieldSignature("group.flowbird.mpp.views.Popup.flowbirdRepository")
  public static void injectFlowbirdRepository(Popup instance,
      FlowbirdRepository flowbirdRepository) {
    instance.flowbirdRepository = flowbirdRepository;
  }
}
