/*
 * Dagger members injector for CustomBottomSheet, whose one injected field is
 * dynamicUiParamsManager. create wraps the provider in a new injector. injectMembers then fetches
 * a manager and writes it through the static setter, which can also be called on its own with a
 * manager already in hand.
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
public final class CustomBottomSheet_MembersInjector implements MembersInjector<CustomBottomSheet> {
  public final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public CustomBottomSheet_MembersInjector(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
  }

  public static MembersInjector<CustomBottomSheet> create(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    return new CustomBottomSheet_MembersInjector(dynamicUiParamsManagerProvider);
  }

  @Override
  public void injectMembers(CustomBottomSheet instance) {
    // Nothing is injected until this runs, so sheet code that reads the manager earlier sees
    // whatever the field held before.
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.views.CustomBottomSheet.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(CustomBottomSheet instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }
}
