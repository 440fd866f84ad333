/*
 * Injects the dependencies of an EPurseFragment, following Dagger's MembersInjector contract. The
 * injector holds sixteen providers set once at construction or via create. On every injectMembers
 * call it asks each provider for a value and passes it to a setter:
 * DynamicUiFragment_MembersInjector sets the font manager, AbstractFragment_MembersInjector sets
 * fourteen shared fragment fields, and injectViewModels here sets the fragment's view model map.
 * The injector keeps no values between calls, so sharing of objects across fragments is decided by
 * the supplied providers.
 */
package group.flowbird.mpp.fragments.epurse;

import androidx.lifecycle.ViewModel;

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
import group.flowbird.mpp.fragments.AbstractFragment_MembersInjector;
import group.flowbird.mpp.helpers.ResourceHelper;
import group.flowbird.mpp.parking.data.repository.ParkingRepository;
import group.flowbird.mpp.psd2.models.SecureV2Params;
import group.flowbird.mpp.repository.BookMarkRepository;
import group.flowbird.mpp.repository.country.CountryRepository;
import group.flowbird.mpp.repository.parkFacility.ParkFacilityRepository;
import group.flowbird.mpp.utils.ParkFacilityProvider;
import group.flowbird.mpp.whitebranding.FontManager;
import group.flowbird.mpp.whitebranding.ui.common.fragments.DynamicUiFragment_MembersInjector;

import java.util.Map;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class EPurseFragment_MembersInjector implements MembersInjector<EPurseFragment> {
  /**
   * Fields store providers, not resolved objects, so values are fetched only during injectMembers
   * and a single injector can be reused for many fragments; the constructor's parameter order, not
   * this declaration order, is what create and callers rely on.
   */
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<ResourceHelper> resourceHelperProvider;

  public final Provider<FlowbirdDBRepository> flowbirdDBRepositoryProvider;

  public final Provider<SecureV2Params> secureV2ParamsProvider;

  public final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public final Provider<BookMarkRepository> bookmarkRepositoryProvider;

  public final Provider<CredentialsKeeper> credentialsKeeperProvider;

  public final Provider<CountryRepository> countryRepositoryProvider;

  public final Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider;

  public final Provider<ParkFacilityRepository> parkFacilityRepositoryProvider;

  public final Provider<ParkingRepository> parkingRepositoryProvider;

  public final Provider<ParkFacilityProvider> parkFacilityProvider;

  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public final Provider<SplitInstallManager> moduleManagerProvider;

  public final Provider<FontManager> fontManagerProvider;

  /**
   * Values are ViewModel providers keyed by ViewModel class, so the fragment receives factories it
   * can look up by class rather than built instances.
   */
  public final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider;

  /**
   * The parameter order follows the injection order in injectMembers and the argument order in
   * create; every parameter's Provider type is distinct, so an argument passed in the wrong
   * position does not compile.
   */
  public EPurseFragment_MembersInjector(
      Provider<FontManager> fontManagerProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<SplitInstallManager> moduleManagerProvider,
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
      Provider<ParkFacilityProvider> parkFacilityProvider,
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.flowbirdDBRepositoryProvider = flowbirdDBRepositoryProvider;
    this.secureV2ParamsProvider = secureV2ParamsProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
    this.credentialsKeeperProvider = credentialsKeeperProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.paymentMethodsRepositoryProvider = paymentMethodsRepositoryProvider;
    this.parkFacilityRepositoryProvider = parkFacilityRepositoryProvider;
    this.parkingRepositoryProvider = parkingRepositoryProvider;
    this.parkFacilityProvider = parkFacilityProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.moduleManagerProvider = moduleManagerProvider;
    this.fontManagerProvider = fontManagerProvider;
    this.viewModelsProvider = viewModelsProvider;
  }

  /**
   * Static factory that takes the constructor's parameters in the same order and returns the new
   * injector as a plain MembersInjector, exposing only injectMembers.
   */
  public static MembersInjector<EPurseFragment> create(
      Provider<FontManager> fontManagerProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<SplitInstallManager> moduleManagerProvider,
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
      Provider<ParkFacilityProvider> parkFacilityProvider,
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider) {
    return new EPurseFragment_MembersInjector(fontManagerProvider, resourceHelperProvider, moduleManagerProvider, flowbirdRepositoryProvider, bookmarkRepositoryProvider, sharedPreferencesProvider, flowbirdDBRepositoryProvider, secureV2ParamsProvider, viewModelFactoryProvider, credentialsKeeperProvider, countryRepositoryProvider, paymentMethodsRepositoryProvider, parkFacilityRepositoryProvider, parkingRepositoryProvider, parkFacilityProvider, viewModelsProvider);
  }

  @Override
  public void injectMembers(EPurseFragment instance) {
    // The order is the font manager, then the shared fragment fields, then the view model map
    // last; each provider's get() runs once per injection, and if one throws, the fields after it
    // stay unset.
    DynamicUiFragment_MembersInjector.injectFontManager(instance, fontManagerProvider.get());
    AbstractFragment_MembersInjector.injectResourceHelper(instance, resourceHelperProvider.get());
    AbstractFragment_MembersInjector.injectModuleManager(instance, moduleManagerProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdRepository(instance, flowbirdRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectBookmarkRepository(instance, bookmarkRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdDBRepository(instance, flowbirdDBRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectSecureV2Params(instance, secureV2ParamsProvider.get());
    AbstractFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    AbstractFragment_MembersInjector.injectCredentialsKeeper(instance, credentialsKeeperProvider.get());
    AbstractFragment_MembersInjector.injectCountryRepository(instance, countryRepositoryProvider.get());
    // Fed from paymentMethodsRepositoryProvider, even though the setter uses the shorter name
    // injectPaymentMethodsRep.
    AbstractFragment_MembersInjector.injectPaymentMethodsRep(instance, paymentMethodsRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityRepository(instance, parkFacilityRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkingRepository(instance, parkingRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityProvider(instance, parkFacilityProvider.get());
    // Handled by this class's own setter because viewModels is a field of EPurseFragment itself,
    // not of the parent types handled above.
    injectViewModels(instance, viewModelsProvider.get());
  }

  /**
   * Public and static, so it can be called without an injector instance, like the parent setters
   * used above; the annotation names the fully qualified field it fills.
   */
  @InjectedFieldSignature("group.flowbird.mpp.fragments.epurse.EPurseFragment.viewModels")
  public static void injectViewModels(EPurseFragment instance,
      Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels) {
    // A direct field write, so viewModels must remain accessible from this package; the map
    // reference is kept exactly as passed, with no copy made here.
    instance.viewModels = viewModels;
  }
}
