/*
 * Fills the injected fields of a BaseEPurseFragment under Dagger's MembersInjector contract. The
 * sixteen providers are captured once, through the constructor or the static create factory. Each
 * call to injectMembers pulls one value from every provider and hands it to a field setter: the
 * font manager through DynamicUiFragment_MembersInjector, fourteen shared fragment fields through
 * AbstractFragment_MembersInjector, and the view model map through this class's own
 * injectViewModels. Nothing is cached here, so whether repeated injections receive the same
 * objects depends on the providers supplied.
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
public final class BaseEPurseFragment_MembersInjector implements MembersInjector<BaseEPurseFragment> {
  /**
   * Every field holds a provider rather than a value, so one injector can serve many fragment
   * instances and no object is requested until injectMembers runs; the declaration order here
   * differs from the constructor's parameter order, which is the one callers must follow.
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
   * Maps each ViewModel class to a provider for it, so the fragment receives a way to obtain view
   * models by class rather than ready-made instances.
   */
  public final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider;

  /**
   * Parameters come in the same order as the injections in injectMembers and the arguments in
   * create, font manager first and view model map last; because every parameter has a distinct
   * Provider type, passing two of them in swapped positions fails to compile.
   */
  public BaseEPurseFragment_MembersInjector(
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
   * Static factory taking the constructor's parameters in the same order and returning the result
   * typed as MembersInjector, so callers see only injectMembers.
   */
  public static MembersInjector<BaseEPurseFragment> create(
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
    return new BaseEPurseFragment_MembersInjector(fontManagerProvider, resourceHelperProvider, moduleManagerProvider, flowbirdRepositoryProvider, bookmarkRepositoryProvider, sharedPreferencesProvider, flowbirdDBRepositoryProvider, secureV2ParamsProvider, viewModelFactoryProvider, credentialsKeeperProvider, countryRepositoryProvider, paymentMethodsRepositoryProvider, parkFacilityRepositoryProvider, parkingRepositoryProvider, parkFacilityProvider, viewModelsProvider);
  }

  @Override
  public void injectMembers(BaseEPurseFragment instance) {
    // Runs the font manager first, then the shared fragment fields, then the fragment's own map;
    // each get() is called exactly once per injection, and an exception from any provider stops
    // the sequence and leaves the later fields unset.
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
    // Receives the value from paymentMethodsRepositoryProvider even though the setter's name is
    // shorter than the field's.
    AbstractFragment_MembersInjector.injectPaymentMethodsRep(instance, paymentMethodsRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityRepository(instance, parkFacilityRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkingRepository(instance, parkingRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityProvider(instance, parkFacilityProvider.get());
    // Set last through this class's own setter, because viewModels is declared on
    // BaseEPurseFragment rather than on either parent type handled above.
    injectViewModels(instance, viewModelsProvider.get());
  }

  /**
   * Public and static, so it can be called without an injector instance, in the same way
   * injectMembers calls the AbstractFragment and DynamicUiFragment setters; the annotation records
   * the fully qualified name of the field it writes.
   */
  @InjectedFieldSignature("group.flowbird.mpp.fragments.epurse.BaseEPurseFragment.viewModels")
  public static void injectViewModels(BaseEPurseFragment instance,
      Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels) {
    // Assigns the field directly, which requires viewModels to stay visible from this package; the
    // map reference is stored as given, with no copy made here.
    instance.viewModels = viewModels;
  }
}
