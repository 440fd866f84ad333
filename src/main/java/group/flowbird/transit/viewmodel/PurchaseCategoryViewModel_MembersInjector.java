/*
 * Dagger members injector for PurchaseCategoryViewModel. It sets six fields: mediaHandler via
 * MediaHandlerViewModel's setter; proxy, preferencesTransit, transitDBRepository and
 * flowbirdRepository via CreateBasketViewModel's setters; and its own preferences field via its
 * own setter. The body matches the CityTransitViewModel injector except for the target type.
 */
package group.flowbird.transit.viewmodel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import lordeno.UI;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.transit.media.MediaHandler;
import group.flowbird.transit.repository.TransitDBRepository;
import group.flowbird.transit.utils.ISharedPreferencesTransit;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class PurchaseCategoryViewModel_MembersInjector implements MembersInjector<PurchaseCategoryViewModel> {
  public final Provider<MediaHandler> mediaHandlerProvider;

  public final Provider<UI> uiProvider;

  public final Provider<ISharedPreferencesTransit> preferencesTransitProvider;

  public final Provider<TransitDBRepository> transitDBRepositoryProvider;

  public final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  /**
   * Same type as preferencesTransitProvider but a separate provider; it feeds this class's
   * preferences field, while the other feeds the inherited preferencesTransit field.
   */
  public final Provider<ISharedPreferencesTransit> preferencesProvider;

  /**
   * Arguments are stored in the order injectMembers later uses them.
   */
  public PurchaseCategoryViewModel_MembersInjector(Provider<MediaHandler> mediaHandlerProvider,
      Provider<UI> uiProvider, Provider<ISharedPreferencesTransit> preferencesTransitProvider,
      Provider<TransitDBRepository> transitDBRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<ISharedPreferencesTransit> preferencesProvider) {
    this.mediaHandlerProvider = mediaHandlerProvider;
    this.uiProvider = uiProvider;
    this.preferencesTransitProvider = preferencesTransitProvider;
    this.transitDBRepositoryProvider = transitDBRepositoryProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Static entry point that wraps the six providers in a new injector, in constructor order.
   */
  public static MembersInjector<PurchaseCategoryViewModel> create(
      Provider<MediaHandler> mediaHandlerProvider, Provider<UI> uiProvider,
      Provider<ISharedPreferencesTransit> preferencesTransitProvider,
      Provider<TransitDBRepository> transitDBRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<ISharedPreferencesTransit> preferencesProvider) {
    return new PurchaseCategoryViewModel_MembersInjector(mediaHandlerProvider, uiProvider, preferencesTransitProvider, transitDBRepositoryProvider, flowbirdRepositoryProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(PurchaseCategoryViewModel instance) {
    // Parent fields are filled first, outermost parent before CreateBasketViewModel; passing this
    // instance to those setters needs PurchaseCategoryViewModel to be assignable to both parent
    // types.
    MediaHandlerViewModel_MembersInjector.injectMediaHandler(instance, mediaHandlerProvider.get());
    CreateBasketViewModel_MembersInjector.injectProxy(instance, uiProvider.get());
    CreateBasketViewModel_MembersInjector.injectPreferencesTransit(instance, preferencesTransitProvider.get());
    CreateBasketViewModel_MembersInjector.injectTransitDBRepository(instance, transitDBRepositoryProvider.get());
    CreateBasketViewModel_MembersInjector.injectFlowbirdRepository(instance, flowbirdRepositoryProvider.get());
    // This class's own field is set last; each of the six providers is queried once per
    // injectMembers call.
    injectPreferences(instance, preferencesProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.transit.viewmodel.PurchaseCategoryViewModel.preferences")
  public static void injectPreferences(PurchaseCategoryViewModel instance,
      ISharedPreferencesTransit preferences) {
    instance.preferences = preferences;
  }
}
