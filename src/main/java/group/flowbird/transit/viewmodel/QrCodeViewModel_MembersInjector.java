/*
 * A Dagger members injector that fills the injected fields of a QrCodeViewModel from six
 * providers. Five providers serve fields declared higher in the class hierarchy and are written
 * through the static methods of the MediaHandlerViewModel and CreateBasketViewModel injectors. The
 * sixth fills the view model's own proxy, which draws QR codes. Every injectMembers call asks each
 * provider for a value, so provider scoping decides whether instances are shared.
 */
package group.flowbird.transit.viewmodel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import group.flowbird.easytick.sdk.LordenoProxy;
import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.transit.media.MediaHandler;
import group.flowbird.transit.repository.TransitDBRepository;
import group.flowbird.transit.utils.ISharedPreferencesTransit;

import lordeno.UI;

import javax.inject.Provider;

/**
 * Records that none of the injected fields carries a qualifier.
 */
@QualifierMetadata
@DaggerGenerated
public final class QrCodeViewModel_MembersInjector implements MembersInjector<QrCodeViewModel> {
  public final Provider<MediaHandler> mediaHandlerProvider;

  public final Provider<UI> uiProvider;

  public final Provider<ISharedPreferencesTransit> preferencesTransitProvider;

  public final Provider<TransitDBRepository> transitDBRepositoryProvider;

  public final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public final Provider<LordenoProxy> lordenoProxyForGenerateQrCodeProvider;

  /**
   * Providers are stored, not resolved, so no dependency is created before injectMembers runs.
   */
  public QrCodeViewModel_MembersInjector(Provider<MediaHandler> mediaHandlerProvider,
      Provider<UI> uiProvider, Provider<ISharedPreferencesTransit> preferencesTransitProvider,
      Provider<TransitDBRepository> transitDBRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<LordenoProxy> lordenoProxyForGenerateQrCodeProvider) {
    this.mediaHandlerProvider = mediaHandlerProvider;
    this.uiProvider = uiProvider;
    this.preferencesTransitProvider = preferencesTransitProvider;
    this.transitDBRepositoryProvider = transitDBRepositoryProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.lordenoProxyForGenerateQrCodeProvider = lordenoProxyForGenerateQrCodeProvider;
  }

  /**
   * Static factory that takes the providers in constructor order.
   */
  public static MembersInjector<QrCodeViewModel> create(
      Provider<MediaHandler> mediaHandlerProvider, Provider<UI> uiProvider,
      Provider<ISharedPreferencesTransit> preferencesTransitProvider,
      Provider<TransitDBRepository> transitDBRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<LordenoProxy> lordenoProxyForGenerateQrCodeProvider) {
    return new QrCodeViewModel_MembersInjector(mediaHandlerProvider, uiProvider, preferencesTransitProvider, transitDBRepositoryProvider, flowbirdRepositoryProvider, lordenoProxyForGenerateQrCodeProvider);
  }

  @Override
  public void injectMembers(QrCodeViewModel instance) {
    // Fields of the parent classes are set first, through their own injectors, and the field this
    // class declares is set last.
    MediaHandlerViewModel_MembersInjector.injectMediaHandler(instance, mediaHandlerProvider.get());
    // The UI instance goes into the basket view model's proxy field.
    CreateBasketViewModel_MembersInjector.injectProxy(instance, uiProvider.get());
    CreateBasketViewModel_MembersInjector.injectPreferencesTransit(instance, preferencesTransitProvider.get());
    CreateBasketViewModel_MembersInjector.injectTransitDBRepository(instance, transitDBRepositoryProvider.get());
    CreateBasketViewModel_MembersInjector.injectFlowbirdRepository(instance, flowbirdRepositoryProvider.get());
    injectLordenoProxyForGenerateQrCode(instance, lordenoProxyForGenerateQrCodeProvider.get());
  }

  /**
   * Records which field this method writes.
   */
  @InjectedFieldSignature("group.flowbird.transit.viewmodel.QrCodeViewModel.lordenoProxyForGenerateQrCode")
  public static void injectLordenoProxyForGenerateQrCode(QrCodeViewModel instance,
      LordenoProxy lordenoProxyForGenerateQrCode) {
    // A direct field write. It works because a Kotlin lateinit property exposes its backing field
    // with the property's visibility.
    instance.lordenoProxyForGenerateQrCode = lordenoProxyForGenerateQrCode;
  }
}
