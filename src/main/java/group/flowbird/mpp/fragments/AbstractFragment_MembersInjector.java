/*
 * Dagger members injector for AbstractFragment that assigns fifteen injected fields once the
 * fragment object exists. The constructor, or create, stores one Provider per dependency and calls
 * none of them. injectMembers then calls get() on each provider in a fixed order and passes each
 * result to a static setter. The font manager is set through
 * DynamicUiFragment_MembersInjector.injectFontManager. The other fourteen setters live in this
 * class and each writes exactly one AbstractFragment field. Because the setters are static, other
 * injectors can call them without holding providers, the same way this class reuses the font
 * manager setter.
 */
package group.flowbird.mpp.fragments;

import com.google.android.play.core.splitinstall.SplitInstallManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import group.flowbird.mpp.data.SharedPreferences;
import group.flowbird.mpp.db.FlowbirdDBRepository;
import group.flowbird.mpp.db.PaymentMethodsRepository;
import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.di.ViewModelFactory;
import group.flowbird.mpp.fingerprint.CredentialsKeeper;
import group.flowbird.mpp.helpers.ResourceHelper;
import group.flowbird.mpp.parking.data.repository.ParkingRepository;
import group.flowbird.mpp.psd2.models.SecureV2Params;
import group.flowbird.mpp.repository.BookMarkRepository;
import group.flowbird.mpp.repository.country.CountryRepository;
import group.flowbird.mpp.repository.parkFacility.ParkFacilityRepository;
import group.flowbird.mpp.utils.ParkFacilityProvider;
import group.flowbird.mpp.whitebranding.FontManager;
import group.flowbird.mpp.whitebranding.ui.common.fragments.DynamicUiFragment_MembersInjector;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AbstractFragment_MembersInjector implements MembersInjector<AbstractFragment> {
  /**
   * The fields, constructor parameters, create parameters and injectMembers calls all follow one
   * order. Adding a dependency means extending all four consistently.
   */
  public final Provider<FontManager> fontManagerProvider;

  public final Provider<ResourceHelper> resourceHelperProvider;

  /**
   * Supplies the split-install manager, which is stored on the fragment under the field name
   * moduleManager.
   */
  public final Provider<SplitInstallManager> splitInstallManagerProvider;

  public final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public final Provider<BookMarkRepository> bookmarkRepositoryProvider;

  /**
   * This SharedPreferences is the app's own group.flowbird.mpp.data type, not
   * android.content.SharedPreferences.
   */
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<FlowbirdDBRepository> flowbirdDBRepositoryProvider;

  public final Provider<SecureV2Params> secureV2ParamsProvider;

  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Supplies the same CredentialsKeeper type whose own field is filled by
   * CredentialsKeeper_MembersInjector.
   */
  public final Provider<CredentialsKeeper> credentialsKeeperProvider;

  public final Provider<CountryRepository> countryRepositoryProvider;

  /**
   * The matching fragment field and setter use the shorter name paymentMethodsRep.
   */
  public final Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider;

  public final Provider<ParkFacilityRepository> parkFacilityRepositoryProvider;

  public final Provider<ParkingRepository> parkingRepositoryProvider;

  /**
   * Provider of a ParkFacilityProvider. The doubled suffix comes from appending Provider to the
   * dependency's name, as every field here does.
   */
  public final Provider<ParkFacilityProvider> parkFacilityProviderProvider;

  /**
   * Only stores references, so no dependency is created or resolved until injectMembers runs.
   */
  public AbstractFragment_MembersInjector(Provider<FontManager> fontManagerProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<SplitInstallManager> splitInstallManagerProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<BookMarkRepository> bookmarkRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<FlowbirdDBRepository> flowbirdDBRepositoryProvider,
      Provider<SecureV2Params> secureV2ParamsProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<CredentialsKeeper> credentialsKeeperProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider,
      Provider<ParkFacilityRepository> parkFacilityRepositoryProvider,
      Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<ParkFacilityProvider> parkFacilityProviderProvider) {
    this.fontManagerProvider = fontManagerProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.splitInstallManagerProvider = splitInstallManagerProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.flowbirdDBRepositoryProvider = flowbirdDBRepositoryProvider;
    this.secureV2ParamsProvider = secureV2ParamsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.credentialsKeeperProvider = credentialsKeeperProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.paymentMethodsRepositoryProvider = paymentMethodsRepositoryProvider;
    this.parkFacilityRepositoryProvider = parkFacilityRepositoryProvider;
    this.parkingRepositoryProvider = parkingRepositoryProvider;
    this.parkFacilityProviderProvider = parkFacilityProviderProvider;
  }

  /**
   * Takes the same parameters in the same order as the constructor. Every parameter has a distinct
   * Provider type, so a misordered call fails to compile rather than wiring the wrong field.
   */
  public static MembersInjector<AbstractFragment> create(
      Provider<FontManager> fontManagerProvider, Provider<ResourceHelper> resourceHelperProvider,
      Provider<SplitInstallManager> splitInstallManagerProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<BookMarkRepository> bookmarkRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<FlowbirdDBRepository> flowbirdDBRepositoryProvider,
      Provider<SecureV2Params> secureV2ParamsProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<CredentialsKeeper> credentialsKeeperProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider,
      Provider<ParkFacilityRepository> parkFacilityRepositoryProvider,
      Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<ParkFacilityProvider> parkFacilityProviderProvider) {
    return new AbstractFragment_MembersInjector(fontManagerProvider, resourceHelperProvider, splitInstallManagerProvider, flowbirdRepositoryProvider, bookmarkRepositoryProvider, sharedPreferencesProvider, flowbirdDBRepositoryProvider, secureV2ParamsProvider, viewModelFactoryProvider, credentialsKeeperProvider, countryRepositoryProvider, paymentMethodsRepositoryProvider, parkFacilityRepositoryProvider, parkingRepositoryProvider, parkFacilityProviderProvider);
  }

  @Override
  public void injectMembers(AbstractFragment instance) {
    // The font manager is written first, through the DynamicUiFragment injector's setter, which
    // takes this AbstractFragment as its instance.
    DynamicUiFragment_MembersInjector.injectFontManager(instance, fontManagerProvider.get());
    // The rest are set one by one in provider order. If a provider's get() throws, the earlier
    // fields are already assigned and the later ones stay unset.
    injectResourceHelper(instance, resourceHelperProvider.get());
    // The SplitInstallManager value lands in the field named moduleManager.
    injectModuleManager(instance, splitInstallManagerProvider.get());
    // Each get() may return a new or a shared instance; that is decided by the provider's scope,
    // not here.
    injectFlowbirdRepository(instance, flowbirdRepositoryProvider.get());
    injectBookmarkRepository(instance, bookmarkRepositoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectFlowbirdDBRepository(instance, flowbirdDBRepositoryProvider.get());
    injectSecureV2Params(instance, secureV2ParamsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectCredentialsKeeper(instance, credentialsKeeperProvider.get());
    injectCountryRepository(instance, countryRepositoryProvider.get());
    // Setter and field use the name paymentMethodsRep, though the provider is named
    // paymentMethodsRepositoryProvider.
    injectPaymentMethodsRep(instance, paymentMethodsRepositoryProvider.get());
    injectParkFacilityRepository(instance, parkFacilityRepositoryProvider.get());
    injectParkingRepository(instance, parkingRepositoryProvider.get());
    injectParkFacilityProvider(instance, parkFacilityProviderProvider.get());
  }

  /**
   * Each static setter below assigns one field directly and checks nothing, so a null from a
   * provider is stored as is. InjectedFieldSignature records the fully qualified field each setter
   * writes.
   */
  @InjectedFieldSignature("group.flowbird.mpp.fragments.AbstractFragment.resourceHelper")
  public static void injectResourceHelper(AbstractFragment instance,
      ResourceHelper resourceHelper) {
    instance.resourceHelper = resourceHelper;
  }

  /**
   * The signature names moduleManager even though the value's type is SplitInstallManager.
   */
  @InjectedFieldSignature("group.flowbird.mpp.fragments.AbstractFragment.moduleManager")
  public static void injectModuleManager(AbstractFragment instance,
      SplitInstallManager moduleManager) {
    instance.moduleManager = moduleManager;
  }

  @InjectedFieldSignature("group.flowbird.mpp.fragments.AbstractFragment.flowbirdRepository")
  public static void injectFlowbirdRepository(AbstractFragment instance,
      FlowbirdRepository flowbirdRepository) {
    instance.flowbirdRepository = flowbirdRepository;
  }

  @InjectedFieldSignature("group.flowbird.mpp.fragments.AbstractFragment.bookmarkRepository")
  public static void injectBookmarkRepository(AbstractFragment instance,
      BookMarkRepository bookmarkRepository) {
    instance.bookmarkRepository = bookmarkRepository;
  }

  /**
   * Writes the app's SharedPreferences wrapper, matching the import at the top rather than
   * Android's interface.
   */
  @InjectedFieldSignature("group.flowbird.mpp.fragments.AbstractFragment.sharedPreferences")
  public static void injectSharedPreferences(AbstractFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  @InjectedFieldSignature("group.flowbird.mpp.fragments.AbstractFragment.flowbirdDBRepository")
  public static void injectFlowbirdDBRepository(AbstractFragment instance,
      FlowbirdDBRepository flowbirdDBRepository) {
    instance.flowbirdDBRepository = flowbirdDBRepository;
  }

  @InjectedFieldSignature("group.flowbird.mpp.fragments.AbstractFragment.secureV2Params")
  public static void injectSecureV2Params(AbstractFragment instance,
      SecureV2Params secureV2Params) {
    instance.secureV2Params = secureV2Params;
  }

  @InjectedFieldSignature("group.flowbird.mpp.fragments.AbstractFragment.viewModelFactory")
  public static void injectViewModelFactory(AbstractFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Same pattern as FingerprintAuthentic_MembersInjector.injectCredentialsKeeper, but for the
   * fragment's own field.
   */
  @InjectedFieldSignature("group.flowbird.mpp.fragments.AbstractFragment.credentialsKeeper")
  public static void injectCredentialsKeeper(AbstractFragment instance,
      CredentialsKeeper credentialsKeeper) {
    instance.credentialsKeeper = credentialsKeeper;
  }

  @InjectedFieldSignature("group.flowbird.mpp.fragments.AbstractFragment.countryRepository")
  public static void injectCountryRepository(AbstractFragment instance,
      CountryRepository countryRepository) {
    instance.countryRepository = countryRepository;
  }

  /**
   * The signature string must match the real field name, paymentMethodsRep, for the metadata to
   * point at the right member.
   */
  @InjectedFieldSignature("group.flowbird.mpp.fragments.AbstractFragment.paymentMethodsRep")
  public static void injectPaymentMethodsRep(AbstractFragment instance,
      PaymentMethodsRepository paymentMethodsRep) {
    instance.paymentMethodsRep = paymentMethodsRep;
  }

  @InjectedFieldSignature("group.flowbird.mpp.fragments.AbstractFragment.parkFacilityRepository")
  public static void injectParkFacilityRepository(AbstractFragment instance,
      ParkFacilityRepository parkFacilityRepository) {
    instance.parkFacilityRepository = parkFacilityRepository;
  }

  @InjectedFieldSignature("group.flowbird.mpp.fragments.AbstractFragment.parkingRepository")
  public static void injectParkingRepository(AbstractFragment instance,
      ParkingRepository parkingRepository) {
    instance.parkingRepository = parkingRepository;
  }

  /**
   * This is the last setter; it is also the last call in injectMembers.
   */
  @InjectedFieldSignature("group.flowbird.mpp.fragments.AbstractFragment.parkFacilityProvider")
  public static void injectParkFacilityProvider(AbstractFragment instance,
      ParkFacilityProvider parkFacilityProvider) {
    instance.parkFacilityProvider = parkFacilityProvider;
  }
}
