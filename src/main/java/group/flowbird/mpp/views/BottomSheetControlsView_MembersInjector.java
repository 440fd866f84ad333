/*
 * Dagger members injector that sets the uiParamsManager field of an existing
 * BottomSheetControlsView. injectMembers takes a manager from the stored provider and passes it to
 * the static setter. The setter assigns the field directly, so the field has to stay visible from
 * this package and keep this name.
 */
package group.flowbird.mpp.views;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BottomSheetControlsView_MembersInjector implements MembersInjector<BottomSheetControlsView> {
  public final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public BottomSheetControlsView_MembersInjector(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
  }

  public static MembersInjector<BottomSheetControlsView> create(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    return new BottomSheetControlsView_MembersInjector(dynamicUiParamsManagerProvider);
  }

  @Override
  public void injectMembers(BottomSheetControlsView instance) {
    // The provider is queried on each call, so every injected view gets whatever instance the
    // binding yields at that moment.
    injectUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.views.BottomSheetControlsView.uiParamsManager")
  public static void injectUiParamsManager(BottomSheetControlsView instance,
      DynamicUiParamsManager uiParamsManager) {
    instance.uiParamsManager = uiParamsManager;
  }
}
