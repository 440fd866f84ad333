/*
 * Dagger members injector for CreateBasketViewModel. injectMembers first sets the mediaHandler
 * field through MediaHandlerViewModel's injector, then the four fields this class declares. The
 * four public static setters are also called by the CityTransitViewModel and
 * PurchaseCategoryViewModel injectors, so changing one of them changes how all three view models
 * are filled.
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
public final class CreateBasketViewModel_MembersInjector implements MembersInjector<CreateBasketViewModel> {
  /**
   * Used only for the inherited mediaHandler field; the other four providers feed this class's own
   * fields.
   */
  public final Provider<MediaHandler> mediaHandlerProvider;

  public final Provider<UI> uiProvider;

  public final Provider<ISharedPreferencesTransit> preferencesTransitProvider;

  public final Provider<TransitDBRepository> transitDBRepositoryProvider;

  public final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public CreateBasketViewModel_MembersInjector(Provider<MediaHandler> mediaHandlerProvider,
      Provider<UI> uiProvider, Provider<ISharedPreferencesTransit> preferencesTransitProvider,
      Provider<TransitDBRepository> transitDBRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.mediaHandlerProvider = mediaHandlerProvider;
    this.uiProvider = uiProvider;
    this.preferencesTransitProvider = preferencesTransitProvider;
    this.transitDBRepositoryProvider = transitDBRepositoryProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  /**
   * Static entry point that wraps the five providers in a new injector.
   */
  public static MembersInjector<CreateBasketViewModel> create(
      Provider<MediaHandler> mediaHandlerProvider, Provider<UI> uiProvider,
      Provider<ISharedPreferencesTransit> preferencesTransitProvider,
      Provider<TransitDBRepository> transitDBRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new CreateBasketViewModel_MembersInjector(mediaHandlerProvider, uiProvider, preferencesTransitProvider, transitDBRepositoryProvider, flowbirdRepositoryProvider);
  }

  @Override
  public void injectMembers(CreateBasketViewModel instance) {
    // The parent's field is set before this class's own fields, through the parent injector's
    // static setter rather than a copy of it.
    MediaHandlerViewModel_MembersInjector.injectMediaHandler(instance, mediaHandlerProvider.get());
    // Each provider is queried once per call, so each injected instance gets whatever its binding
    // returns at that moment.
    injectProxy(instance, uiProvider.get());
    injectPreferencesTransit(instance, preferencesTransitProvider.get());
    injectTransitDBRepository(instance, transitDBRepositoryProvider.get());
    injectFlowbirdRepository(instance, flowbirdRepositoryProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.transit.viewmodel.CreateBasketViewModel.proxy")
  public static void injectProxy(CreateBasketViewModel instance, UI proxy) {
    instance.proxy = proxy;
  }

  @InjectedFieldSignature("group.flowbird.transit.viewmodel.CreateBasketViewModel.preferencesTransit")
  public static void injectPreferencesTransit(CreateBasketViewModel instance,
      ISharedPreferencesTransit preferencesTransit) {
    instance.preferencesTransit = preferencesTransit;
  }

  @InjectedFieldSignature("group.flowbird.transit.viewmodel.CreateBasketViewModel.transitDBRepository")
  public static void injectTransitDBRepository(CreateBasketViewModel instance,
      TransitDBRepository transitDBRepository) {
    instance.transitDBRepository = transitDBRepository;
  }

  @InjectedFieldSignature("group.flowbird.transit.viewmodel.CreateBasketViewModel.flowbirdRepository")
  public static void injectFlowbirdRepository(CreateBasketViewModel instance,
      FlowbirdRepository flowbirdRepository) {
    instance.flowbirdRepository = flowbirdRepository;
  }
}
