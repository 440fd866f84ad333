/*
 * Fills the injectable fields of a DIActivity from seventeen providers. create and the constructor
 * only store the providers, and nothing is fetched until injectMembers runs. That method calls
 * get() once on each provider and writes the result into the given instance. The first two fields
 * are set through DynamicUIActivity_MembersInjector's static methods, and the other fifteen
 * through this class's own static inject methods, each assigning the one field named in its
 * InjectedFieldSignature. Every assignment is direct, so each target field must stay non-private
 * and reachable from this package.
 */
package group.flowbird.mpp.activities;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import group.flowbird.mpp.analytics.FATrackManager;
import group.flowbird.mpp.data.SharedPreferences;
import group.flowbird.mpp.db.FlowbirdDBRepository;
import group.flowbird.mpp.db.PaymentMethodsRepository;
import group.flowbird.mpp.di.FlowbirdComponent;
import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.di.ViewModelFactory;
import group.flowbird.mpp.fingerprint.CredentialsKeeper;
import group.flowbird.mpp.helpers.ResourceHelper;
import group.flowbird.mpp.psd2.models.SecureV2Params;
import group.flowbird.mpp.repository.BookMarkRepository;
import group.flowbird.mpp.repository.country.CountryRepository;
import group.flowbird.mpp.repository.parkFacility.ParkFacilityRepository;
import group.flowbird.mpp.utils.ParkFacilityProvider;
import group.flowbird.mpp.whitebranding.FontManager;
import group.flowbird.mpp.whitebranding.ui.common.activities.DynamicUIActivity_MembersInjector;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;
import group.flowbird.transit.utils.ISharedPreferencesTransit;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class DIActivity_MembersInjector implements MembersInjector<DIActivity> {
  /**
   * Its value is written by DynamicUIActivity_MembersInjector rather than by a method of this
   * class. The same holds for fontManagerProvider.
   */
  public final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public final Provider<FontManager> fontManagerProvider;

  public final Provider<ResourceHelper> resourceHelperProvider;

  public final Provider<FATrackManager> faTrackManagerProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<ParkFacilityProvider> parkFacilityProviderProvider;

  public final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public final Provider<FlowbirdDBRepository> flowbirdDBRepositoryProvider;

  public final Provider<SecureV2Params> secureV2ParamsProvider;

  public final Provider<CredentialsKeeper> credentialsKeeperProvider;

  public final Provider<CountryRepository> countryRepositoryProvider;

  public final Provider<PaymentMethodsRepository> paymentMethodsRepProvider;

  public final Provider<ParkFacilityRepository> parkFacilityRepositoryProvider;

  public final Provider<BookMarkRepository> bookmarkRepositoryProvider;

  public final Provider<FlowbirdComponent> flowbirdComponentProvider;

  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * This is the only provider whose type comes from the group.flowbird.transit package. It fills
   * transitPreferences.
   */
  public final Provider<ISharedPreferencesTransit> transitPreferencesProvider;

  /**
   * All seventeen provider types differ, so passing them in the wrong order fails to compile
   * instead of wiring the wrong object. The constructor only stores the providers and calls none
   * of them.
   */
  public DIActivity_MembersInjector(Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider,
      Provider<FontManager> fontManagerProvider,
      Provider<ResourceHelper> resourceHelperProvider, Provider<FATrackManager> faTrackManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ParkFacilityProvider> parkFacilityProviderProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<FlowbirdDBRepository> flowbirdDBRepositoryProvider,
      Provider<SecureV2Params> secureV2ParamsProvider,
      Provider<CredentialsKeeper> credentialsKeeperProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<PaymentMethodsRepository> paymentMethodsRepProvider,
      Provider<ParkFacilityRepository> parkFacilityRepositoryProvider,
      Provider<BookMarkRepository> bookmarkRepositoryProvider,
      Provider<FlowbirdComponent> flowbirdComponentProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ISharedPreferencesTransit> transitPreferencesProvider) {
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
    this.fontManagerProvider = fontManagerProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.faTrackManagerProvider = faTrackManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.parkFacilityProviderProvider = parkFacilityProviderProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.flowbirdDBRepositoryProvider = flowbirdDBRepositoryProvider;
    this.secureV2ParamsProvider = secureV2ParamsProvider;
    this.credentialsKeeperProvider = credentialsKeeperProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.paymentMethodsRepProvider = paymentMethodsRepProvider;
    this.parkFacilityRepositoryProvider = parkFacilityRepositoryProvider;
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
    this.flowbirdComponentProvider = flowbirdComponentProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.transitPreferencesProvider = transitPreferencesProvider;
  }

  /**
   * This static factory takes the same seventeen providers in the same order as the constructor.
   * It returns the general MembersInjector type, so callers are not tied to this class.
   */
  public static MembersInjector<DIActivity> create(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider,
      Provider<FontManager> fontManagerProvider,
      Provider<ResourceHelper> resourceHelperProvider, Provider<FATrackManager> faTrackManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ParkFacilityProvider> parkFacilityProviderProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<FlowbirdDBRepository> flowbirdDBRepositoryProvider,
      Provider<SecureV2Params> secureV2ParamsProvider,
      Provider<CredentialsKeeper> credentialsKeeperProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<PaymentMethodsRepository> paymentMethodsRepProvider,
      Provider<ParkFacilityRepository> parkFacilityRepositoryProvider,
      Provider<BookMarkRepository> bookmarkRepositoryProvider,
      Provider<FlowbirdComponent> flowbirdComponentProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ISharedPreferencesTransit> transitPreferencesProvider) {
    return new DIActivity_MembersInjector(dynamicUiParamsManagerProvider, fontManagerProvider, resourceHelperProvider, faTrackManagerProvider, sharedPreferencesProvider, parkFacilityProviderProvider, flowbirdRepositoryProvider, flowbirdDBRepositoryProvider, secureV2ParamsProvider, credentialsKeeperProvider, countryRepositoryProvider, paymentMethodsRepProvider, parkFacilityRepositoryProvider, bookmarkRepositoryProvider, flowbirdComponentProvider, viewModelFactoryProvider, transitPreferencesProvider);
  }

  /**
   * This runs on an activity that already exists. Each call fetches a value from every provider,
   * so whether two activities share an object depends on how each Provider behaves, not on this
   * class. No value is checked for null. A provider that throws stops injection, leaving every
   * later field unset.
   */
  @Override
  public void injectMembers(DIActivity instance) {
    // The two fields handled by DynamicUIActivity_MembersInjector are written first, then the
    // fields annotated as DIActivity's own. DIActivity must be assignable to the instance type
    // those two methods accept.
    DynamicUIActivity_MembersInjector.injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
    DynamicUIActivity_MembersInjector.injectFontManager(instance, fontManagerProvider.get());
    // From here on, each line fetches one value and passes it to the matching static inject method
    // below, in the order the providers were given to the constructor.
    injectResourceHelper(instance, resourceHelperProvider.get());
    injectFaTrackManager(instance, faTrackManagerProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectParkFacilityProvider(instance, parkFacilityProviderProvider.get());
    injectFlowbirdRepository(instance, flowbirdRepositoryProvider.get());
    injectFlowbirdDBRepository(instance, flowbirdDBRepositoryProvider.get());
    injectSecureV2Params(instance, secureV2ParamsProvider.get());
    injectCredentialsKeeper(instance, credentialsKeeperProvider.get());
    injectCountryRepository(instance, countryRepositoryProvider.get());
    injectPaymentMethodsRep(instance, paymentMethodsRepProvider.get());
    injectParkFacilityRepository(instance, parkFacilityRepositoryProvider.get());
    injectBookmarkRepository(instance, bookmarkRepositoryProvider.get());
    injectFlowbirdComponent(instance, flowbirdComponentProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // This is the last field set. When injectMembers returns, each of the seventeen fields holds
    // whatever its provider returned.
    injectTransitPreferences(instance, transitPreferencesProvider.get());
  }

  /**
   * Each inject method is public and static, so code holding an instance and a value can set the
   * field without this injector, just as injectMembers does with
   * DynamicUIActivity_MembersInjector. The annotation string names the field that is written.
   */
  @InjectedFieldSignature("group.flowbird.mpp.activities.DIActivity.resourceHelper")
  public static void injectResourceHelper(DIActivity instance, ResourceHelper resourceHelper) {
    instance.resourceHelper = resourceHelper;
  }

  /**
   * This is a plain assignment, so a second call simply overwrites the field without looking at
   * the old value.
   */
  @InjectedFieldSignature("group.flowbird.mpp.activities.DIActivity.faTrackManager")
  public static void injectFaTrackManager(DIActivity instance, FATrackManager faTrackManager) {
    instance.faTrackManager = faTrackManager;
  }

  /**
   * It takes the app's own SharedPreferences type from group.flowbird.mpp.data, not
   * android.content.SharedPreferences. The parameter type must match the field's declared type
   * exactly.
   */
  @InjectedFieldSignature("group.flowbird.mpp.activities.DIActivity.sharedPreferences")
  public static void injectSharedPreferences(DIActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  @InjectedFieldSignature("group.flowbird.mpp.activities.DIActivity.parkFacilityProvider")
  public static void injectParkFacilityProvider(DIActivity instance,
      ParkFacilityProvider parkFacilityProvider) {
    instance.parkFacilityProvider = parkFacilityProvider;
  }

  @InjectedFieldSignature("group.flowbird.mpp.activities.DIActivity.flowbirdRepository")
  public static void injectFlowbirdRepository(DIActivity instance,
      FlowbirdRepository flowbirdRepository) {
    instance.flowbirdRepository = flowbirdRepository;
  }

  @InjectedFieldSignature("group.flowbird.mpp.activities.DIActivity.flowbirdDBRepository")
  public static void injectFlowbirdDBRepository(DIActivity instance,
      FlowbirdDBRepository flowbirdDBRepository) {
    instance.flowbirdDBRepository = flowbirdDBRepository;
  }

  @InjectedFieldSignature("group.flowbird.mpp.activities.DIActivity.secureV2Params")
  public static void injectSecureV2Params(DIActivity instance, SecureV2Params secureV2Params) {
    instance.secureV2Params = secureV2Params;
  }

  @InjectedFieldSignature("group.flowbird.mpp.activities.DIActivity.credentialsKeeper")
  public static void injectCredentialsKeeper(DIActivity instance,
      CredentialsKeeper credentialsKeeper) {
    instance.credentialsKeeper = credentialsKeeper;
  }

  @InjectedFieldSignature("group.flowbird.mpp.activities.DIActivity.countryRepository")
  public static void injectCountryRepository(DIActivity instance,
      CountryRepository countryRepository) {
    instance.countryRepository = countryRepository;
  }

  /**
   * The field is called paymentMethodsRep, and the annotation string carries that name too.
   * Renaming the field means updating both the assignment and the annotation.
   */
  @InjectedFieldSignature("group.flowbird.mpp.activities.DIActivity.paymentMethodsRep")
  public static void injectPaymentMethodsRep(DIActivity instance,
      PaymentMethodsRepository paymentMethodsRep) {
    instance.paymentMethodsRep = paymentMethodsRep;
  }

  @InjectedFieldSignature("group.flowbird.mpp.activities.DIActivity.parkFacilityRepository")
  public static void injectParkFacilityRepository(DIActivity instance,
      ParkFacilityRepository parkFacilityRepository) {
    instance.parkFacilityRepository = parkFacilityRepository;
  }

  @InjectedFieldSignature("group.flowbird.mpp.activities.DIActivity.bookmarkRepository")
  public static void injectBookmarkRepository(DIActivity instance,
      BookMarkRepository bookmarkRepository) {
    instance.bookmarkRepository = bookmarkRepository;
  }

  @InjectedFieldSignature("group.flowbird.mpp.activities.DIActivity.flowbirdComponent")
  public static void injectFlowbirdComponent(DIActivity instance,
      FlowbirdComponent flowbirdComponent) {
    instance.flowbirdComponent = flowbirdComponent;
  }

  @InjectedFieldSignature("group.flowbird.mpp.activities.DIActivity.viewModelFactory")
  public static void injectViewModelFactory(DIActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("group.flowbird.mpp.activities.DIActivity.transitPreferences")
  public static void injectTransitPreferences(DIActivity instance,
      ISharedPreferencesTransit transitPreferences) {
    instance.transitPreferences = transitPreferences;
  }
}
