/*
 * Dagger members injector for CityTransitViewModel. It fills the mediaHandler field declared by
 * MediaHandlerViewModel, the four fields declared by CreateBasketViewModel, and its own
 * preferences field, reusing the static setters of the other two injectors for the inherited
 * fields. Because it calls those setters with a CityTransitViewModel, that class must be
 * assignable to both parent types.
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
public final class CityTransitViewModel_MembersInjector implements MembersInjector<CityTransitViewModel> {
  public final Provider<MediaHandler> mediaHandlerProvider;

  public final Provider<UI> uiProvider;

  /**
   * Feeds the CreateBasketViewModel.preferencesTransit field.
   */
  public final Provider<ISharedPreferencesTransit> preferencesTransitProvider;

  public final Provider<TransitDBRepository> transitDBRepositoryProvider;

  public final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  /**
   * A second provider of the same type, feeding this class's own preferences field; the two may or
   * may not yield the same object, depending on how they are bound.
   */
  public final Provider<ISharedPreferencesTransit> preferencesProvider;

  public CityTransitViewModel_MembersInjector(Provider<MediaHandler> mediaHandlerProvider,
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
  public static MembersInjector<CityTransitViewModel> create(
      Provider<MediaHandler> mediaHandlerProvider, Provider<UI> uiProvider,
      Provider<ISharedPreferencesTransit> preferencesTransitProvider,
      Provider<TransitDBRepository> transitDBRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<ISharedPreferencesTransit> preferencesProvider) {
    return new CityTransitViewModel_MembersInjector(mediaHandlerProvider, uiProvider, preferencesTransitProvider, transitDBRepositoryProvider, flowbirdRepositoryProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(CityTransitViewModel instance) {
    // Inherited fields are set from the topmost parent down, before this class's own field; each
    // provider is queried once per call.
    MediaHandlerViewModel_MembersInjector.injectMediaHandler(instance, mediaHandlerProvider.get());
    CreateBasketViewModel_MembersInjector.injectProxy(instance, uiProvider.get());
    CreateBasketViewModel_MembersInjector.injectPreferencesTransit(instance, preferencesTransitProvider.get());
    CreateBasketViewModel_MembersInjector.injectTransitDBRepository(instance, transitDBRepositoryProvider.get());
    CreateBasketViewModel_MembersInjector.injectFlowbirdRepository(instance, flowbirdRepositoryProvider.get());
    // The only field this injector sets through its own setter.
    injectPreferences(instance, preferencesProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.transit.viewmodel.CityTransitViewModel.preferences")
  public static void injectPreferences(CityTransitViewModel instance,
      ISharedPreferencesTransit preferences) {
    instance.preferences = preferences;
  }
}
