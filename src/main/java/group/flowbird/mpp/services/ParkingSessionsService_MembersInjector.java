/*
 * Dagger members injector that sets the dynamicUiParamsManager and resourceHelper fields on a
 * ParkingSessionsService that already exists. The two providers are kept from the constructor or
 * create(). injectMembers resolves each provider and hands the result to a static method that
 * assigns one field, so either field can also be injected on its own.
 */
package group.flowbird.mpp.services;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import group.flowbird.mpp.helpers.ResourceHelper;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ParkingSessionsService_MembersInjector implements MembersInjector<ParkingSessionsService> {
  public final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public final Provider<ResourceHelper> resourceHelperProvider;

  public ParkingSessionsService_MembersInjector(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider,
      Provider<ResourceHelper> resourceHelperProvider) {
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
    this.resourceHelperProvider = resourceHelperProvider;
  }

  public static MembersInjector<ParkingSessionsService> create(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider,
      Provider<ResourceHelper> resourceHelperProvider) {
    return new ParkingSessionsService_MembersInjector(dynamicUiParamsManagerProvider, resourceHelperProvider);
  }

  @Override
  public void injectMembers(ParkingSessionsService instance) {
    // The UI params manager is fetched and assigned before the resource helper is requested, so if
    // the second provider throws, the first field is already set.
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
    injectResourceHelper(instance, resourceHelperProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.services.ParkingSessionsService.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(ParkingSessionsService instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }

  /**
   * Writes the field directly, so it must be visible from this package; calling this again
   * replaces whatever helper was there before.
   */
  @InjectedFieldSignature("group.flowbird.mpp.services.ParkingSessionsService.resourceHelper")
  public static void injectResourceHelper(ParkingSessionsService instance,
      ResourceHelper resourceHelper) {
    instance.resourceHelper = resourceHelper;
  }
}
