/*
 * Dagger members injector that sets dynamicUiParamsManager on a FiltersParkingTypeSwitch after the
 * switch has been constructed. injectMembers is the entry point through the MembersInjector
 * interface. It takes one manager from the provider and passes it to the static setter, which
 * performs the actual field write.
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
public final class FiltersParkingTypeSwitch_MembersInjector implements MembersInjector<FiltersParkingTypeSwitch> {
  public final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public FiltersParkingTypeSwitch_MembersInjector(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
  }

  public static MembersInjector<FiltersParkingTypeSwitch> create(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    return new FiltersParkingTypeSwitch_MembersInjector(dynamicUiParamsManagerProvider);
  }

  @Override
  public void injectMembers(FiltersParkingTypeSwitch instance) {
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
  }

  // The annotation records which field this setter targets. Renaming the field in the switch needs
  // the same change here and in the assignment below.
  @InjectedFieldSignature("group.flowbird.mpp.views.FiltersParkingTypeSwitch.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(FiltersParkingTypeSwitch instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }
}
