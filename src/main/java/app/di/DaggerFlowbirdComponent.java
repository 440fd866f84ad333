/*
 * Wires the app's object graph with Dagger. The constructor turns eight module objects, the
 * Application and a SecureV2Params into a network of providers. The inject methods then copy
 * objects out of those providers into activities, fragments, views, view models, services and
 * helpers that are created outside Dagger. A provider wrapped in DoubleCheck builds its object on
 * the first get() and returns that same object afterwards, so targets asking for the same type
 * share one instance while this component lives. View model factories stay unscoped and are
 * gathered into two class-keyed maps. Five of the six subcomponent factory methods pass this
 * component along.
 */
package app.di;

import android.app.Application;

import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.common.collect.ImmutableMap;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Provider;

import lordeno.UI;

import group.flowbird.easytick.sdk.LordenoProxy;
import group.flowbird.mpp.ApplicationParkeon;
import group.flowbird.mpp.ApplicationParkeon_MembersInjector;
import group.flowbird.mpp.activities.AuthenticatedActivity;
import group.flowbird.mpp.activities.BaseOverlayTutorialActivity;
import group.flowbird.mpp.activities.DIActivity;
import group.flowbird.mpp.activities.DIActivity_MembersInjector;
import group.flowbird.mpp.analytics.FATrackManager;
import group.flowbird.mpp.data.Caller;
import group.flowbird.mpp.data.SharedPreferences;
import group.flowbird.mpp.db.DBModule;
import group.flowbird.mpp.db.DBModule_ProvideFlowbirdDBFactory;
import group.flowbird.mpp.db.DBModule_ProvideRepositoryFactory;
import group.flowbird.mpp.db.FlowbirdDBRepository;
import group.flowbird.mpp.db.PaymentMethodsRepository;
import group.flowbird.mpp.di.FlowbirdComponent;
import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.di.RepositoryModule;
import group.flowbird.mpp.di.RepositoryModule_FineRepositoryFactory;
import group.flowbird.mpp.di.RepositoryModule_ProvideBookmarkRepositoryFactory;
import group.flowbird.mpp.di.RepositoryModule_ProvideCartRepositoryFactory;
import group.flowbird.mpp.di.RepositoryModule_ProvideCustomerRepositoryFactory;
import group.flowbird.mpp.di.RepositoryModule_ProvideParkbeeRepositoryFactory;
import group.flowbird.mpp.di.RepositoryModule_ProvidePaymentMethodsRepositoryFactory;
import group.flowbird.mpp.di.RepositoryModule_ProvidePedestrianRepositoryFactory;
import group.flowbird.mpp.di.RepositoryModule_ProvideVehicleRepositoryFactory;
import group.flowbird.mpp.di.StateViewModelModule;
import group.flowbird.mpp.di.StateViewModelModule_ProvideSavedStateFactory;
import group.flowbird.mpp.di.ViewModelFactory;
import group.flowbird.mpp.di.ViewModelFactory_Factory;
import group.flowbird.mpp.di.WhooshModule;
import group.flowbird.mpp.di.WhooshModule_ProvideCredentialsKeeperFactory;
import group.flowbird.mpp.di.WhooshModule_ProvideFATrackManagerFactory;
import group.flowbird.mpp.di.WhooshModule_ProvideParkFacilityProviderFactory;
import group.flowbird.mpp.di.WhooshModule_ProvideRepositoryFactory;
import group.flowbird.mpp.di.WhooshModule_ProvideSharedPreferencesFactory;
import group.flowbird.mpp.di.WhooshModule_ProvideSplitInstallManagerFactory;
import group.flowbird.mpp.di.transit.TransitAccessibilityComponent;
import group.flowbird.mpp.di.transit.TransitLoginComponent;
import group.flowbird.mpp.di.transit.TransitPosProviderComponent;
import group.flowbird.mpp.di.transit.TransitUrlHandlerComponent;
import group.flowbird.mpp.dialogs.NavigationAppsDialog;
import group.flowbird.mpp.dialogs.NavigationAppsDialog_MembersInjector;
import group.flowbird.mpp.fingerprint.CredentialsKeeper;
import group.flowbird.mpp.fingerprint.CredentialsKeeper_MembersInjector;
import group.flowbird.mpp.fingerprint.FingerprintAuthentic;
import group.flowbird.mpp.fingerprint.FingerprintAuthentic_MembersInjector;
import group.flowbird.mpp.fragments.AbstractFragment;
import group.flowbird.mpp.fragments.AbstractFragment_MembersInjector;
import group.flowbird.mpp.fragments.QRScannerFragment;
import group.flowbird.mpp.fragments.account.AccountCompanyFragment;
import group.flowbird.mpp.fragments.account.AccountFacebookFragment;
import group.flowbird.mpp.fragments.account.BaseAccountNotificationFragment;
import group.flowbird.mpp.fragments.account.BaseAddressFragment;
import group.flowbird.mpp.fragments.account.billing.BillingAccountDetailsViewModel;
import group.flowbird.mpp.fragments.account.billing.BillingAccountDetailsViewModel_Factory;
import group.flowbird.mpp.fragments.account.vehicle.AddVehicleFragment;
import group.flowbird.mpp.fragments.account_setup.BillingAddressStepFragment;
import group.flowbird.mpp.fragments.bookmarks.BookmarkEditFragment;
import group.flowbird.mpp.fragments.bookmarks.BookmarkListFragment;
import group.flowbird.mpp.fragments.epurse.BaseEPurseFragment;
import group.flowbird.mpp.fragments.epurse.BaseEPurseFragment_MembersInjector;
import group.flowbird.mpp.fragments.epurse.EPurseFragment;
import group.flowbird.mpp.fragments.epurse.EPurseFragment_MembersInjector;
import group.flowbird.mpp.fragments.more.FineSearchFragment;
import group.flowbird.mpp.fragments.payment.PaymentTypeListViewModel;
import group.flowbird.mpp.fragments.payment.PaymentTypeListViewModel_Factory;
import group.flowbird.mpp.fragments.registration.BaseRegistrationFragment;
import group.flowbird.mpp.fragments.registration.RegistrationViewModel;
import group.flowbird.mpp.fragments.registration.RegistrationViewModel_Factory;
import group.flowbird.mpp.fragments.save_payment_method.SavePaymentMethodFragment;
import group.flowbird.mpp.fragments.save_payment_method.SavePaymentMethodViewModel;
import group.flowbird.mpp.fragments.save_payment_method.SavePaymentMethodViewModel_Factory;
import group.flowbird.mpp.fragments.vehicles.AddPickVehicleListFragment;
import group.flowbird.mpp.fragments.vehicles.EditVehicleListFragment;
import group.flowbird.mpp.fragments.vehicles.UpdatePlateVehicleListFragment;
import group.flowbird.mpp.fragments.vehicles.ViewModeVehicleListFragment;
import group.flowbird.mpp.helpers.ResourceHelper;
import group.flowbird.mpp.interfaces.BankingCardWebViewClient;
import group.flowbird.mpp.interfaces.BankingCardWebViewClient_MembersInjector;
import group.flowbird.mpp.model.card.AbstractPaymentProvider;
import group.flowbird.mpp.model.card.AbstractPaymentProvider_MembersInjector;
import group.flowbird.mpp.modifyers.NewBusinessCustomerModifier;
import group.flowbird.mpp.modifyers.NewBusinessCustomerModifier_MembersInjector;
import group.flowbird.mpp.monitor.FlowbirdMonitor;
import group.flowbird.mpp.parking.data.repository.ParkingRepository;
import group.flowbird.mpp.parking.data.repository.ParkingRepositoryImpl_Factory;
import group.flowbird.mpp.parking.data.repository.mapper.ParkingOptionsMapper_Factory;
import group.flowbird.mpp.parking.data.repository.mapper.ProductsMapper_Factory;
import group.flowbird.mpp.parking.data.repository.mapper.TariffGeneralInfoMapper_Factory;
import group.flowbird.mpp.parking.data.repository.mapper.TariffStepMapper_Factory;
import group.flowbird.mpp.parking.data.repository.mapper.UserTypeMapper_Factory;
import group.flowbird.mpp.parking.domain.ParkingInteractorImpl_Factory;
import group.flowbird.mpp.payment.thirdParties.BasePaymentPlatform;
import group.flowbird.mpp.payment.thirdParties.BasePaymentPlatform_MembersInjector;
import group.flowbird.mpp.providers.ResourceProviderImpl_Factory;
import group.flowbird.mpp.psd2.models.SecureV2Params;
import group.flowbird.mpp.repository.BookMarkRepository;
import group.flowbird.mpp.repository.country.CountryRepository;
import group.flowbird.mpp.repository.country.CountryRepository_Factory;
import group.flowbird.mpp.repository.parkFacility.ParkFacilityMapper_Factory;
import group.flowbird.mpp.repository.parkFacility.ParkFacilityRepository;
import group.flowbird.mpp.repository.parkFacility.ParkFacilityRepository_Factory;
import group.flowbird.mpp.rest.interceptor.AuthInterceptor;
import group.flowbird.mpp.rest.interceptor.AuthInterceptor_MembersInjector;
import group.flowbird.mpp.services.ParkingSessionsService;
import group.flowbird.mpp.services.ParkingSessionsService_MembersInjector;
import group.flowbird.mpp.ticketActions.AbstractTicketActions;
import group.flowbird.mpp.ticketActions.AbstractTicketActions_MembersInjector;
import group.flowbird.mpp.translation.model.BaseAppCompatEditText;
import group.flowbird.mpp.translation.model.BaseAppCompatEditText_MembersInjector;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MButton_MembersInjector;
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.translation.model.MCheckBox_MembersInjector;
import group.flowbird.mpp.translation.model.MRadioButton;
import group.flowbird.mpp.translation.model.MRadioButton_MembersInjector;
import group.flowbird.mpp.translation.model.MSwitch;
import group.flowbird.mpp.translation.model.MSwitch_MembersInjector;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.translation.model.MTextView_MembersInjector;
import group.flowbird.mpp.utils.ParkFacilityProvider;
import group.flowbird.mpp.utils.ThreeDSecureChecker;
import group.flowbird.mpp.utils.ThreeDSecureChecker_MembersInjector;
import group.flowbird.mpp.validation.fieldsValidator.BusinessCustomerFormFieldsValidator;
import group.flowbird.mpp.validation.fieldsValidator.BusinessCustomerFormFieldsValidator_MembersInjector;
import group.flowbird.mpp.validation.inputLayout.MailInputLayoutValidator;
import group.flowbird.mpp.validation.inputLayout.MailInputLayoutValidator_MembersInjector;
import group.flowbird.mpp.viewModel.account.AccountInformationViewModel;
import group.flowbird.mpp.viewModel.account.AccountInformationViewModel_Factory;
import group.flowbird.mpp.viewModel.account.AccountNotificationViewModel;
import group.flowbird.mpp.viewModel.account.AccountNotificationViewModel_Factory;
import group.flowbird.mpp.viewModel.account.BaseThankYouViewModel;
import group.flowbird.mpp.viewModel.account.BaseThankYouViewModel_Factory;
import group.flowbird.mpp.viewModel.account.BillingAddressViewModel;
import group.flowbird.mpp.viewModel.account.BillingAddressViewModel_Factory;
import group.flowbird.mpp.viewModel.account.PaymentMethodsRecyclerViewModel;
import group.flowbird.mpp.viewModel.account.PaymentMethodsRecyclerViewModel_Factory;
import group.flowbird.mpp.viewModel.account.PaymentSectionViewModel;
import group.flowbird.mpp.viewModel.account.PaymentSectionViewModel_Factory;
import group.flowbird.mpp.viewModel.account.ThankYouViewModel;
import group.flowbird.mpp.viewModel.account.ThankYouViewModel_Factory;
import group.flowbird.mpp.viewModel.bookmark.BookmarkEditViewModel;
import group.flowbird.mpp.viewModel.bookmark.BookmarkEditViewModel_Factory;
import group.flowbird.mpp.viewModel.bookmark.BookmarkListViewModel;
import group.flowbird.mpp.viewModel.bookmark.BookmarkListViewModel_Factory;
import group.flowbird.mpp.viewModel.directDebit.AddDirectDebitViewModel;
import group.flowbird.mpp.viewModel.directDebit.AddDirectDebitViewModel_Factory;
import group.flowbird.mpp.viewModel.directDebit.DirectDebitAccountViewModel;
import group.flowbird.mpp.viewModel.directDebit.DirectDebitAccountViewModel_Factory;
import group.flowbird.mpp.viewModel.directDebit.PaymentStepViewModel;
import group.flowbird.mpp.viewModel.directDebit.PaymentStepViewModel_Factory;
import group.flowbird.mpp.viewModel.epurse.EPurseViewModel;
import group.flowbird.mpp.viewModel.epurse.EPurseViewModel_Factory;
import group.flowbird.mpp.viewModel.evPayments.EvCircularPaymentsViewModel;
import group.flowbird.mpp.viewModel.evPayments.EvCircularPaymentsViewModel_Factory;
import group.flowbird.mpp.viewModel.filter.MapFiltersViewModel;
import group.flowbird.mpp.viewModel.filter.MapFiltersViewModel_Factory;
import group.flowbird.mpp.viewModel.fines.FineSearchViewModel;
import group.flowbird.mpp.viewModel.fines.FineSearchViewModel_Factory;
import group.flowbird.mpp.viewModel.hs.HSEditCardViewModel;
import group.flowbird.mpp.viewModel.hs.HSEditCardViewModel_Factory;
import group.flowbird.mpp.viewModel.invoice.InvoiceAnnotationViewModel;
import group.flowbird.mpp.viewModel.invoice.InvoiceAnnotationViewModel_Factory;
import group.flowbird.mpp.viewModel.parkbee.ParkbeeStartSessionViewModel;
import group.flowbird.mpp.viewModel.parkbee.ParkbeeStartSessionViewModel_Factory;
import group.flowbird.mpp.viewModel.parkbee.ParkbeeStopSessionViewModel;
import group.flowbird.mpp.viewModel.parkbee.ParkbeeStopSessionViewModel_Factory;
import group.flowbird.mpp.viewModel.parkbee.PedestrianDoorSelectionViewModel;
import group.flowbird.mpp.viewModel.parkbee.PedestrianDoorSelectionViewModel_Factory;
import group.flowbird.mpp.viewModel.parkingmap.CircularPaymentViewModel;
import group.flowbird.mpp.viewModel.parkingmap.CircularPaymentViewModel_Factory;
import group.flowbird.mpp.viewModel.parkingmap.ParkingMapViewModel;
import group.flowbird.mpp.viewModel.parkingmap.ParkingMapViewModel_Factory;
import group.flowbird.mpp.viewModel.parkingmap.ParkingPayBySpaceViewModel;
import group.flowbird.mpp.viewModel.parkingmap.ParkingPayBySpaceViewModel_Factory;
import group.flowbird.mpp.viewModel.parkingmap.ProductListViewModel;
import group.flowbird.mpp.viewModel.parkingmap.ProductListViewModel_Factory;
import group.flowbird.mpp.viewModel.parkingmap.ProductViewModel;
import group.flowbird.mpp.viewModel.parkingmap.ProductViewModel_Factory;
import group.flowbird.mpp.viewModel.parkingmap.StatusListViewModel;
import group.flowbird.mpp.viewModel.parkingmap.StatusListViewModel_Factory;
import group.flowbird.mpp.viewModel.parkingmap.VarioflexViewModel;
import group.flowbird.mpp.viewModel.parkingmap.VarioflexViewModel_Factory;
import group.flowbird.mpp.viewModel.payment_summary.PayForParkingViewModel;
import group.flowbird.mpp.viewModel.payment_summary.PayForParkingViewModel_Factory;
import group.flowbird.mpp.viewModel.product_order.CartListViewModel;
import group.flowbird.mpp.viewModel.product_order.CartListViewModel_Factory;
import group.flowbird.mpp.viewModel.product_order.EditCartListViewModel;
import group.flowbird.mpp.viewModel.product_order.EditCartListViewModel_Factory;
import group.flowbird.mpp.viewModel.product_order.ParkingEligibilityViewModel;
import group.flowbird.mpp.viewModel.product_order.ParkingEligibilityViewModel_Factory;
import group.flowbird.mpp.viewModel.product_order.ProductOrderListViewModel;
import group.flowbird.mpp.viewModel.product_order.ProductOrderListViewModel_Factory;
import group.flowbird.mpp.viewModel.product_order.UpdateCartArticlesViewModel;
import group.flowbird.mpp.viewModel.product_order.UpdateCartArticlesViewModel_Factory;
import group.flowbird.mpp.viewModel.rateplan.RatePlanViewModel;
import group.flowbird.mpp.viewModel.rateplan.RatePlanViewModel_Factory;
import group.flowbird.mpp.viewModel.vehicle.AddPickVehicleListViewModel;
import group.flowbird.mpp.viewModel.vehicle.AddPickVehicleListViewModel_Factory;
import group.flowbird.mpp.viewModel.vehicle.AddVehicleViewModel;
import group.flowbird.mpp.viewModel.vehicle.AddVehicleViewModel_Factory;
import group.flowbird.mpp.viewModel.vehicle.EditVehicleListViewModel;
import group.flowbird.mpp.viewModel.vehicle.EditVehicleListViewModel_Factory;
import group.flowbird.mpp.viewModel.vehicle.UpdatePlateVehicleListViewModel;
import group.flowbird.mpp.viewModel.vehicle.UpdatePlateVehicleListViewModel_Factory;
import group.flowbird.mpp.viewModel.vehicle.VehicleListViewModel;
import group.flowbird.mpp.viewModel.vehicle.VehicleListViewModel_Factory;
import group.flowbird.mpp.viewModel.zone_code.ManualZoneEnterViewModel;
import group.flowbird.mpp.viewModel.zone_code.ManualZoneEnterViewModel_Factory;
import group.flowbird.mpp.views.BottomSheetControlsView;
import group.flowbird.mpp.views.BottomSheetControlsView_MembersInjector;
import group.flowbird.mpp.views.CustomBottomSheet;
import group.flowbird.mpp.views.CustomBottomSheet_MembersInjector;
import group.flowbird.mpp.views.DotLoadingView;
import group.flowbird.mpp.views.DotLoadingView_MembersInjector;
import group.flowbird.mpp.views.FiltersParkingTypeSwitch;
import group.flowbird.mpp.views.FiltersParkingTypeSwitch_MembersInjector;
import group.flowbird.mpp.views.MMaterialButton;
import group.flowbird.mpp.views.MMaterialButtonToggle;
import group.flowbird.mpp.views.MMaterialButtonToggle_MembersInjector;
import group.flowbird.mpp.views.MMaterialButton_MembersInjector;
import group.flowbird.mpp.views.Popup;
import group.flowbird.mpp.views.Popup_MembersInjector;
import group.flowbird.mpp.views.SwipeButton;
import group.flowbird.mpp.views.SwipeButton_MembersInjector;
import group.flowbird.mpp.views.TransactionNoteView;
import group.flowbird.mpp.views.TransactionNoteView_MembersInjector;
import group.flowbird.mpp.views.textInput.DatePickerInputField;
import group.flowbird.mpp.views.textInput.DatePickerInputField_MembersInjector;
import group.flowbird.mpp.views.viewFields.DetailField;
import group.flowbird.mpp.views.viewFields.DetailField_MembersInjector;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;
import group.flowbird.mpp.views.viewFields.MTextInputLayout_MembersInjector;
import group.flowbird.mpp.views.viewFields.StatePickInputEditText;
import group.flowbird.mpp.views.viewFields.StatePickInputEditText_MembersInjector;
import group.flowbird.mpp.whitebranding.FontManager;
import group.flowbird.mpp.whitebranding.internal.di.modules.DynamicUiModule;
import group.flowbird.mpp.whitebranding.internal.di.modules.DynamicUiModule_FontManager$whoosh_mplsparkingProdFactory;
import group.flowbird.mpp.whitebranding.internal.di.modules.DynamicUiModule_ProvideDynamicUiParamsManager$whoosh_mplsparkingProdFactory;
import group.flowbird.mpp.whitebranding.internal.di.modules.DynamicUiModule_ProvideResourceHelper$whoosh_mplsparkingProdFactory;
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter;
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter_Factory;
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter_MembersInjector;
import group.flowbird.mpp.whitebranding.ui.common.activities.DynamicUIActivity;
import group.flowbird.mpp.whitebranding.ui.common.activities.DynamicUIActivity_MembersInjector;
import group.flowbird.mpp.whitebranding.ui.common.fragments.DynamicUiFragment_MembersInjector;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.DynamicUiParamsDialogFragment;
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.DynamicUiParamsDialogFragment_MembersInjector;
import group.flowbird.mpp.widget.FlowbirdWidget;
import group.flowbird.mpp.widget.FlowbirdWidget_MembersInjector;
import group.flowbird.transit.delegate.ThirdPartyPurchaseViewBehavior;
import group.flowbird.transit.delegate.ThirdPartyPurchaseViewBehavior_MembersInjector;
import group.flowbird.transit.di.LordenoUrlInformationComponent;
import group.flowbird.transit.di.PriceInformationComponent;
import group.flowbird.transit.di.TransitDBModule;
import group.flowbird.transit.di.TransitDBModule_ProvideTransitDBFactory;
import group.flowbird.transit.di.TransitDBModule_ProvideTransitRepositoryFactory;
import group.flowbird.transit.di.TransitRepositoryModule;
import group.flowbird.transit.di.TransitRepositoryModule_ProvideLordenoProxyForGenerateFactory;
import group.flowbird.transit.di.TransitRepositoryModule_ProvideGenerateMediaIdFactory;
import group.flowbird.transit.di.TransitRepositoryModule_ProvideMediaHandlerFactory;
import group.flowbird.transit.di.TransitRepositoryModule_ProvideTicketingSdkConnectionFactory;
import group.flowbird.transit.di.TransitUtilModule;
import group.flowbird.transit.di.TransitUtilModule_ProvideTransitSharedPrefFactory;
import group.flowbird.transit.media.MediaHandler;
import group.flowbird.transit.repository.TransitDBRepository;
import group.flowbird.transit.utils.ISharedPreferencesTransit;
import group.flowbird.transit.viewmodel.AllTicketsTransitViewModel;
import group.flowbird.transit.viewmodel.BaseTicketingViewModel;
import group.flowbird.transit.viewmodel.BaseTicketingViewModel_MembersInjector;
import group.flowbird.transit.viewmodel.CityTransitViewModel;
import group.flowbird.transit.viewmodel.CityTransitViewModel_MembersInjector;
import group.flowbird.transit.viewmodel.CreateBasketViewModel;
import group.flowbird.transit.viewmodel.CreateBasketViewModel_MembersInjector;
import group.flowbird.transit.viewmodel.InactiveTicketDetailsViewModel;
import group.flowbird.transit.viewmodel.MediaHandlerViewModel;
import group.flowbird.transit.viewmodel.MediaHandlerViewModel_MembersInjector;
import group.flowbird.transit.viewmodel.PurchaseCategoryViewModel;
import group.flowbird.transit.viewmodel.PurchaseCategoryViewModel_MembersInjector;
import group.flowbird.transit.viewmodel.QrCodeViewModel;
import group.flowbird.transit.viewmodel.QrCodeViewModel_MembersInjector;
import group.flowbird.transit.viewmodel.StationViewModel;
import group.flowbird.transit.viewmodel.StationViewModel_MembersInjector;
import group.flowbird.transit.viewmodel.ThirdPartyCreditCardViewModel;
import group.flowbird.transit.viewmodel.TransitQrScannerViewModel;
import group.flowbird.transit.viewmodel.TransitQrScannerViewModel_MembersInjector;
import group.flowbird.transit.viewmodel.TransitTicketBuyPassCartViewModel;

/**
 * All state is public final fields assigned once in the constructor, so the provider graph cannot
 * change after construction, and scoped instances live as long as whatever holds this component.
 * The inject methods only read fields and call get(), so they may run in any order and any number
 * of times; a repeat call hands the same scoped objects to the target again. DoubleCheck uses
 * double-checked locking, so two threads making the first get() at once still end up with one
 * object.
 */
public final class DaggerFlowbirdComponent implements FlowbirdComponent {
  /**
   * Held as the plain object passed to the constructor, not through a provider. Every inject
   * method that sets SecureV2Params (the fragment family and the DIActivity family) hands out this
   * exact reference, and no method here replaces it, so a different value needs a new component.
   */
  public final SecureV2Params secureV2Params;

  /**
   * The Application passed to the constructor. The factories reach it through applicationProvider,
   * which wraps the same object, and not through this field.
   */
  public final Application application;

  /**
   * Self-reference handed to five of the subcomponent factories and injected into DIActivity and
   * its subtypes. As a field initializer it is set before the constructor body runs, so it already
   * holds this component when the providers are assigned.
   */
  public final DaggerFlowbirdComponent flowbirdComponent = this;

  /**
   * Wraps the Application as a Factory so it can be passed wherever a provider is expected. Its
   * get() returns that one object, so it needs no DoubleCheck. Nine providers in the constructor
   * read it: transit preferences, media id, proxy, ticketing connection, media handler, transit
   * database, main database, shared preferences and resource provider.
   */
  public final Factory applicationProvider;

  /**
   * Scoped transit preferences. The media handler's factory and the transit view models read the
   * same object. CityTransitViewModel and PurchaseCategoryViewModel receive it twice, once through
   * each of two injectors. DIActivity and its subtypes get it as their transit preferences.
   */
  public final Provider provideTransitSharedPrefProvider;

  /**
   * Scoped, and read only by the media handler's factory in the constructor; no inject method
   * hands it out directly.
   */
  public final Provider provideGenerateMediaIdProvider;

  /**
   * Scoped LordenoProxy, read in two places: the ticketing connection's factory in the constructor
   * and inject(QrCodeViewModel).
   */
  public final Provider provideLordenoProxyForGenerateProvider;

  /**
   * Scoped ticketing connection. Inject methods cast its object to the lordeno UI type and store
   * it under names such as proxy or ticketingProxy. Members called proxy in the transit view
   * models therefore hold this connection, not the LordenoProxy.
   */
  public final Provider provideTicketingSdkConnectionProvider;

  /**
   * Scoped media handler built from the Application, the transit preferences, the media id
   * provider and the ticketing connection. The transit view models (through
   * MediaHandlerViewModel's injector) and ThirdPartyPurchaseViewBehavior all receive this one
   * object.
   */
  public final Provider provideMediaHandlerProvider;

  /**
   * Scoped transit database made from the Application; only the transit repository's factory reads
   * it.
   */
  public final Provider provideTransitDBProvider;

  /**
   * Scoped transit repository wrapping the single transit database. It is handed to the
   * CreateBasketViewModel family as TransitDBRepository.
   */
  public final Provider provideTransitRepositoryProvider;

  /**
   * Scoped FlowbirdRepository from WhooshModule, and the most widely read provider here: 38 of the
   * 45 view model factories, the fragment and activity families and many helpers take it. Do not
   * confuse it with provideRepositoryProvider2, which comes from DBModule and yields a
   * FlowbirdDBRepository.
   */
  public final Provider provideRepositoryProvider;

  /**
   * Scoped FATrackManager from WhooshModule. It is shared by the application object, DIActivity
   * and its subtypes, AbstractTicketActions, DynamicUiParamsDialogFragment and
   * NavigationAppsDialog, so all of them hold one manager.
   */
  public final Provider provideFATrackManagerProvider;

  /**
   * Scoped FontManager from DynamicUiModule. Fragments get it through DynamicUiFragment's
   * injector, activities through DynamicUIActivity's injector, and text-bearing views through
   * their own injectors.
   */
  public final Provider fontManager$whoosh_mplsparkingProdProvider;

  /**
   * Scoped ResourceHelper from DynamicUiModule. It is shared by fragments, DIActivity and its
   * subtypes, FlowbirdWidget and ParkingSessionsService.
   */
  public final Provider provideResourceHelper$whoosh_mplsparkingProdProvider;

  /**
   * Scoped Play Core SplitInstallManager from WhooshModule. Only the fragment family receives it,
   * under the name moduleManager.
   */
  public final Provider provideSplitInstallManagerProvider;

  /**
   * Scoped main database made from the Application. Six repositories are built on it: bookmark,
   * the DBModule repository, payment methods, vehicle, country and park facility. They all share
   * this one database object.
   */
  public final Provider provideFlowbirdDBProvider;

  /**
   * Scoped BookMarkRepository over the main database. The fragment and DIActivity families receive
   * it, and both bookmark view model factories read it.
   */
  public final Provider provideBookmarkRepositoryProvider;

  /**
   * Scoped preferences object made from the Application. Its type is the app's own
   * SharedPreferences class from group.flowbird.mpp.data, not Android's.
   */
  public final Provider provideSharedPreferencesProvider;

  /**
   * Scoped FlowbirdDBRepository from DBModule over the main database. The numeric suffix only
   * separates it from provideRepositoryProvider, whose object is a FlowbirdRepository from
   * WhooshModule. The two names differ by one character, so the cast at each injection is the
   * reliable way to tell which one a target gets.
   */
  public final Provider provideRepositoryProvider2;

  /**
   * Fields typed as a view model's _Factory are not wrapped in DoubleCheck, so they cache nothing.
   * They are kept as fields because both the ViewModelFactory map and mapOfClassOfAndViewModel
   * read the same factory object.
   */
  public final BookmarkListViewModel_Factory bookmarkListViewModelProvider;

  /**
   * Scoped PaymentMethodsRepository built from the main database and FlowbirdRepository. It is
   * shared by the payment-related view model factories, the fragment family, and DIActivity and
   * its subtypes.
   */
  public final Provider providePaymentMethodsRepositoryProvider;

  public final BookmarkEditViewModel_Factory bookmarkEditViewModelProvider;

  /**
   * Scoped vehicle repository over the main database. No inject method hands it out. It reaches
   * code only through six view model factories: AddVehicle, VehicleList, EditVehicleList,
   * UpdatePlateVehicleList, AddPickVehicleList and Registration.
   */
  public final Provider provideVehicleRepositoryProvider;

  /**
   * Scoped DynamicUiParamsManager from DynamicUiModule. It is read by the activities, many custom
   * views, presenters and validators, the country repository, the parking interactor and several
   * view model factories.
   */
  public final Provider provideDynamicUiParamsManager$whoosh_mplsparkingProdProvider;

  public final AddVehicleViewModel_Factory addVehicleViewModelProvider;

  public final VehicleListViewModel_Factory vehicleListViewModelProvider;

  public final EditVehicleListViewModel_Factory editVehicleListViewModelProvider;

  public final UpdatePlateVehicleListViewModel_Factory updatePlateVehicleListViewModelProvider;

  public final AddPickVehicleListViewModel_Factory addPickVehicleListViewModelProvider;

  public final AccountNotificationViewModel_Factory accountNotificationViewModelProvider;

  /**
   * Scoped fine repository from RepositoryModule, with no other input. Only FineSearchViewModel's
   * factory reads it.
   */
  public final Provider fineRepositoryProvider;

  public final FineSearchViewModel_Factory fineSearchViewModelProvider;

  /**
   * Scoped CountryRepository. Its factory is the class's own CountryRepository_Factory rather than
   * a module method, and DoubleCheck is what makes it one shared instance. It is read by five view
   * model factories, the park facility repository, and the fragment and activity families.
   */
  public final Provider countryRepositoryProvider;

  /**
   * Unscoped tariff info mapper factory, stored because the parking repository's line passes it
   * twice. Sharing the factory does not share a mapper, since each get() on an unscoped factory
   * builds a new one.
   */
  public final TariffGeneralInfoMapper_Factory tariffGeneralInfoMapperProvider;

  /**
   * Scoped ParkingRepository that holds the mapper tree. The fragment family and the parking
   * interactor read it; DIActivity and its subtypes do not.
   */
  public final Provider parkingRepositoryProvider;

  /**
   * Scoped resource provider made from the Application. Only the parking interactor reads it.
   */
  public final Provider resourceProviderProvider;

  /**
   * Scoped ParkFacilityProvider from WhooshModule. The interactor, the park facility repository,
   * and both the fragment and activity families share it.
   */
  public final Provider provideParkFacilityProvider;

  /**
   * Unscoped interactor factory, so each get() builds a new interactor. Every one of those
   * interactors is built over the same scoped parking repository, FlowbirdRepository, resource
   * provider, params manager and park facility provider.
   */
  public final ParkingInteractorImpl_Factory parkingInteractorImplProvider;

  public final PayForParkingViewModel_Factory payForParkingViewModelProvider;

  public final ParkingMapViewModel_Factory parkingMapViewModelProvider;

  public final SavePaymentMethodViewModel_Factory savePaymentMethodViewModelProvider;

  public final MapFiltersViewModel_Factory mapFiltersViewModelProvider;

  /**
   * Scoped Parkbee repository shared by the start-session and stop-session view model factories,
   * so both view models see one object.
   */
  public final Provider parkbeeRepositoryProvider;

  public final ParkbeeStartSessionViewModel_Factory parkbeeStartSessionViewModelProvider;

  public final ParkbeeStopSessionViewModel_Factory parkbeeStopSessionViewModelProvider;

  /**
   * Scoped pedestrian repository; PedestrianDoorSelectionViewModel's factory is its only reader.
   */
  public final Provider pedestrianRepositoryProvider;

  public final PedestrianDoorSelectionViewModel_Factory pedestrianDoorSelectionViewModelProvider;

  /**
   * Scoped customer repository; InvoiceAnnotationViewModel's factory is its only reader.
   */
  public final Provider customerRepositoryProvider;

  public final InvoiceAnnotationViewModel_Factory invoiceAnnotationViewModelProvider;

  public final BillingAddressViewModel_Factory billingAddressViewModelProvider;

  public final PaymentMethodsRecyclerViewModel_Factory paymentMethodsRecyclerViewModelProvider;

  public final BaseThankYouViewModel_Factory baseThankYouViewModelProvider;

  public final ThankYouViewModel_Factory thankYouViewModelProvider;

  /**
   * Scoped cart repository shared by five view model factories: CartList, UpdateCartArticles,
   * ProductOrderList, EditCartList and ParkingEligibility.
   */
  public final Provider cartRepositoryProvider;

  public final CartListViewModel_Factory cartListViewModelProvider;

  public final UpdateCartArticlesViewModel_Factory updateCartArticlesViewModelProvider;

  public final ProductOrderListViewModel_Factory productOrderListViewModelProvider;

  public final EditCartListViewModel_Factory editCartListViewModelProvider;

  public final AddDirectDebitViewModel_Factory addDirectDebitViewModelProvider;

  public final DirectDebitAccountViewModel_Factory directDebitAccountViewModelProvider;

  public final PaymentStepViewModel_Factory paymentStepViewModelProvider;

  public final PaymentSectionViewModel_Factory paymentSectionViewModelProvider;

  public final PaymentTypeListViewModel_Factory paymentTypeListViewModelProvider;

  public final BillingAccountDetailsViewModel_Factory billingAccountDetailsViewModelProvider;

  public final EPurseViewModel_Factory ePurseViewModelProvider;

  /**
   * Scoped CredentialsKeeper from WhooshModule. RegistrationViewModel's factory, the fragment and
   * activity families, FingerprintAuthentic and AuthInterceptor all receive this one object.
   */
  public final Provider provideCredentialsKeeperProvider;

  public final RegistrationViewModel_Factory registrationViewModelProvider;

  public final ParkingPayBySpaceViewModel_Factory parkingPayBySpaceViewModelProvider;

  public final StatusListViewModel_Factory statusListViewModelProvider;

  public final VarioflexViewModel_Factory varioflexViewModelProvider;

  public final CircularPaymentViewModel_Factory circularPaymentViewModelProvider;

  public final ManualZoneEnterViewModel_Factory manualZoneEnterViewModelProvider;

  public final ProductViewModel_Factory productViewModelProvider;

  public final ProductListViewModel_Factory productListViewModelProvider;

  public final RatePlanViewModel_Factory ratePlanViewModelProvider;

  public final EvCircularPaymentsViewModel_Factory evCircularPaymentsViewModelProvider;

  public final ParkingEligibilityViewModel_Factory parkingEligibilityViewModelProvider;

  public final HSEditCardViewModel_Factory hSEditCardViewModelProvider;

  /**
   * Scoped ViewModelFactory over the 45-entry class-to-factory map. Every fragment and every
   * DIActivity-family activity therefore holds the same factory object, while the entries inside
   * its map are the unscoped view model factories.
   */
  public final Provider viewModelFactoryProvider;

  /**
   * Scoped park facility repository. The fragment and activity families receive it. It is assigned
   * last because it reads the country repository and the park facility provider.
   */
  public final Provider parkFacilityRepositoryProvider;

  /**
   * Takes eight module objects, the Application and SecureV2Params. Modules are kept only inside
   * the factories made from them, never in fields. The body builds providers and never calls
   * get(): DoubleCheck.provider only wraps a factory, so each module method first runs when an
   * inject method asks for its object, not during construction.
   */
  public DaggerFlowbirdComponent(final WhooshModule whooshModuleParam,
      final DynamicUiModule dynamicUiModuleParam, final DBModule dBModuleParam,
      final TransitRepositoryModule transitRepositoryModuleParam,
      final TransitDBModule transitDBModuleParam, final TransitUtilModule transitUtilModuleParam,
      final StateViewModelModule stateViewModuleParam,
      final RepositoryModule repositoryModuleParam, final Application applicationParam,
      final SecureV2Params secureV2ParamsParam) {
    this.secureV2Params = secureV2ParamsParam;
    this.application = applicationParam;
    // From here on, a provider has to be assigned below every provider it is built from. These are
    // blank final fields read by simple name, and Java's definite-assignment rule rejects such a
    // read before the assignment, so a bad reordering fails at compile time.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // Transit preferences, media id and proxy each need only their module and the Application, so
    // they come first. The ticketing connection and the media handler below read them.
    this.provideTransitSharedPrefProvider = DoubleCheck.provider(TransitUtilModule_ProvideTransitSharedPrefFactory.create(transitUtilModuleParam, applicationProvider));
    this.provideGenerateMediaIdProvider = DoubleCheck.provider(TransitRepositoryModule_ProvideGenerateMediaIdFactory.create(transitRepositoryModuleParam, applicationProvider));
    this.provideLordenoProxyForGenerateProvider = DoubleCheck.provider(TransitRepositoryModule_ProvideLordenoProxyForGenerateFactory.create(transitRepositoryModuleParam, applicationProvider));
    // The ticketing connection is given the scoped proxy provider. Because of that, the connection
    // and QrCodeViewModel end up with the same LordenoProxy instance.
    this.provideTicketingSdkConnectionProvider = DoubleCheck.provider(TransitRepositoryModule_ProvideTicketingSdkConnectionFactory.create(transitRepositoryModuleParam, applicationProvider, provideLordenoProxyForGenerateProvider));
    // Worked first call: if no transit object exists yet, get() here builds the transit
    // preferences and the media id, then the ticketing connection, which in turn pulls in the
    // proxy. Later calls, and later gets on those four providers, return the cached objects.
    this.provideMediaHandlerProvider = DoubleCheck.provider(TransitRepositoryModule_ProvideMediaHandlerFactory.create(transitRepositoryModuleParam, applicationProvider, provideTransitSharedPrefProvider, provideGenerateMediaIdProvider, provideTicketingSdkConnectionProvider));
    // The transit repository on the next line is built from this provider, so it wraps the one
    // scoped transit database.
    this.provideTransitDBProvider = DoubleCheck.provider(TransitDBModule_ProvideTransitDBFactory.create(transitDBModuleParam, applicationProvider));
    this.provideTransitRepositoryProvider = DoubleCheck.provider(TransitDBModule_ProvideTransitRepositoryFactory.create(transitDBModuleParam, provideTransitDBProvider));
    // This WhooshModule factory takes no Application, so whatever the repository needs must come
    // from the module instance. The FATrack manager, split install manager, park facility provider
    // and credentials keeper are built the same way, from the module alone.
    this.provideRepositoryProvider = DoubleCheck.provider(WhooshModule_ProvideRepositoryFactory.create(whooshModuleParam));
    this.provideFATrackManagerProvider = DoubleCheck.provider(WhooshModule_ProvideFATrackManagerFactory.create(whooshModuleParam));
    // The font manager, the resource helper and, further down, the params manager come from
    // DynamicUiModule alone, so their position is constrained only by their readers.
    this.fontManager$whoosh_mplsparkingProdProvider = DoubleCheck.provider(DynamicUiModule_FontManager$whoosh_mplsparkingProdFactory.create(dynamicUiModuleParam));
    this.provideResourceHelper$whoosh_mplsparkingProdProvider = DoubleCheck.provider(DynamicUiModule_ProvideResourceHelper$whoosh_mplsparkingProdFactory.create(dynamicUiModuleParam));
    this.provideSplitInstallManagerProvider = DoubleCheck.provider(WhooshModule_ProvideSplitInstallManagerFactory.create(whooshModuleParam));
    // Scoped so the six repositories built on it share one database object; it has to precede all
    // of them.
    this.provideFlowbirdDBProvider = DoubleCheck.provider(DBModule_ProvideFlowbirdDBFactory.create(dBModuleParam, applicationProvider));
    // Bookmark repository over the main database. The two bookmark view model factories right
    // below are its first readers.
    this.provideBookmarkRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideBookmarkRepositoryFactory.create(repositoryModuleParam, provideFlowbirdDBProvider));
    // Shared preferences need the Application and nothing else.
    this.provideSharedPreferencesProvider = DoubleCheck.provider(WhooshModule_ProvideSharedPreferencesFactory.create(whooshModuleParam, applicationProvider));
    // DBModule's repository, distinct from WhooshModule's provideRepositoryProvider despite the
    // similar name. Its object lands in members typed FlowbirdDBRepository.
    this.provideRepositoryProvider2 = DoubleCheck.provider(DBModule_ProvideRepositoryFactory.create(dBModuleParam, provideFlowbirdDBProvider));
    // View model factories are not wrapped in DoubleCheck, so two get() calls on one give two view
    // models, each built over the same scoped repositories.
    this.bookmarkListViewModelProvider = BookmarkListViewModel_Factory.create(provideBookmarkRepositoryProvider, provideRepositoryProvider);
    // Needs both the main database and FlowbirdRepository, so it sits below both. The bookmark
    // edit factory on the next line is its first reader.
    this.providePaymentMethodsRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidePaymentMethodsRepositoryFactory.create(repositoryModuleParam, provideFlowbirdDBProvider, provideRepositoryProvider));
    this.bookmarkEditViewModelProvider = BookmarkEditViewModel_Factory.create(provideBookmarkRepositoryProvider, provideRepositoryProvider, providePaymentMethodsRepositoryProvider);
    // The vehicle repository sits on the main database alone. The six vehicle and registration
    // view model factories below read it.
    this.provideVehicleRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideVehicleRepositoryFactory.create(repositoryModuleParam, provideFlowbirdDBProvider));
    // Must stay above the AddVehicleViewModel factory, the first line that reads it. The country
    // repository, the interactor, the map filters presenter and the registration factory below
    // read it too.
    this.provideDynamicUiParamsManager$whoosh_mplsparkingProdProvider = DoubleCheck.provider(DynamicUiModule_ProvideDynamicUiParamsManager$whoosh_mplsparkingProdFactory.create(dynamicUiModuleParam));
    // AddVehicleViewModel is the only vehicle factory that also reads the params manager; the
    // other four vehicle factories take the vehicle repository and FlowbirdRepository only.
    this.addVehicleViewModelProvider = AddVehicleViewModel_Factory.create(provideVehicleRepositoryProvider, provideRepositoryProvider, provideDynamicUiParamsManager$whoosh_mplsparkingProdProvider);
    this.vehicleListViewModelProvider = VehicleListViewModel_Factory.create(provideVehicleRepositoryProvider, provideRepositoryProvider);
    this.editVehicleListViewModelProvider = EditVehicleListViewModel_Factory.create(provideVehicleRepositoryProvider, provideRepositoryProvider);
    this.updatePlateVehicleListViewModelProvider = UpdatePlateVehicleListViewModel_Factory.create(provideVehicleRepositoryProvider, provideRepositoryProvider);
    this.addPickVehicleListViewModelProvider = AddPickVehicleListViewModel_Factory.create(provideVehicleRepositoryProvider, provideRepositoryProvider);
    this.accountNotificationViewModelProvider = AccountNotificationViewModel_Factory.create(provideRepositoryProvider);
    // The fine, Parkbee, pedestrian, customer and cart repositories come from RepositoryModule
    // alone. Their positions are fixed only by the view model factories that follow them.
    this.fineRepositoryProvider = DoubleCheck.provider(RepositoryModule_FineRepositoryFactory.create(repositoryModuleParam));
    this.fineSearchViewModelProvider = FineSearchViewModel_Factory.create(fineRepositoryProvider, provideRepositoryProvider);
    // Reads the main database, FlowbirdRepository and the params manager, all assigned above. It
    // is wrapped in DoubleCheck here, so it is one shared instance even though it comes from the
    // class's own factory.
    this.countryRepositoryProvider = DoubleCheck.provider(CountryRepository_Factory.create(provideFlowbirdDBProvider, provideRepositoryProvider, provideDynamicUiParamsManager$whoosh_mplsparkingProdProvider));
    // Factory tree for the parking mappers: TariffStepMapper goes into TariffGeneralInfoMapper.
    // The result is kept in a field because the next line uses it twice.
    this.tariffGeneralInfoMapperProvider = TariffGeneralInfoMapper_Factory.create(TariffStepMapper_Factory.create());
    // Worked first get(): the repository receives a ParkingOptionsMapper wrapping a
    // UserTypeMapper. That UserTypeMapper wraps a TariffGeneralInfoMapper and a ProductsMapper.
    // The repository also receives a second, separate TariffGeneralInfoMapper passed directly,
    // because the mapper factories are unscoped. DoubleCheck keeps the repository, so the tree is
    // built only once.
    this.parkingRepositoryProvider = DoubleCheck.provider(ParkingRepositoryImpl_Factory.create(ParkingOptionsMapper_Factory.create(UserTypeMapper_Factory.create(tariffGeneralInfoMapperProvider, ProductsMapper_Factory.create())), tariffGeneralInfoMapperProvider));
    // The resource provider and the park facility provider must both be assigned before the
    // interactor factory two lines down, which reads them.
    this.resourceProviderProvider = DoubleCheck.provider(ResourceProviderImpl_Factory.create(applicationProvider));
    this.provideParkFacilityProvider = DoubleCheck.provider(WhooshModule_ProvideParkFacilityProviderFactory.create(whooshModuleParam));
    // The interactor stays unscoped, so each parking view model gets its own interactor. The five
    // providers it is made from are scoped, so those interactors share the same repositories,
    // params manager and park facility provider.
    this.parkingInteractorImplProvider = ParkingInteractorImpl_Factory.create(parkingRepositoryProvider, provideRepositoryProvider, resourceProviderProvider, provideDynamicUiParamsManager$whoosh_mplsparkingProdProvider, provideParkFacilityProvider);
    // Reads five providers, including the country repository and the interactor. The interactor
    // factory is cast to javax.inject.Provider here and in each of the nine view model factories
    // that take it.
    this.payForParkingViewModelProvider = PayForParkingViewModel_Factory.create(provideRepositoryProvider, provideDynamicUiParamsManager$whoosh_mplsparkingProdProvider, providePaymentMethodsRepositoryProvider, countryRepositoryProvider, (javax.inject.Provider) parkingInteractorImplProvider);
    this.parkingMapViewModelProvider = ParkingMapViewModel_Factory.create(provideRepositoryProvider, (javax.inject.Provider) parkingInteractorImplProvider);
    this.savePaymentMethodViewModelProvider = SavePaymentMethodViewModel_Factory.create(provideRepositoryProvider, providePaymentMethodsRepositoryProvider, countryRepositoryProvider);
    // MapFilters gets an unscoped UiParamsPresenter factory rather than the params manager itself.
    // Each MapFiltersViewModel therefore gets a new presenter, all of them over the one scoped
    // params manager.
    this.mapFiltersViewModelProvider = MapFiltersViewModel_Factory.create(UiParamsPresenter_Factory.create(provideDynamicUiParamsManager$whoosh_mplsparkingProdProvider));
    // Shared by the two Parkbee factories that follow, so the start and stop view models work on
    // one repository.
    this.parkbeeRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideParkbeeRepositoryFactory.create(repositoryModuleParam));
    this.parkbeeStartSessionViewModelProvider = ParkbeeStartSessionViewModel_Factory.create(provideRepositoryProvider, parkbeeRepositoryProvider);
    this.parkbeeStopSessionViewModelProvider = ParkbeeStopSessionViewModel_Factory.create(provideRepositoryProvider, parkbeeRepositoryProvider);
    this.pedestrianRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidePedestrianRepositoryFactory.create(repositoryModuleParam));
    this.pedestrianDoorSelectionViewModelProvider = PedestrianDoorSelectionViewModel_Factory.create(pedestrianRepositoryProvider);
    this.customerRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideCustomerRepositoryFactory.create(repositoryModuleParam));
    this.invoiceAnnotationViewModelProvider = InvoiceAnnotationViewModel_Factory.create(customerRepositoryProvider);
    this.billingAddressViewModelProvider = BillingAddressViewModel_Factory.create(provideRepositoryProvider);
    this.paymentMethodsRecyclerViewModelProvider = PaymentMethodsRecyclerViewModel_Factory.create(provideRepositoryProvider, providePaymentMethodsRepositoryProvider);
    this.baseThankYouViewModelProvider = BaseThankYouViewModel_Factory.create(provideRepositoryProvider, providePaymentMethodsRepositoryProvider);
    this.thankYouViewModelProvider = ThankYouViewModel_Factory.create(provideRepositoryProvider, providePaymentMethodsRepositoryProvider);
    // The cart repository feeds four factories right after it, and ParkingEligibilityViewModel
    // near the end.
    this.cartRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideCartRepositoryFactory.create(repositoryModuleParam));
    this.cartListViewModelProvider = CartListViewModel_Factory.create(cartRepositoryProvider, provideRepositoryProvider);
    this.updateCartArticlesViewModelProvider = UpdateCartArticlesViewModel_Factory.create(cartRepositoryProvider, provideRepositoryProvider);
    this.productOrderListViewModelProvider = ProductOrderListViewModel_Factory.create(cartRepositoryProvider);
    this.editCartListViewModelProvider = EditCartListViewModel_Factory.create(cartRepositoryProvider, provideRepositoryProvider);
    this.addDirectDebitViewModelProvider = AddDirectDebitViewModel_Factory.create(provideRepositoryProvider, providePaymentMethodsRepositoryProvider, countryRepositoryProvider);
    this.directDebitAccountViewModelProvider = DirectDebitAccountViewModel_Factory.create(providePaymentMethodsRepositoryProvider);
    this.paymentStepViewModelProvider = PaymentStepViewModel_Factory.create(providePaymentMethodsRepositoryProvider, provideRepositoryProvider);
    this.paymentSectionViewModelProvider = PaymentSectionViewModel_Factory.create(provideRepositoryProvider);
    this.paymentTypeListViewModelProvider = PaymentTypeListViewModel_Factory.create(provideRepositoryProvider, countryRepositoryProvider);
    this.billingAccountDetailsViewModelProvider = BillingAccountDetailsViewModel_Factory.create(providePaymentMethodsRepositoryProvider);
    // The saved-state factory is created inline from StateViewModelModule and not wrapped in
    // DoubleCheck, so nothing caches its result. This is the only place stateViewModuleParam is
    // used.
    this.ePurseViewModelProvider = EPurseViewModel_Factory.create(provideRepositoryProvider, StateViewModelModule_ProvideSavedStateFactory.create(stateViewModuleParam), providePaymentMethodsRepositoryProvider);
    // Credentials keeper from WhooshModule alone. It must precede the registration factory, its
    // only reader among the view model factories.
    this.provideCredentialsKeeperProvider = DoubleCheck.provider(WhooshModule_ProvideCredentialsKeeperFactory.create(whooshModuleParam));
    // Registration reads five providers, among them the vehicle repository and the credentials
    // keeper, so it has to follow both.
    this.registrationViewModelProvider = RegistrationViewModel_Factory.create(provideRepositoryProvider, provideVehicleRepositoryProvider, provideCredentialsKeeperProvider, countryRepositoryProvider, provideDynamicUiParamsManager$whoosh_mplsparkingProdProvider);
    this.parkingPayBySpaceViewModelProvider = ParkingPayBySpaceViewModel_Factory.create(provideRepositoryProvider, (javax.inject.Provider) parkingInteractorImplProvider);
    this.statusListViewModelProvider = StatusListViewModel_Factory.create(provideRepositoryProvider, (javax.inject.Provider) parkingInteractorImplProvider);
    this.varioflexViewModelProvider = VarioflexViewModel_Factory.create(provideRepositoryProvider, (javax.inject.Provider) parkingInteractorImplProvider);
    this.circularPaymentViewModelProvider = CircularPaymentViewModel_Factory.create(provideRepositoryProvider, (javax.inject.Provider) parkingInteractorImplProvider);
    this.manualZoneEnterViewModelProvider = ManualZoneEnterViewModel_Factory.create(provideRepositoryProvider);
    this.productViewModelProvider = ProductViewModel_Factory.create(provideRepositoryProvider, (javax.inject.Provider) parkingInteractorImplProvider);
    this.productListViewModelProvider = ProductListViewModel_Factory.create(provideRepositoryProvider, (javax.inject.Provider) parkingInteractorImplProvider);
    this.ratePlanViewModelProvider = RatePlanViewModel_Factory.create(provideRepositoryProvider);
    this.evCircularPaymentsViewModelProvider = EvCircularPaymentsViewModel_Factory.create(provideRepositoryProvider, providePaymentMethodsRepositoryProvider, (javax.inject.Provider) parkingInteractorImplProvider);
    this.parkingEligibilityViewModelProvider = ParkingEligibilityViewModel_Factory.create(cartRepositoryProvider, provideRepositoryProvider);
    this.hSEditCardViewModelProvider = HSEditCardViewModel_Factory.create(provideRepositoryProvider);
    // Builds the 45-entry map from view model class to factory that sits behind the scoped
    // ViewModelFactory. The 45 matches the number of put calls, from BookmarkListViewModel to
    // HSEditCardViewModel. AccountInformationViewModel's factory takes no input and is created
    // inline. This list and the one in mapOfClassOfAndViewModel hold the same classes in the same
    // order, so a class present in only one would be reachable through one path but not the other.
    this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(MapProviderFactory.builder(45).put(BookmarkListViewModel.class, (Provider) bookmarkListViewModelProvider).put(BookmarkEditViewModel.class, (Provider) bookmarkEditViewModelProvider).put(AddVehicleViewModel.class, (Provider) addVehicleViewModelProvider).put(VehicleListViewModel.class, (Provider) vehicleListViewModelProvider).put(EditVehicleListViewModel.class, (Provider) editVehicleListViewModelProvider).put(UpdatePlateVehicleListViewModel.class, (Provider) updatePlateVehicleListViewModelProvider).put(AddPickVehicleListViewModel.class, (Provider) addPickVehicleListViewModelProvider).put(AccountNotificationViewModel.class, (Provider) accountNotificationViewModelProvider).put(AccountInformationViewModel.class, (Provider) AccountInformationViewModel_Factory.create()).put(FineSearchViewModel.class, (Provider) fineSearchViewModelProvider).put(PayForParkingViewModel.class, (Provider) payForParkingViewModelProvider).put(ParkingMapViewModel.class, (Provider) parkingMapViewModelProvider).put(SavePaymentMethodViewModel.class, (Provider) savePaymentMethodViewModelProvider).put(MapFiltersViewModel.class, (Provider) mapFiltersViewModelProvider).put(ParkbeeStartSessionViewModel.class, (Provider) parkbeeStartSessionViewModelProvider).put(ParkbeeStopSessionViewModel.class, (Provider) parkbeeStopSessionViewModelProvider).put(PedestrianDoorSelectionViewModel.class, (Provider) pedestrianDoorSelectionViewModelProvider).put(InvoiceAnnotationViewModel.class, (Provider) invoiceAnnotationViewModelProvider).put(BillingAddressViewModel.class, (Provider) billingAddressViewModelProvider).put(PaymentMethodsRecyclerViewModel.class, (Provider) paymentMethodsRecyclerViewModelProvider).put(BaseThankYouViewModel.class, (Provider) baseThankYouViewModelProvider).put(ThankYouViewModel.class, (Provider) thankYouViewModelProvider).put(CartListViewModel.class, (Provider) cartListViewModelProvider).put(UpdateCartArticlesViewModel.class, (Provider) updateCartArticlesViewModelProvider).put(ProductOrderListViewModel.class, (Provider) productOrderListViewModelProvider).put(EditCartListViewModel.class, (Provider) editCartListViewModelProvider).put(AddDirectDebitViewModel.class, (Provider) addDirectDebitViewModelProvider).put(DirectDebitAccountViewModel.class, (Provider) directDebitAccountViewModelProvider).put(PaymentStepViewModel.class, (Provider) paymentStepViewModelProvider).put(PaymentSectionViewModel.class, (Provider) paymentSectionViewModelProvider).put(PaymentTypeListViewModel.class, (Provider) paymentTypeListViewModelProvider).put(BillingAccountDetailsViewModel.class, (Provider) billingAccountDetailsViewModelProvider).put(EPurseViewModel.class, (Provider) ePurseViewModelProvider).put(RegistrationViewModel.class, (Provider) registrationViewModelProvider).put(ParkingPayBySpaceViewModel.class, (Provider) parkingPayBySpaceViewModelProvider).put(StatusListViewModel.class, (Provider) statusListViewModelProvider).put(VarioflexViewModel.class, (Provider) varioflexViewModelProvider).put(CircularPaymentViewModel.class, (Provider) circularPaymentViewModelProvider).put(ManualZoneEnterViewModel.class, (Provider) manualZoneEnterViewModelProvider).put(ProductViewModel.class, (Provider) productViewModelProvider).put(ProductListViewModel.class, (Provider) productListViewModelProvider).put(RatePlanViewModel.class, (Provider) ratePlanViewModelProvider).put(EvCircularPaymentsViewModel.class, (Provider) evCircularPaymentsViewModelProvider).put(ParkingEligibilityViewModel.class, (Provider) parkingEligibilityViewModelProvider).put(HSEditCardViewModel.class, (Provider) hSEditCardViewModelProvider).build()));
    // Comes last because it reads the country repository and the park facility provider. The
    // ParkFacilityMapper factory is unscoped and created inline, and no view model in the map
    // above reads this repository.
    this.parkFacilityRepositoryProvider = DoubleCheck.provider(ParkFacilityRepository_Factory.create(provideFlowbirdDBProvider, provideRepositoryProvider, ParkFacilityMapper_Factory.create(), countryRepositoryProvider, provideParkFacilityProvider));
  }

  // View model factories keyed by view model class, handed to the e-purse fragments.
  public final ImmutableMap mapOfClassOfAndViewModel() {
    // Builds a new ImmutableMap on each call, so the two e-purse injections each get their own
    // map, while its values are the same factory objects held in the fields.
    // AccountInformationViewModel_Factory.create() is called again each time. Guava's builder
    // throws IllegalArgumentException from build() when a key is put twice, so a duplicated class
    // here would fail at injection time rather than overwrite an entry.
    return ImmutableMap.builder().put(BookmarkListViewModel.class, bookmarkListViewModelProvider).put(BookmarkEditViewModel.class, bookmarkEditViewModelProvider).put(AddVehicleViewModel.class, addVehicleViewModelProvider).put(VehicleListViewModel.class, vehicleListViewModelProvider).put(EditVehicleListViewModel.class, editVehicleListViewModelProvider).put(UpdatePlateVehicleListViewModel.class, updatePlateVehicleListViewModelProvider).put(AddPickVehicleListViewModel.class, addPickVehicleListViewModelProvider).put(AccountNotificationViewModel.class, accountNotificationViewModelProvider).put(AccountInformationViewModel.class, AccountInformationViewModel_Factory.create()).put(FineSearchViewModel.class, fineSearchViewModelProvider).put(PayForParkingViewModel.class, payForParkingViewModelProvider).put(ParkingMapViewModel.class, parkingMapViewModelProvider).put(SavePaymentMethodViewModel.class, savePaymentMethodViewModelProvider).put(MapFiltersViewModel.class, mapFiltersViewModelProvider).put(ParkbeeStartSessionViewModel.class, parkbeeStartSessionViewModelProvider).put(ParkbeeStopSessionViewModel.class, parkbeeStopSessionViewModelProvider).put(PedestrianDoorSelectionViewModel.class, pedestrianDoorSelectionViewModelProvider).put(InvoiceAnnotationViewModel.class, invoiceAnnotationViewModelProvider).put(BillingAddressViewModel.class, billingAddressViewModelProvider).put(PaymentMethodsRecyclerViewModel.class, paymentMethodsRecyclerViewModelProvider).put(BaseThankYouViewModel.class, baseThankYouViewModelProvider).put(ThankYouViewModel.class, thankYouViewModelProvider).put(CartListViewModel.class, cartListViewModelProvider).put(UpdateCartArticlesViewModel.class, updateCartArticlesViewModelProvider).put(ProductOrderListViewModel.class, productOrderListViewModelProvider).put(EditCartListViewModel.class, editCartListViewModelProvider).put(AddDirectDebitViewModel.class, addDirectDebitViewModelProvider).put(DirectDebitAccountViewModel.class, directDebitAccountViewModelProvider).put(PaymentStepViewModel.class, paymentStepViewModelProvider).put(PaymentSectionViewModel.class, paymentSectionViewModelProvider).put(PaymentTypeListViewModel.class, paymentTypeListViewModelProvider).put(BillingAccountDetailsViewModel.class, billingAccountDetailsViewModelProvider).put(EPurseViewModel.class, ePurseViewModelProvider).put(RegistrationViewModel.class, registrationViewModelProvider).put(ParkingPayBySpaceViewModel.class, parkingPayBySpaceViewModelProvider).put(StatusListViewModel.class, statusListViewModelProvider).put(VarioflexViewModel.class, varioflexViewModelProvider).put(CircularPaymentViewModel.class, circularPaymentViewModelProvider).put(ManualZoneEnterViewModel.class, manualZoneEnterViewModelProvider).put(ProductViewModel.class, productViewModelProvider).put(ProductListViewModel.class, productListViewModelProvider).put(RatePlanViewModel.class, ratePlanViewModelProvider).put(EvCircularPaymentsViewModel.class, evCircularPaymentsViewModelProvider).put(ParkingEligibilityViewModel.class, parkingEligibilityViewModelProvider).put(HSEditCardViewModel.class, hSEditCardViewModelProvider).build();
  }

  /**
   * Each call returns a new factory object that holds this component; nothing is cached, so two
   * calls give two factories.
   */
  @Override
  public final TransitLoginComponent.Factory transitLoginComponent() {
    return new TransitLoginComponentFactory(flowbirdComponent);
  }

  /**
   * Same pattern for price information: a fresh factory per call, carrying this component.
   */
  @Override
  public final PriceInformationComponent.Factory priceInformationComponent() {
    return new PriceInformationComponentFactory(flowbirdComponent);
  }

  /**
   * The factory class is UrlInformationComponentFactory while the interface is
   * LordenoUrlInformationComponent.Factory. Like the others, it receives this component.
   */
  @Override
  public final LordenoUrlInformationComponent.Factory lordenoUrlInformation() {
    return new UrlInformationComponentFactory(flowbirdComponent);
  }

  /**
   * The only subcomponent factory constructed without this component, so its constructor is handed
   * none of the providers held here.
   */
  @Override
  public final TransitUrlHandlerComponent.Factory transitUrlClickHandlerComponent() {
    return new TransitUrlHandlerComponentFactory();
  }

  /**
   * A fresh factory per call for TransitPosProviderComponent, carrying this component.
   */
  @Override
  public final TransitPosProviderComponent.Factory transitPosProviderComponent() {
    return new TransitPosProviderComponentFactory(flowbirdComponent);
  }

  /**
   * A fresh factory per call for TransitAccessibilityComponent, carrying this component.
   */
  @Override
  public final TransitAccessibilityComponent.Factory transitAccessibilityComponent() {
    return new TransitAccessibilityComponentFactory(flowbirdComponent);
  }

  /**
   * The application object gets the scoped FATrackManager. The same instance later reaches
   * DIActivity and its subtypes, AbstractTicketActions and the two dialogs that take one, so they
   * all use one manager.
   */
  @Override
  public final void inject(final ApplicationParkeon app) {
    ApplicationParkeon_MembersInjector.injectTrackManager(app, (FATrackManager) provideFATrackManagerProvider.get());
  }

  @Override
  public final void inject(FATrackManager faTrackManager) {
  }

  @Override
  public final void inject(final FlowbirdMonitor flowbirdMonitor) {
  }

  @Override
  public final void inject(final Caller caller) {
  }

  @Override
  public final void inject(MapFiltersViewModel mapFiltersViewModel) {
  }

  @Override
  public final void inject(ParkbeeStartSessionViewModel parkbeeStartSessionViewModel) {
  }

  @Override
  public final void inject(ParkbeeStopSessionViewModel parkbeeStopSessionViewModel) {
  }

  @Override
  public final void inject(EPurseViewModel ePurseViewModel) {
  }

  /**
   * Sets only the media handler. On a fresh component, this get() is what first builds the transit
   * preferences, media id, proxy and ticketing connection behind it.
   */
  @Override
  public final void inject(MediaHandlerViewModel mediaHandlerViewModel) {
    MediaHandlerViewModel_MembersInjector.injectMediaHandler(mediaHandlerViewModel, (MediaHandler) provideMediaHandlerProvider.get());
  }

  /**
   * MediaHandlerViewModel's injector runs first, then CreateBasketViewModel's four calls. This
   * works because the target is also accepted as a MediaHandlerViewModel. All five values come
   * from scoped providers, so each CreateBasketViewModel shares them with the other transit view
   * models.
   */
  @Override
  public final void inject(final CreateBasketViewModel createBasketViewModel) {
    MediaHandlerViewModel_MembersInjector.injectMediaHandler(createBasketViewModel, (MediaHandler) provideMediaHandlerProvider.get());
    // Named proxy, but filled from the ticketing connection cast to UI.
    CreateBasketViewModel_MembersInjector.injectProxy(createBasketViewModel, (UI) provideTicketingSdkConnectionProvider.get());
    CreateBasketViewModel_MembersInjector.injectPreferencesTransit(createBasketViewModel, (ISharedPreferencesTransit) provideTransitSharedPrefProvider.get());
    CreateBasketViewModel_MembersInjector.injectTransitDBRepository(createBasketViewModel, (TransitDBRepository) provideTransitRepositoryProvider.get());
    CreateBasketViewModel_MembersInjector.injectFlowbirdRepository(createBasketViewModel, (FlowbirdRepository) provideRepositoryProvider.get());
  }

  /**
   * Mirrors inject(CreateBasketViewModel) call for call, through the CreateBasketViewModel and
   * MediaHandlerViewModel injectors, so nothing specific to this type is set here.
   */
  @Override
  public final void inject(final TransitTicketBuyPassCartViewModel transitTicketBuyPassCartViewModel) {
    MediaHandlerViewModel_MembersInjector.injectMediaHandler(transitTicketBuyPassCartViewModel, (MediaHandler) provideMediaHandlerProvider.get());
    CreateBasketViewModel_MembersInjector.injectProxy(transitTicketBuyPassCartViewModel, (UI) provideTicketingSdkConnectionProvider.get());
    CreateBasketViewModel_MembersInjector.injectPreferencesTransit(transitTicketBuyPassCartViewModel, (ISharedPreferencesTransit) provideTransitSharedPrefProvider.get());
    CreateBasketViewModel_MembersInjector.injectTransitDBRepository(transitTicketBuyPassCartViewModel, (TransitDBRepository) provideTransitRepositoryProvider.get());
    CreateBasketViewModel_MembersInjector.injectFlowbirdRepository(transitTicketBuyPassCartViewModel, (FlowbirdRepository) provideRepositoryProvider.get());
  }

  /**
   * The five CreateBasketViewModel members, plus a sixth from this type's own injector. The
   * preferences set by that sixth call and by injectPreferencesTransit are the same scoped object,
   * since both come from provideTransitSharedPrefProvider.
   */
  @Override
  public final void inject(final CityTransitViewModel cityTransitViewModel) {
    MediaHandlerViewModel_MembersInjector.injectMediaHandler(cityTransitViewModel, (MediaHandler) provideMediaHandlerProvider.get());
    CreateBasketViewModel_MembersInjector.injectProxy(cityTransitViewModel, (UI) provideTicketingSdkConnectionProvider.get());
    CreateBasketViewModel_MembersInjector.injectPreferencesTransit(cityTransitViewModel, (ISharedPreferencesTransit) provideTransitSharedPrefProvider.get());
    CreateBasketViewModel_MembersInjector.injectTransitDBRepository(cityTransitViewModel, (TransitDBRepository) provideTransitRepositoryProvider.get());
    CreateBasketViewModel_MembersInjector.injectFlowbirdRepository(cityTransitViewModel, (FlowbirdRepository) provideRepositoryProvider.get());
    CityTransitViewModel_MembersInjector.injectPreferences(cityTransitViewModel, (ISharedPreferencesTransit) provideTransitSharedPrefProvider.get());
  }

  /**
   * Same six-step shape as inject(CityTransitViewModel): the PurchaseCategoryViewModel preferences
   * member and preferencesTransit end up pointing at one object.
   */
  @Override
  public final void inject(final PurchaseCategoryViewModel purchaseCategoryViewModel) {
    MediaHandlerViewModel_MembersInjector.injectMediaHandler(purchaseCategoryViewModel, (MediaHandler) provideMediaHandlerProvider.get());
    CreateBasketViewModel_MembersInjector.injectProxy(purchaseCategoryViewModel, (UI) provideTicketingSdkConnectionProvider.get());
    CreateBasketViewModel_MembersInjector.injectPreferencesTransit(purchaseCategoryViewModel, (ISharedPreferencesTransit) provideTransitSharedPrefProvider.get());
    CreateBasketViewModel_MembersInjector.injectTransitDBRepository(purchaseCategoryViewModel, (TransitDBRepository) provideTransitRepositoryProvider.get());
    CreateBasketViewModel_MembersInjector.injectFlowbirdRepository(purchaseCategoryViewModel, (FlowbirdRepository) provideRepositoryProvider.get());
    PurchaseCategoryViewModel_MembersInjector.injectPreferences(purchaseCategoryViewModel, (ISharedPreferencesTransit) provideTransitSharedPrefProvider.get());
  }

  /**
   * Only the inherited CreateBasketViewModel members; no AllTicketsTransitViewModel injector is
   * called.
   */
  @Override
  public final void inject(final AllTicketsTransitViewModel allTicketsTransitViewModel) {
    MediaHandlerViewModel_MembersInjector.injectMediaHandler(allTicketsTransitViewModel, (MediaHandler) provideMediaHandlerProvider.get());
    CreateBasketViewModel_MembersInjector.injectProxy(allTicketsTransitViewModel, (UI) provideTicketingSdkConnectionProvider.get());
    CreateBasketViewModel_MembersInjector.injectPreferencesTransit(allTicketsTransitViewModel, (ISharedPreferencesTransit) provideTransitSharedPrefProvider.get());
    CreateBasketViewModel_MembersInjector.injectTransitDBRepository(allTicketsTransitViewModel, (TransitDBRepository) provideTransitRepositoryProvider.get());
    CreateBasketViewModel_MembersInjector.injectFlowbirdRepository(allTicketsTransitViewModel, (FlowbirdRepository) provideRepositoryProvider.get());
  }

  /**
   * Six members: the five shared with CreateBasketViewModel and, last, the LordenoProxy. The proxy
   * member and lordenoProxyForGenerateQrCode come from different providers and are cast to
   * different types, UI and LordenoProxy.
   */
  @Override
  public final void inject(final QrCodeViewModel qrCodeViewModel) {
    MediaHandlerViewModel_MembersInjector.injectMediaHandler(qrCodeViewModel, (MediaHandler) provideMediaHandlerProvider.get());
    CreateBasketViewModel_MembersInjector.injectProxy(qrCodeViewModel, (UI) provideTicketingSdkConnectionProvider.get());
    CreateBasketViewModel_MembersInjector.injectPreferencesTransit(qrCodeViewModel, (ISharedPreferencesTransit) provideTransitSharedPrefProvider.get());
    CreateBasketViewModel_MembersInjector.injectTransitDBRepository(qrCodeViewModel, (TransitDBRepository) provideTransitRepositoryProvider.get());
    CreateBasketViewModel_MembersInjector.injectFlowbirdRepository(qrCodeViewModel, (FlowbirdRepository) provideRepositoryProvider.get());
    // This is the same LordenoProxy instance the ticketing connection was built with.
    QrCodeViewModel_MembersInjector.injectLordenoProxyForGenerateQrCode(qrCodeViewModel, (LordenoProxy) provideLordenoProxyForGenerateProvider.get());
  }

  /**
   * Only the inherited five; like AllTicketsTransitViewModel, it gets nothing of its own here.
   */
  @Override
  public final void inject(final InactiveTicketDetailsViewModel inactiveTicketDetailsViewModel) {
    MediaHandlerViewModel_MembersInjector.injectMediaHandler(inactiveTicketDetailsViewModel, (MediaHandler) provideMediaHandlerProvider.get());
    CreateBasketViewModel_MembersInjector.injectProxy(inactiveTicketDetailsViewModel, (UI) provideTicketingSdkConnectionProvider.get());
    CreateBasketViewModel_MembersInjector.injectPreferencesTransit(inactiveTicketDetailsViewModel, (ISharedPreferencesTransit) provideTransitSharedPrefProvider.get());
    CreateBasketViewModel_MembersInjector.injectTransitDBRepository(inactiveTicketDetailsViewModel, (TransitDBRepository) provideTransitRepositoryProvider.get());
    CreateBasketViewModel_MembersInjector.injectFlowbirdRepository(inactiveTicketDetailsViewModel, (FlowbirdRepository) provideRepositoryProvider.get());
  }

  /**
   * Just the ticketing connection, through StationViewModel's own injector. This target gets no
   * media handler, preferences or repositories here.
   */
  @Override
  public final void inject(StationViewModel stationViewModel) {
    StationViewModel_MembersInjector.injectProxy(stationViewModel, (UI) provideTicketingSdkConnectionProvider.get());
  }

  /**
   * The same single member as StationViewModel, through TransitQrScannerViewModel's injector.
   */
  @Override
  public final void inject(final TransitQrScannerViewModel transitQrScannerViewModel) {
    TransitQrScannerViewModel_MembersInjector.injectProxy(transitQrScannerViewModel, (UI) provideTicketingSdkConnectionProvider.get());
  }

  /**
   * The five CreateBasketViewModel members again, so this view model sees the same connection,
   * preferences and repositories as the basket view models.
   */
  @Override
  public final void inject(final ThirdPartyCreditCardViewModel thirdPartyCreditCardViewModel) {
    MediaHandlerViewModel_MembersInjector.injectMediaHandler(thirdPartyCreditCardViewModel, (MediaHandler) provideMediaHandlerProvider.get());
    CreateBasketViewModel_MembersInjector.injectProxy(thirdPartyCreditCardViewModel, (UI) provideTicketingSdkConnectionProvider.get());
    CreateBasketViewModel_MembersInjector.injectPreferencesTransit(thirdPartyCreditCardViewModel, (ISharedPreferencesTransit) provideTransitSharedPrefProvider.get());
    CreateBasketViewModel_MembersInjector.injectTransitDBRepository(thirdPartyCreditCardViewModel, (TransitDBRepository) provideTransitRepositoryProvider.get());
    CreateBasketViewModel_MembersInjector.injectFlowbirdRepository(thirdPartyCreditCardViewModel, (FlowbirdRepository) provideRepositoryProvider.get());
  }

  /**
   * Connection first, then media handler, the reverse of the view models; with scoped providers
   * the order does not change which objects arrive. On a fresh component the first call builds the
   * proxy and the connection, and the media handler's get() then reuses that connection.
   */
  @Override
  public final void inject(final ThirdPartyPurchaseViewBehavior thirdPartyPurchaseViewBehavior) {
    ThirdPartyPurchaseViewBehavior_MembersInjector.injectProxy(thirdPartyPurchaseViewBehavior, (UI) provideTicketingSdkConnectionProvider.get());
    ThirdPartyPurchaseViewBehavior_MembersInjector.injectMediaHandler(thirdPartyPurchaseViewBehavior, (MediaHandler) provideMediaHandlerProvider.get());
  }

  /**
   * Sets only ticketingProxy, which is again the scoped connection cast to UI.
   */
  @Override
  public final void inject(BaseTicketingViewModel baseTicketingViewModel) {
    BaseTicketingViewModel_MembersInjector.injectTicketingProxy(baseTicketingViewModel, (UI) provideTicketingSdkConnectionProvider.get());
  }

  /**
   * Fifteen members for the base fragment type: one through DynamicUiFragment's injector and
   * fourteen through AbstractFragment's. Each fragment method below repeats these fifteen calls on
   * its own, in this order, rather than calling this method.
   */
  @Override
  public final void inject(AbstractFragment dynamicUiFragment) {
    // The font manager is the only member set through DynamicUiFragment's injector; the other
    // fourteen go through AbstractFragment's.
    DynamicUiFragment_MembersInjector.injectFontManager(dynamicUiFragment, (FontManager) fontManager$whoosh_mplsparkingProdProvider.get());
    AbstractFragment_MembersInjector.injectResourceHelper(dynamicUiFragment, (ResourceHelper) provideResourceHelper$whoosh_mplsparkingProdProvider.get());
    // The Play Core split install manager is stored under the name moduleManager.
    AbstractFragment_MembersInjector.injectModuleManager(dynamicUiFragment, (SplitInstallManager) provideSplitInstallManagerProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdRepository(dynamicUiFragment, (FlowbirdRepository) provideRepositoryProvider.get());
    // Worked cold start: if this is the first request on the component, this get() first builds
    // the main database and then the bookmark repository. The DBModule repository two calls later
    // reuses that database.
    AbstractFragment_MembersInjector.injectBookmarkRepository(dynamicUiFragment, (BookMarkRepository) provideBookmarkRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectSharedPreferences(dynamicUiFragment, (SharedPreferences) provideSharedPreferencesProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdDBRepository(dynamicUiFragment, (FlowbirdDBRepository) provideRepositoryProvider2.get());
    // Handed over directly, without a provider, so every fragment shares the one SecureV2Params
    // given to the constructor.
    AbstractFragment_MembersInjector.injectSecureV2Params(dynamicUiFragment, secureV2Params);
    // The ViewModelFactory is built over providers, not view models: each entry in its map is one
    // of the unscoped factories from the constructor.
    AbstractFragment_MembersInjector.injectViewModelFactory(dynamicUiFragment, (ViewModelFactory) viewModelFactoryProvider.get());
    AbstractFragment_MembersInjector.injectCredentialsKeeper(dynamicUiFragment, (CredentialsKeeper) provideCredentialsKeeperProvider.get());
    AbstractFragment_MembersInjector.injectCountryRepository(dynamicUiFragment, (CountryRepository) countryRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectPaymentMethodsRep(dynamicUiFragment, (PaymentMethodsRepository) providePaymentMethodsRepositoryProvider.get());
    // Worked first get(): builds the park facility repository from the main database,
    // FlowbirdRepository, a new ParkFacilityMapper, the country repository and the park facility
    // provider. The country repository was already built by the injectCountryRepository call
    // above, so it is reused.
    AbstractFragment_MembersInjector.injectParkFacilityRepository(dynamicUiFragment, (ParkFacilityRepository) parkFacilityRepositoryProvider.get());
    // Fragments get the ParkingRepository directly; the DIActivity family does not.
    AbstractFragment_MembersInjector.injectParkingRepository(dynamicUiFragment, (ParkingRepository) parkingRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityProvider(dynamicUiFragment, (ParkFacilityProvider) provideParkFacilityProvider.get());
  }

  /**
   * Two members only, the params manager and the font manager. They are the same scoped objects
   * the fragments and custom views receive.
   */
  @Override
  public final void inject(DynamicUIActivity dynamicUIActivity) {
    DynamicUIActivity_MembersInjector.injectDynamicUiParamsManager(dynamicUIActivity, (DynamicUiParamsManager) provideDynamicUiParamsManager$whoosh_mplsparkingProdProvider.get());
    DynamicUIActivity_MembersInjector.injectFontManager(dynamicUIActivity, (FontManager) fontManager$whoosh_mplsparkingProdProvider.get());
  }

  /**
   * Seventeen members: two through DynamicUIActivity's injector, then fifteen through
   * DIActivity's. Compared with the fragment set, it lacks the split install manager and the
   * parking repository. It adds the params manager, the FATrackManager, the component itself and
   * the transit preferences.
   */
  @Override
  public final void inject(DIActivity diActivity) {
    DynamicUIActivity_MembersInjector.injectDynamicUiParamsManager(diActivity, (DynamicUiParamsManager) provideDynamicUiParamsManager$whoosh_mplsparkingProdProvider.get());
    DynamicUIActivity_MembersInjector.injectFontManager(diActivity, (FontManager) fontManager$whoosh_mplsparkingProdProvider.get());
    DIActivity_MembersInjector.injectResourceHelper(diActivity, (ResourceHelper) provideResourceHelper$whoosh_mplsparkingProdProvider.get());
    DIActivity_MembersInjector.injectFaTrackManager(diActivity, (FATrackManager) provideFATrackManagerProvider.get());
    DIActivity_MembersInjector.injectSharedPreferences(diActivity, (SharedPreferences) provideSharedPreferencesProvider.get());
    DIActivity_MembersInjector.injectParkFacilityProvider(diActivity, (ParkFacilityProvider) provideParkFacilityProvider.get());
    DIActivity_MembersInjector.injectFlowbirdRepository(diActivity, (FlowbirdRepository) provideRepositoryProvider.get());
    DIActivity_MembersInjector.injectFlowbirdDBRepository(diActivity, (FlowbirdDBRepository) provideRepositoryProvider2.get());
    // Same SecureV2Params reference the fragments hold, taken from the field rather than a
    // provider.
    DIActivity_MembersInjector.injectSecureV2Params(diActivity, secureV2Params);
    DIActivity_MembersInjector.injectCredentialsKeeper(diActivity, (CredentialsKeeper) provideCredentialsKeeperProvider.get());
    DIActivity_MembersInjector.injectCountryRepository(diActivity, (CountryRepository) countryRepositoryProvider.get());
    DIActivity_MembersInjector.injectPaymentMethodsRep(diActivity, (PaymentMethodsRepository) providePaymentMethodsRepositoryProvider.get());
    DIActivity_MembersInjector.injectParkFacilityRepository(diActivity, (ParkFacilityRepository) parkFacilityRepositoryProvider.get());
    DIActivity_MembersInjector.injectBookmarkRepository(diActivity, (BookMarkRepository) provideBookmarkRepositoryProvider.get());
    // The activity receives this component itself, which gives it the subcomponent factories and
    // inject methods declared on FlowbirdComponent.
    DIActivity_MembersInjector.injectFlowbirdComponent(diActivity, flowbirdComponent);
    DIActivity_MembersInjector.injectViewModelFactory(diActivity, (ViewModelFactory) viewModelFactoryProvider.get());
    DIActivity_MembersInjector.injectTransitPreferences(diActivity, (ISharedPreferencesTransit) provideTransitSharedPrefProvider.get());
  }

  /**
   * The same seventeen calls as inject(DIActivity), through the DIActivity and DynamicUIActivity
   * injectors, so an AuthenticatedActivity gets nothing beyond what any DIActivity gets.
   */
  @Override
  public final void inject(AuthenticatedActivity authenticatedActivity) {
    DynamicUIActivity_MembersInjector.injectDynamicUiParamsManager(authenticatedActivity, (DynamicUiParamsManager) provideDynamicUiParamsManager$whoosh_mplsparkingProdProvider.get());
    DynamicUIActivity_MembersInjector.injectFontManager(authenticatedActivity, (FontManager) fontManager$whoosh_mplsparkingProdProvider.get());
    DIActivity_MembersInjector.injectResourceHelper(authenticatedActivity, (ResourceHelper) provideResourceHelper$whoosh_mplsparkingProdProvider.get());
    DIActivity_MembersInjector.injectFaTrackManager(authenticatedActivity, (FATrackManager) provideFATrackManagerProvider.get());
    DIActivity_MembersInjector.injectSharedPreferences(authenticatedActivity, (SharedPreferences) provideSharedPreferencesProvider.get());
    DIActivity_MembersInjector.injectParkFacilityProvider(authenticatedActivity, (ParkFacilityProvider) provideParkFacilityProvider.get());
    DIActivity_MembersInjector.injectFlowbirdRepository(authenticatedActivity, (FlowbirdRepository) provideRepositoryProvider.get());
    DIActivity_MembersInjector.injectFlowbirdDBRepository(authenticatedActivity, (FlowbirdDBRepository) provideRepositoryProvider2.get());
    DIActivity_MembersInjector.injectSecureV2Params(authenticatedActivity, secureV2Params);
    DIActivity_MembersInjector.injectCredentialsKeeper(authenticatedActivity, (CredentialsKeeper) provideCredentialsKeeperProvider.get());
    DIActivity_MembersInjector.injectCountryRepository(authenticatedActivity, (CountryRepository) countryRepositoryProvider.get());
    DIActivity_MembersInjector.injectPaymentMethodsRep(authenticatedActivity, (PaymentMethodsRepository) providePaymentMethodsRepositoryProvider.get());
    DIActivity_MembersInjector.injectParkFacilityRepository(authenticatedActivity, (ParkFacilityRepository) parkFacilityRepositoryProvider.get());
    DIActivity_MembersInjector.injectBookmarkRepository(authenticatedActivity, (BookMarkRepository) provideBookmarkRepositoryProvider.get());
    DIActivity_MembersInjector.injectFlowbirdComponent(authenticatedActivity, flowbirdComponent);
    DIActivity_MembersInjector.injectViewModelFactory(authenticatedActivity, (ViewModelFactory) viewModelFactoryProvider.get());
    DIActivity_MembersInjector.injectTransitPreferences(authenticatedActivity, (ISharedPreferencesTransit) provideTransitSharedPrefProvider.get());
  }

  /**
   * Again the DIActivity set of seventeen; BaseOverlayTutorialActivity receives no member of its
   * own from this method.
   */
  @Override
  public final void inject(BaseOverlayTutorialActivity baseOverlayTutorialActivity) {
    DynamicUIActivity_MembersInjector.injectDynamicUiParamsManager(baseOverlayTutorialActivity, (DynamicUiParamsManager) provideDynamicUiParamsManager$whoosh_mplsparkingProdProvider.get());
    DynamicUIActivity_MembersInjector.injectFontManager(baseOverlayTutorialActivity, (FontManager) fontManager$whoosh_mplsparkingProdProvider.get());
    DIActivity_MembersInjector.injectResourceHelper(baseOverlayTutorialActivity, (ResourceHelper) provideResourceHelper$whoosh_mplsparkingProdProvider.get());
    DIActivity_MembersInjector.injectFaTrackManager(baseOverlayTutorialActivity, (FATrackManager) provideFATrackManagerProvider.get());
    DIActivity_MembersInjector.injectSharedPreferences(baseOverlayTutorialActivity, (SharedPreferences) provideSharedPreferencesProvider.get());
    DIActivity_MembersInjector.injectParkFacilityProvider(baseOverlayTutorialActivity, (ParkFacilityProvider) provideParkFacilityProvider.get());
    DIActivity_MembersInjector.injectFlowbirdRepository(baseOverlayTutorialActivity, (FlowbirdRepository) provideRepositoryProvider.get());
    DIActivity_MembersInjector.injectFlowbirdDBRepository(baseOverlayTutorialActivity, (FlowbirdDBRepository) provideRepositoryProvider2.get());
    DIActivity_MembersInjector.injectSecureV2Params(baseOverlayTutorialActivity, secureV2Params);
    DIActivity_MembersInjector.injectCredentialsKeeper(baseOverlayTutorialActivity, (CredentialsKeeper) provideCredentialsKeeperProvider.get());
    DIActivity_MembersInjector.injectCountryRepository(baseOverlayTutorialActivity, (CountryRepository) countryRepositoryProvider.get());
    DIActivity_MembersInjector.injectPaymentMethodsRep(baseOverlayTutorialActivity, (PaymentMethodsRepository) providePaymentMethodsRepositoryProvider.get());
    DIActivity_MembersInjector.injectParkFacilityRepository(baseOverlayTutorialActivity, (ParkFacilityRepository) parkFacilityRepositoryProvider.get());
    DIActivity_MembersInjector.injectBookmarkRepository(baseOverlayTutorialActivity, (BookMarkRepository) provideBookmarkRepositoryProvider.get());
    DIActivity_MembersInjector.injectFlowbirdComponent(baseOverlayTutorialActivity, flowbirdComponent);
    DIActivity_MembersInjector.injectViewModelFactory(baseOverlayTutorialActivity, (ViewModelFactory) viewModelFactoryProvider.get());
    DIActivity_MembersInjector.injectTransitPreferences(baseOverlayTutorialActivity, (ISharedPreferencesTransit) provideTransitSharedPrefProvider.get());
  }

  /**
   * The text input layout gets the scoped params manager and font manager, the pair most
   * text-bearing views here receive.
   */
  @Override
  public final void inject(MTextInputLayout mTextInputLayout) {
    MTextInputLayout_MembersInjector.injectDynamicUiParamsManager(mTextInputLayout, (DynamicUiParamsManager) provideDynamicUiParamsManager$whoosh_mplsparkingProdProvider.get());
    MTextInputLayout_MembersInjector.injectFontManager(mTextInputLayout, (FontManager) fontManager$whoosh_mplsparkingProdProvider.get());
  }

  /**
   * The widget gets the params manager and the resource helper, but not the font manager.
   */
  @Override
  public final void inject(FlowbirdWidget flowbirdWidget) {
    FlowbirdWidget_MembersInjector.injectDynamicUiParamsManager(flowbirdWidget, (DynamicUiParamsManager) provideDynamicUiParamsManager$whoosh_mplsparkingProdProvider.get());
    FlowbirdWidget_MembersInjector.injectResourceHelper(flowbirdWidget, (ResourceHelper) provideResourceHelper$whoosh_mplsparkingProdProvider.get());
  }

  /**
   * The service gets the same two objects as FlowbirdWidget: the params manager and the resource
   * helper.
   */
  @Override
  public final void inject(ParkingSessionsService parkingSessionsService) {
    ParkingSessionsService_MembersInjector.injectDynamicUiParamsManager(parkingSessionsService, (DynamicUiParamsManager) provideDynamicUiParamsManager$whoosh_mplsparkingProdProvider.get());
    ParkingSessionsService_MembersInjector.injectResourceHelper(parkingSessionsService, (ResourceHelper) provideResourceHelper$whoosh_mplsparkingProdProvider.get());
  }

  /**
   * Fills the params manager on a presenter created elsewhere. The presenters inside
   * MapFiltersViewModel instead come from UiParamsPresenter_Factory, built over the same scoped
   * manager provider.
   */
  @Override
  public final void inject(UiParamsPresenter uiParamsPresenter) {
    UiParamsPresenter_MembersInjector.injectDynamicUiParamsManager(uiParamsPresenter, (DynamicUiParamsManager) provideDynamicUiParamsManager$whoosh_mplsparkingProdProvider.get());
  }

  /**
   * Params manager first, then font manager. MButton and MCheckBox set the same pair with the font
   * manager first; since both providers are scoped, the order changes nothing.
   */
  @Override
  public final void inject(MSwitch mSwitch) {
    MSwitch_MembersInjector.injectDynamicUiParamsManager(mSwitch, (DynamicUiParamsManager) provideDynamicUiParamsManager$whoosh_mplsparkingProdProvider.get());
    MSwitch_MembersInjector.injectFontManager(mSwitch, (FontManager) fontManager$whoosh_mplsparkingProdProvider.get());
  }

  /**
   * Font manager, then params manager; both are shared with every other text-bearing view.
   */
  @Override
  public final void inject(MButton mButton) {
    MButton_MembersInjector.injectFontManager(mButton, (FontManager) fontManager$whoosh_mplsparkingProdProvider.get());
    MButton_MembersInjector.injectDynamicUiParamsManager(mButton, (DynamicUiParamsManager) provideDynamicUiParamsManager$whoosh_mplsparkingProdProvider.get());
  }

  /**
   * The same font and params pair for check boxes.
   */
  @Override
  public final void inject(MCheckBox mCheckBox) {
    MCheckBox_MembersInjector.injectFontManager(mCheckBox, (FontManager) fontManager$whoosh_mplsparkingProdProvider.get());
    MCheckBox_MembersInjector.injectDynamicUiParamsManager(mCheckBox, (DynamicUiParamsManager) provideDynamicUiParamsManager$whoosh_mplsparkingProdProvider.get());
  }

  /**
   * Base edit text: font manager and params manager. StatePickInputEditText reuses this injector
   * for the same two members.
   */
  @Override
  public final void inject(BaseAppCompatEditText baseAppCompatEditText) {
    BaseAppCompatEditText_MembersInjector.injectFontManager(baseAppCompatEditText, (FontManager) fontManager$whoosh_mplsparkingProdProvider.get());
    BaseAppCompatEditText_MembersInjector.injectDynamicUiParamsManager(baseAppCompatEditText, (DynamicUiParamsManager) provideDynamicUiParamsManager$whoosh_mplsparkingProdProvider.get());
  }

  /**
   * The two BaseAppCompatEditText members first, then FlowbirdRepository through this type's own
   * injector. The repository is the scoped one that view models and fragments also use.
   */
  @Override
  public final void inject(StatePickInputEditText statePickInputEditText) {
    BaseAppCompatEditText_MembersInjector.injectFontManager(statePickInputEditText, (FontManager) fontManager$whoosh_mplsparkingProdProvider.get());
    BaseAppCompatEditText_MembersInjector.injectDynamicUiParamsManager(statePickInputEditText, (DynamicUiParamsManager) provideDynamicUiParamsManager$whoosh_mplsparkingProdProvider.get());
    StatePickInputEditText_MembersInjector.injectFlowbirdRepository(statePickInputEditText, (FlowbirdRepository) provideRepositoryProvider.get());
  }

  /**
   * Text views get the font and params manager pair.
   */
  @Override
  public final void inject(MTextView mTextView) {
    MTextView_MembersInjector.injectFontManager(mTextView, (FontManager) fontManager$whoosh_mplsparkingProdProvider.get());
    MTextView_MembersInjector.injectDynamicUiParamsManager(mTextView, (DynamicUiParamsManager) provideDynamicUiParamsManager$whoosh_mplsparkingProdProvider.get());
  }

  /**
   * The popup takes the params manager, the font manager and FlowbirdRepository, the same scoped
   * repository that view models and fragments use.
   */
  @Override
  public final void inject(Popup popup) {
    Popup_MembersInjector.injectDynamicUiParamsManager(popup, (DynamicUiParamsManager) provideDynamicUiParamsManager$whoosh_mplsparkingProdProvider.get());
    Popup_MembersInjector.injectFontManager(popup, (FontManager) fontManager$whoosh_mplsparkingProdProvider.get());
    Popup_MembersInjector.injectFlowbirdRepository(popup, (FlowbirdRepository) provideRepositoryProvider.get());
  }

  /**
   * Only FlowbirdRepository, stored under the name repository.
   */
  @Override
  public final void inject(ThreeDSecureChecker threeDSecureChecker) {
    ThreeDSecureChecker_MembersInjector.injectRepository(threeDSecureChecker, (FlowbirdRepository) provideRepositoryProvider.get());
  }

  /**
   * FlowbirdRepository and FATrackManager, both scoped, so ticket actions share them with the
   * screens.
   */
  @Override
  public final void inject(AbstractTicketActions abstractTicketActions) {
    AbstractTicketActions_MembersInjector.injectRepository(abstractTicketActions, (FlowbirdRepository) provideRepositoryProvider.get());
    AbstractTicketActions_MembersInjector.injectFaTrackManager(abstractTicketActions, (FATrackManager) provideFATrackManagerProvider.get());
  }

  /**
   * FlowbirdRepository and the params manager; the latter is stored as uiParamsManager.
   */
  @Override
  public final void inject(AbstractPaymentProvider abstractPaymentProvider) {
    AbstractPaymentProvider_MembersInjector.injectRepository(abstractPaymentProvider, (FlowbirdRepository) provideRepositoryProvider.get());
    AbstractPaymentProvider_MembersInjector.injectUiParamsManager(abstractPaymentProvider, (DynamicUiParamsManager) provideDynamicUiParamsManager$whoosh_mplsparkingProdProvider.get());
  }

  /**
   * This dialog fragment gets only FATrackManager, not the fifteen-member fragment set, since it
   * goes through its own injector alone.
   */
  @Override
  public final void inject(DynamicUiParamsDialogFragment dynamicUiParamsDialogFragment) {
    DynamicUiParamsDialogFragment_MembersInjector.injectFaTrackManager(dynamicUiParamsDialogFragment, (FATrackManager) provideFATrackManagerProvider.get());
  }

  /**
   * Only the params manager.
   */
  @Override
  public final void inject(TransactionNoteView transactionNoteView) {
    TransactionNoteView_MembersInjector.injectDynamicUiParamsManager(transactionNoteView, (DynamicUiParamsManager) provideDynamicUiParamsManager$whoosh_mplsparkingProdProvider.get());
  }

  /**
   * Params manager only, with no font manager.
   */
  @Override
  public final void inject(DotLoadingView dotLoadingView) {
    DotLoadingView_MembersInjector.injectDynamicUiParamsManager(dotLoadingView, (DynamicUiParamsManager) provideDynamicUiParamsManager$whoosh_mplsparkingProdProvider.get());
  }

  /**
   * A validator rather than a view, yet it takes the params manager; nothing else is set.
   */
  @Override
  public final void inject(MailInputLayoutValidator mailInputLayoutValidator) {
    MailInputLayoutValidator_MembersInjector.injectDynamicUiParamsManager(mailInputLayoutValidator, (DynamicUiParamsManager) provideDynamicUiParamsManager$whoosh_mplsparkingProdProvider.get());
  }

  /**
   * Only FlowbirdRepository, stored as repository.
   */
  @Override
  public final void inject(BankingCardWebViewClient bankingCardWebViewClient) {
    BankingCardWebViewClient_MembersInjector.injectRepository(bankingCardWebViewClient, (FlowbirdRepository) provideRepositoryProvider.get());
  }

  /**
   * Radio buttons: params manager first, then font manager.
   */
  @Override
  public final void inject(MRadioButton mRadioButton) {
    MRadioButton_MembersInjector.injectDynamicUiParamsManager(mRadioButton, (DynamicUiParamsManager) provideDynamicUiParamsManager$whoosh_mplsparkingProdProvider.get());
    MRadioButton_MembersInjector.injectFontManager(mRadioButton, (FontManager) fontManager$whoosh_mplsparkingProdProvider.get());
  }

  /**
   * Detail fields: params manager only.
   */
  @Override
  public final void inject(DetailField detailField) {
    DetailField_MembersInjector.injectDynamicUiParamsManager(detailField, (DynamicUiParamsManager) provideDynamicUiParamsManager$whoosh_mplsparkingProdProvider.get());
  }

  /**
   * Toggle group: font manager, then params manager.
   */
  @Override
  public final void inject(MMaterialButtonToggle mMaterialButtonToggle) {
    MMaterialButtonToggle_MembersInjector.injectFontManager(mMaterialButtonToggle, (FontManager) fontManager$whoosh_mplsparkingProdProvider.get());
    MMaterialButtonToggle_MembersInjector.injectDynamicUiParamsManager(mMaterialButtonToggle, (DynamicUiParamsManager) provideDynamicUiParamsManager$whoosh_mplsparkingProdProvider.get());
  }

  /**
   * Swipe button: params manager only.
   */
  @Override
  public final void inject(SwipeButton swipeButton) {
    SwipeButton_MembersInjector.injectDynamicUiParamsManager(swipeButton, (DynamicUiParamsManager) provideDynamicUiParamsManager$whoosh_mplsparkingProdProvider.get());
  }

  /**
   * Bottom sheet: params manager only.
   */
  @Override
  public final void inject(CustomBottomSheet customBottomSheet) {
    CustomBottomSheet_MembersInjector.injectDynamicUiParamsManager(customBottomSheet, (DynamicUiParamsManager) provideDynamicUiParamsManager$whoosh_mplsparkingProdProvider.get());
  }

  /**
   * Parking-type filter switch: params manager only.
   */
  @Override
  public final void inject(FiltersParkingTypeSwitch filtersParkingTypeSwitch) {
    FiltersParkingTypeSwitch_MembersInjector.injectDynamicUiParamsManager(filtersParkingTypeSwitch, (DynamicUiParamsManager) provideDynamicUiParamsManager$whoosh_mplsparkingProdProvider.get());
  }

  /**
   * Only FATrackManager, the same instance as the application object and activities.
   */
  @Override
  public final void inject(NavigationAppsDialog navigationAppsDialog) {
    NavigationAppsDialog_MembersInjector.injectFaTrackManager(navigationAppsDialog, (FATrackManager) provideFATrackManagerProvider.get());
  }

  /**
   * Only FlowbirdRepository.
   */
  @Override
  public final void inject(NewBusinessCustomerModifier newBusinessCustomerModifier) {
    NewBusinessCustomerModifier_MembersInjector.injectFlowbirdRepository(newBusinessCustomerModifier, (FlowbirdRepository) provideRepositoryProvider.get());
  }

  /**
   * Gets the fifteen AbstractFragment members, in that order, through AbstractFragment's injector,
   * with nothing of its own set. Its bookmark repository is the scoped one also given to the
   * BookmarkListViewModel and BookmarkEditViewModel factories. A bookmark view model made by the
   * injected ViewModelFactory therefore works on the same object.
   */
  @Override
  public final void inject(BookmarkListFragment bookmarkListFragment) {
    DynamicUiFragment_MembersInjector.injectFontManager(bookmarkListFragment, (FontManager) fontManager$whoosh_mplsparkingProdProvider.get());
    AbstractFragment_MembersInjector.injectResourceHelper(bookmarkListFragment, (ResourceHelper) provideResourceHelper$whoosh_mplsparkingProdProvider.get());
    AbstractFragment_MembersInjector.injectModuleManager(bookmarkListFragment, (SplitInstallManager) provideSplitInstallManagerProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdRepository(bookmarkListFragment, (FlowbirdRepository) provideRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectBookmarkRepository(bookmarkListFragment, (BookMarkRepository) provideBookmarkRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectSharedPreferences(bookmarkListFragment, (SharedPreferences) provideSharedPreferencesProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdDBRepository(bookmarkListFragment, (FlowbirdDBRepository) provideRepositoryProvider2.get());
    AbstractFragment_MembersInjector.injectSecureV2Params(bookmarkListFragment, secureV2Params);
    AbstractFragment_MembersInjector.injectViewModelFactory(bookmarkListFragment, (ViewModelFactory) viewModelFactoryProvider.get());
    AbstractFragment_MembersInjector.injectCredentialsKeeper(bookmarkListFragment, (CredentialsKeeper) provideCredentialsKeeperProvider.get());
    AbstractFragment_MembersInjector.injectCountryRepository(bookmarkListFragment, (CountryRepository) countryRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectPaymentMethodsRep(bookmarkListFragment, (PaymentMethodsRepository) providePaymentMethodsRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityRepository(bookmarkListFragment, (ParkFacilityRepository) parkFacilityRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkingRepository(bookmarkListFragment, (ParkingRepository) parkingRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityProvider(bookmarkListFragment, (ParkFacilityProvider) provideParkFacilityProvider.get());
  }

  /**
   * The same fifteen calls. BookmarkEditViewModel's factory reads the bookmark, Flowbird and
   * payment methods repositories, all scoped. Any BookmarkEditViewModel from the injected factory
   * holds the same three objects this fragment receives directly.
   */
  @Override
  public final void inject(BookmarkEditFragment bookmarkEditFragment) {
    DynamicUiFragment_MembersInjector.injectFontManager(bookmarkEditFragment, (FontManager) fontManager$whoosh_mplsparkingProdProvider.get());
    AbstractFragment_MembersInjector.injectResourceHelper(bookmarkEditFragment, (ResourceHelper) provideResourceHelper$whoosh_mplsparkingProdProvider.get());
    AbstractFragment_MembersInjector.injectModuleManager(bookmarkEditFragment, (SplitInstallManager) provideSplitInstallManagerProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdRepository(bookmarkEditFragment, (FlowbirdRepository) provideRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectBookmarkRepository(bookmarkEditFragment, (BookMarkRepository) provideBookmarkRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectSharedPreferences(bookmarkEditFragment, (SharedPreferences) provideSharedPreferencesProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdDBRepository(bookmarkEditFragment, (FlowbirdDBRepository) provideRepositoryProvider2.get());
    AbstractFragment_MembersInjector.injectSecureV2Params(bookmarkEditFragment, secureV2Params);
    AbstractFragment_MembersInjector.injectViewModelFactory(bookmarkEditFragment, (ViewModelFactory) viewModelFactoryProvider.get());
    AbstractFragment_MembersInjector.injectCredentialsKeeper(bookmarkEditFragment, (CredentialsKeeper) provideCredentialsKeeperProvider.get());
    AbstractFragment_MembersInjector.injectCountryRepository(bookmarkEditFragment, (CountryRepository) countryRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectPaymentMethodsRep(bookmarkEditFragment, (PaymentMethodsRepository) providePaymentMethodsRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityRepository(bookmarkEditFragment, (ParkFacilityRepository) parkFacilityRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkingRepository(bookmarkEditFragment, (ParkingRepository) parkingRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityProvider(bookmarkEditFragment, (ParkFacilityProvider) provideParkFacilityProvider.get());
  }

  /**
   * The fifteen AbstractFragment members, none of which is the vehicle repository. Vehicle data
   * reaches fragments only through view models whose factories read
   * provideVehicleRepositoryProvider, such as AddVehicleViewModel, which also reads the params
   * manager.
   */
  @Override
  public final void inject(AddVehicleFragment addVehicleFragment) {
    DynamicUiFragment_MembersInjector.injectFontManager(addVehicleFragment, (FontManager) fontManager$whoosh_mplsparkingProdProvider.get());
    AbstractFragment_MembersInjector.injectResourceHelper(addVehicleFragment, (ResourceHelper) provideResourceHelper$whoosh_mplsparkingProdProvider.get());
    AbstractFragment_MembersInjector.injectModuleManager(addVehicleFragment, (SplitInstallManager) provideSplitInstallManagerProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdRepository(addVehicleFragment, (FlowbirdRepository) provideRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectBookmarkRepository(addVehicleFragment, (BookMarkRepository) provideBookmarkRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectSharedPreferences(addVehicleFragment, (SharedPreferences) provideSharedPreferencesProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdDBRepository(addVehicleFragment, (FlowbirdDBRepository) provideRepositoryProvider2.get());
    AbstractFragment_MembersInjector.injectSecureV2Params(addVehicleFragment, secureV2Params);
    AbstractFragment_MembersInjector.injectViewModelFactory(addVehicleFragment, (ViewModelFactory) viewModelFactoryProvider.get());
    AbstractFragment_MembersInjector.injectCredentialsKeeper(addVehicleFragment, (CredentialsKeeper) provideCredentialsKeeperProvider.get());
    AbstractFragment_MembersInjector.injectCountryRepository(addVehicleFragment, (CountryRepository) countryRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectPaymentMethodsRep(addVehicleFragment, (PaymentMethodsRepository) providePaymentMethodsRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityRepository(addVehicleFragment, (ParkFacilityRepository) parkFacilityRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkingRepository(addVehicleFragment, (ParkingRepository) parkingRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityProvider(addVehicleFragment, (ParkFacilityProvider) provideParkFacilityProvider.get());
  }

  /**
   * The same fifteen. EditVehicleListViewModel's factory reads the vehicle repository and
   * FlowbirdRepository; the latter is the instance this fragment receives directly.
   */
  @Override
  public final void inject(EditVehicleListFragment editVehicleListFragment) {
    DynamicUiFragment_MembersInjector.injectFontManager(editVehicleListFragment, (FontManager) fontManager$whoosh_mplsparkingProdProvider.get());
    AbstractFragment_MembersInjector.injectResourceHelper(editVehicleListFragment, (ResourceHelper) provideResourceHelper$whoosh_mplsparkingProdProvider.get());
    AbstractFragment_MembersInjector.injectModuleManager(editVehicleListFragment, (SplitInstallManager) provideSplitInstallManagerProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdRepository(editVehicleListFragment, (FlowbirdRepository) provideRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectBookmarkRepository(editVehicleListFragment, (BookMarkRepository) provideBookmarkRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectSharedPreferences(editVehicleListFragment, (SharedPreferences) provideSharedPreferencesProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdDBRepository(editVehicleListFragment, (FlowbirdDBRepository) provideRepositoryProvider2.get());
    AbstractFragment_MembersInjector.injectSecureV2Params(editVehicleListFragment, secureV2Params);
    AbstractFragment_MembersInjector.injectViewModelFactory(editVehicleListFragment, (ViewModelFactory) viewModelFactoryProvider.get());
    AbstractFragment_MembersInjector.injectCredentialsKeeper(editVehicleListFragment, (CredentialsKeeper) provideCredentialsKeeperProvider.get());
    AbstractFragment_MembersInjector.injectCountryRepository(editVehicleListFragment, (CountryRepository) countryRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectPaymentMethodsRep(editVehicleListFragment, (PaymentMethodsRepository) providePaymentMethodsRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityRepository(editVehicleListFragment, (ParkFacilityRepository) parkFacilityRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkingRepository(editVehicleListFragment, (ParkingRepository) parkingRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityProvider(editVehicleListFragment, (ParkFacilityProvider) provideParkFacilityProvider.get());
  }

  /**
   * The same fifteen. The ViewModelFactory injected here is the single scoped one, but
   * VehicleListViewModel's factory in its map is unscoped, so each get() on that factory builds a
   * new view model over the shared vehicle repository.
   */
  @Override
  public final void inject(ViewModeVehicleListFragment viewModeVehicleListFragment) {
    DynamicUiFragment_MembersInjector.injectFontManager(viewModeVehicleListFragment, (FontManager) fontManager$whoosh_mplsparkingProdProvider.get());
    AbstractFragment_MembersInjector.injectResourceHelper(viewModeVehicleListFragment, (ResourceHelper) provideResourceHelper$whoosh_mplsparkingProdProvider.get());
    AbstractFragment_MembersInjector.injectModuleManager(viewModeVehicleListFragment, (SplitInstallManager) provideSplitInstallManagerProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdRepository(viewModeVehicleListFragment, (FlowbirdRepository) provideRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectBookmarkRepository(viewModeVehicleListFragment, (BookMarkRepository) provideBookmarkRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectSharedPreferences(viewModeVehicleListFragment, (SharedPreferences) provideSharedPreferencesProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdDBRepository(viewModeVehicleListFragment, (FlowbirdDBRepository) provideRepositoryProvider2.get());
    AbstractFragment_MembersInjector.injectSecureV2Params(viewModeVehicleListFragment, secureV2Params);
    AbstractFragment_MembersInjector.injectViewModelFactory(viewModeVehicleListFragment, (ViewModelFactory) viewModelFactoryProvider.get());
    AbstractFragment_MembersInjector.injectCredentialsKeeper(viewModeVehicleListFragment, (CredentialsKeeper) provideCredentialsKeeperProvider.get());
    AbstractFragment_MembersInjector.injectCountryRepository(viewModeVehicleListFragment, (CountryRepository) countryRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectPaymentMethodsRep(viewModeVehicleListFragment, (PaymentMethodsRepository) providePaymentMethodsRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityRepository(viewModeVehicleListFragment, (ParkFacilityRepository) parkFacilityRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkingRepository(viewModeVehicleListFragment, (ParkingRepository) parkingRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityProvider(viewModeVehicleListFragment, (ParkFacilityProvider) provideParkFacilityProvider.get());
  }

  /**
   * The same fifteen. Worked cold start: the first fragment injected builds, in call order, the
   * font manager, resource helper, split install manager, FlowbirdRepository, then the main
   * database with the bookmark repository, and so on down the list. Fragments injected later only
   * read cached objects.
   */
  @Override
  public final void inject(AddPickVehicleListFragment addPickVehicleListFragment) {
    DynamicUiFragment_MembersInjector.injectFontManager(addPickVehicleListFragment, (FontManager) fontManager$whoosh_mplsparkingProdProvider.get());
    AbstractFragment_MembersInjector.injectResourceHelper(addPickVehicleListFragment, (ResourceHelper) provideResourceHelper$whoosh_mplsparkingProdProvider.get());
    AbstractFragment_MembersInjector.injectModuleManager(addPickVehicleListFragment, (SplitInstallManager) provideSplitInstallManagerProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdRepository(addPickVehicleListFragment, (FlowbirdRepository) provideRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectBookmarkRepository(addPickVehicleListFragment, (BookMarkRepository) provideBookmarkRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectSharedPreferences(addPickVehicleListFragment, (SharedPreferences) provideSharedPreferencesProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdDBRepository(addPickVehicleListFragment, (FlowbirdDBRepository) provideRepositoryProvider2.get());
    AbstractFragment_MembersInjector.injectSecureV2Params(addPickVehicleListFragment, secureV2Params);
    AbstractFragment_MembersInjector.injectViewModelFactory(addPickVehicleListFragment, (ViewModelFactory) viewModelFactoryProvider.get());
    AbstractFragment_MembersInjector.injectCredentialsKeeper(addPickVehicleListFragment, (CredentialsKeeper) provideCredentialsKeeperProvider.get());
    AbstractFragment_MembersInjector.injectCountryRepository(addPickVehicleListFragment, (CountryRepository) countryRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectPaymentMethodsRep(addPickVehicleListFragment, (PaymentMethodsRepository) providePaymentMethodsRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityRepository(addPickVehicleListFragment, (ParkFacilityRepository) parkFacilityRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkingRepository(addPickVehicleListFragment, (ParkingRepository) parkingRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityProvider(addPickVehicleListFragment, (ParkFacilityProvider) provideParkFacilityProvider.get());
  }

  /**
   * The same fifteen. The parking repository's mapper tree is built by whichever comes first: a
   * fragment injection like this one, or an interactor built for a parking view model.
   */
  @Override
  public final void inject(UpdatePlateVehicleListFragment updatePlateVehicleListFragment) {
    DynamicUiFragment_MembersInjector.injectFontManager(updatePlateVehicleListFragment, (FontManager) fontManager$whoosh_mplsparkingProdProvider.get());
    AbstractFragment_MembersInjector.injectResourceHelper(updatePlateVehicleListFragment, (ResourceHelper) provideResourceHelper$whoosh_mplsparkingProdProvider.get());
    AbstractFragment_MembersInjector.injectModuleManager(updatePlateVehicleListFragment, (SplitInstallManager) provideSplitInstallManagerProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdRepository(updatePlateVehicleListFragment, (FlowbirdRepository) provideRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectBookmarkRepository(updatePlateVehicleListFragment, (BookMarkRepository) provideBookmarkRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectSharedPreferences(updatePlateVehicleListFragment, (SharedPreferences) provideSharedPreferencesProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdDBRepository(updatePlateVehicleListFragment, (FlowbirdDBRepository) provideRepositoryProvider2.get());
    AbstractFragment_MembersInjector.injectSecureV2Params(updatePlateVehicleListFragment, secureV2Params);
    AbstractFragment_MembersInjector.injectViewModelFactory(updatePlateVehicleListFragment, (ViewModelFactory) viewModelFactoryProvider.get());
    AbstractFragment_MembersInjector.injectCredentialsKeeper(updatePlateVehicleListFragment, (CredentialsKeeper) provideCredentialsKeeperProvider.get());
    AbstractFragment_MembersInjector.injectCountryRepository(updatePlateVehicleListFragment, (CountryRepository) countryRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectPaymentMethodsRep(updatePlateVehicleListFragment, (PaymentMethodsRepository) providePaymentMethodsRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityRepository(updatePlateVehicleListFragment, (ParkFacilityRepository) parkFacilityRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkingRepository(updatePlateVehicleListFragment, (ParkingRepository) parkingRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityProvider(updatePlateVehicleListFragment, (ParkFacilityProvider) provideParkFacilityProvider.get());
  }

  /**
   * The same fifteen. AccountNotificationViewModel's factory reads only FlowbirdRepository, the
   * same scoped instance injected here.
   */
  @Override
  public final void inject(BaseAccountNotificationFragment baseAccountNotificationFragment) {
    DynamicUiFragment_MembersInjector.injectFontManager(baseAccountNotificationFragment, (FontManager) fontManager$whoosh_mplsparkingProdProvider.get());
    AbstractFragment_MembersInjector.injectResourceHelper(baseAccountNotificationFragment, (ResourceHelper) provideResourceHelper$whoosh_mplsparkingProdProvider.get());
    AbstractFragment_MembersInjector.injectModuleManager(baseAccountNotificationFragment, (SplitInstallManager) provideSplitInstallManagerProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdRepository(baseAccountNotificationFragment, (FlowbirdRepository) provideRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectBookmarkRepository(baseAccountNotificationFragment, (BookMarkRepository) provideBookmarkRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectSharedPreferences(baseAccountNotificationFragment, (SharedPreferences) provideSharedPreferencesProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdDBRepository(baseAccountNotificationFragment, (FlowbirdDBRepository) provideRepositoryProvider2.get());
    AbstractFragment_MembersInjector.injectSecureV2Params(baseAccountNotificationFragment, secureV2Params);
    AbstractFragment_MembersInjector.injectViewModelFactory(baseAccountNotificationFragment, (ViewModelFactory) viewModelFactoryProvider.get());
    AbstractFragment_MembersInjector.injectCredentialsKeeper(baseAccountNotificationFragment, (CredentialsKeeper) provideCredentialsKeeperProvider.get());
    AbstractFragment_MembersInjector.injectCountryRepository(baseAccountNotificationFragment, (CountryRepository) countryRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectPaymentMethodsRep(baseAccountNotificationFragment, (PaymentMethodsRepository) providePaymentMethodsRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityRepository(baseAccountNotificationFragment, (ParkFacilityRepository) parkFacilityRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkingRepository(baseAccountNotificationFragment, (ParkingRepository) parkingRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityProvider(baseAccountNotificationFragment, (ParkFacilityProvider) provideParkFacilityProvider.get());
  }

  /**
   * The same fifteen. The credentials keeper set here is the one AuthInterceptor and
   * FingerprintAuthentic receive, so all three hold one object.
   */
  @Override
  public final void inject(AccountCompanyFragment accountCompanyFragment) {
    DynamicUiFragment_MembersInjector.injectFontManager(accountCompanyFragment, (FontManager) fontManager$whoosh_mplsparkingProdProvider.get());
    AbstractFragment_MembersInjector.injectResourceHelper(accountCompanyFragment, (ResourceHelper) provideResourceHelper$whoosh_mplsparkingProdProvider.get());
    AbstractFragment_MembersInjector.injectModuleManager(accountCompanyFragment, (SplitInstallManager) provideSplitInstallManagerProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdRepository(accountCompanyFragment, (FlowbirdRepository) provideRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectBookmarkRepository(accountCompanyFragment, (BookMarkRepository) provideBookmarkRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectSharedPreferences(accountCompanyFragment, (SharedPreferences) provideSharedPreferencesProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdDBRepository(accountCompanyFragment, (FlowbirdDBRepository) provideRepositoryProvider2.get());
    AbstractFragment_MembersInjector.injectSecureV2Params(accountCompanyFragment, secureV2Params);
    AbstractFragment_MembersInjector.injectViewModelFactory(accountCompanyFragment, (ViewModelFactory) viewModelFactoryProvider.get());
    AbstractFragment_MembersInjector.injectCredentialsKeeper(accountCompanyFragment, (CredentialsKeeper) provideCredentialsKeeperProvider.get());
    AbstractFragment_MembersInjector.injectCountryRepository(accountCompanyFragment, (CountryRepository) countryRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectPaymentMethodsRep(accountCompanyFragment, (PaymentMethodsRepository) providePaymentMethodsRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityRepository(accountCompanyFragment, (ParkFacilityRepository) parkFacilityRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkingRepository(accountCompanyFragment, (ParkingRepository) parkingRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityProvider(accountCompanyFragment, (ParkFacilityProvider) provideParkFacilityProvider.get());
  }

  /**
   * The same fifteen calls. The split install manager arrives as moduleManager, as in every
   * fragment, and nothing beyond the base set is injected.
   */
  @Override
  public final void inject(AccountFacebookFragment accountFacebookFragment) {
    DynamicUiFragment_MembersInjector.injectFontManager(accountFacebookFragment, (FontManager) fontManager$whoosh_mplsparkingProdProvider.get());
    AbstractFragment_MembersInjector.injectResourceHelper(accountFacebookFragment, (ResourceHelper) provideResourceHelper$whoosh_mplsparkingProdProvider.get());
    AbstractFragment_MembersInjector.injectModuleManager(accountFacebookFragment, (SplitInstallManager) provideSplitInstallManagerProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdRepository(accountFacebookFragment, (FlowbirdRepository) provideRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectBookmarkRepository(accountFacebookFragment, (BookMarkRepository) provideBookmarkRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectSharedPreferences(accountFacebookFragment, (SharedPreferences) provideSharedPreferencesProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdDBRepository(accountFacebookFragment, (FlowbirdDBRepository) provideRepositoryProvider2.get());
    AbstractFragment_MembersInjector.injectSecureV2Params(accountFacebookFragment, secureV2Params);
    AbstractFragment_MembersInjector.injectViewModelFactory(accountFacebookFragment, (ViewModelFactory) viewModelFactoryProvider.get());
    AbstractFragment_MembersInjector.injectCredentialsKeeper(accountFacebookFragment, (CredentialsKeeper) provideCredentialsKeeperProvider.get());
    AbstractFragment_MembersInjector.injectCountryRepository(accountFacebookFragment, (CountryRepository) countryRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectPaymentMethodsRep(accountFacebookFragment, (PaymentMethodsRepository) providePaymentMethodsRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityRepository(accountFacebookFragment, (ParkFacilityRepository) parkFacilityRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkingRepository(accountFacebookFragment, (ParkingRepository) parkingRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityProvider(accountFacebookFragment, (ParkFacilityProvider) provideParkFacilityProvider.get());
  }

  /**
   * The same fifteen. Two repositories with near-identical provider names arrive here:
   * FlowbirdRepository from provideRepositoryProvider, and FlowbirdDBRepository from
   * provideRepositoryProvider2. The casts show which is which.
   */
  @Override
  public final void inject(BillingAddressStepFragment billingAddressStepFragment) {
    DynamicUiFragment_MembersInjector.injectFontManager(billingAddressStepFragment, (FontManager) fontManager$whoosh_mplsparkingProdProvider.get());
    AbstractFragment_MembersInjector.injectResourceHelper(billingAddressStepFragment, (ResourceHelper) provideResourceHelper$whoosh_mplsparkingProdProvider.get());
    AbstractFragment_MembersInjector.injectModuleManager(billingAddressStepFragment, (SplitInstallManager) provideSplitInstallManagerProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdRepository(billingAddressStepFragment, (FlowbirdRepository) provideRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectBookmarkRepository(billingAddressStepFragment, (BookMarkRepository) provideBookmarkRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectSharedPreferences(billingAddressStepFragment, (SharedPreferences) provideSharedPreferencesProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdDBRepository(billingAddressStepFragment, (FlowbirdDBRepository) provideRepositoryProvider2.get());
    AbstractFragment_MembersInjector.injectSecureV2Params(billingAddressStepFragment, secureV2Params);
    AbstractFragment_MembersInjector.injectViewModelFactory(billingAddressStepFragment, (ViewModelFactory) viewModelFactoryProvider.get());
    AbstractFragment_MembersInjector.injectCredentialsKeeper(billingAddressStepFragment, (CredentialsKeeper) provideCredentialsKeeperProvider.get());
    AbstractFragment_MembersInjector.injectCountryRepository(billingAddressStepFragment, (CountryRepository) countryRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectPaymentMethodsRep(billingAddressStepFragment, (PaymentMethodsRepository) providePaymentMethodsRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityRepository(billingAddressStepFragment, (ParkFacilityRepository) parkFacilityRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkingRepository(billingAddressStepFragment, (ParkingRepository) parkingRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityProvider(billingAddressStepFragment, (ParkFacilityProvider) provideParkFacilityProvider.get());
  }

  /**
   * The same fifteen. The country repository set here was built with the main database,
   * FlowbirdRepository and the params manager. The same object sits inside the park facility
   * repository injected a few calls later.
   */
  @Override
  public final void inject(BaseAddressFragment baseAddressFragment) {
    DynamicUiFragment_MembersInjector.injectFontManager(baseAddressFragment, (FontManager) fontManager$whoosh_mplsparkingProdProvider.get());
    AbstractFragment_MembersInjector.injectResourceHelper(baseAddressFragment, (ResourceHelper) provideResourceHelper$whoosh_mplsparkingProdProvider.get());
    AbstractFragment_MembersInjector.injectModuleManager(baseAddressFragment, (SplitInstallManager) provideSplitInstallManagerProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdRepository(baseAddressFragment, (FlowbirdRepository) provideRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectBookmarkRepository(baseAddressFragment, (BookMarkRepository) provideBookmarkRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectSharedPreferences(baseAddressFragment, (SharedPreferences) provideSharedPreferencesProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdDBRepository(baseAddressFragment, (FlowbirdDBRepository) provideRepositoryProvider2.get());
    AbstractFragment_MembersInjector.injectSecureV2Params(baseAddressFragment, secureV2Params);
    AbstractFragment_MembersInjector.injectViewModelFactory(baseAddressFragment, (ViewModelFactory) viewModelFactoryProvider.get());
    AbstractFragment_MembersInjector.injectCredentialsKeeper(baseAddressFragment, (CredentialsKeeper) provideCredentialsKeeperProvider.get());
    AbstractFragment_MembersInjector.injectCountryRepository(baseAddressFragment, (CountryRepository) countryRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectPaymentMethodsRep(baseAddressFragment, (PaymentMethodsRepository) providePaymentMethodsRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityRepository(baseAddressFragment, (ParkFacilityRepository) parkFacilityRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkingRepository(baseAddressFragment, (ParkingRepository) parkingRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityProvider(baseAddressFragment, (ParkFacilityProvider) provideParkFacilityProvider.get());
  }

  /**
   * The same fifteen. The fine repository is not among them; it reaches code only through
   * FineSearchViewModel's factory, which also reads FlowbirdRepository.
   */
  @Override
  public final void inject(FineSearchFragment fineSearchFragment) {
    DynamicUiFragment_MembersInjector.injectFontManager(fineSearchFragment, (FontManager) fontManager$whoosh_mplsparkingProdProvider.get());
    AbstractFragment_MembersInjector.injectResourceHelper(fineSearchFragment, (ResourceHelper) provideResourceHelper$whoosh_mplsparkingProdProvider.get());
    AbstractFragment_MembersInjector.injectModuleManager(fineSearchFragment, (SplitInstallManager) provideSplitInstallManagerProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdRepository(fineSearchFragment, (FlowbirdRepository) provideRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectBookmarkRepository(fineSearchFragment, (BookMarkRepository) provideBookmarkRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectSharedPreferences(fineSearchFragment, (SharedPreferences) provideSharedPreferencesProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdDBRepository(fineSearchFragment, (FlowbirdDBRepository) provideRepositoryProvider2.get());
    AbstractFragment_MembersInjector.injectSecureV2Params(fineSearchFragment, secureV2Params);
    AbstractFragment_MembersInjector.injectViewModelFactory(fineSearchFragment, (ViewModelFactory) viewModelFactoryProvider.get());
    AbstractFragment_MembersInjector.injectCredentialsKeeper(fineSearchFragment, (CredentialsKeeper) provideCredentialsKeeperProvider.get());
    AbstractFragment_MembersInjector.injectCountryRepository(fineSearchFragment, (CountryRepository) countryRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectPaymentMethodsRep(fineSearchFragment, (PaymentMethodsRepository) providePaymentMethodsRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityRepository(fineSearchFragment, (ParkFacilityRepository) parkFacilityRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkingRepository(fineSearchFragment, (ParkingRepository) parkingRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityProvider(fineSearchFragment, (ParkFacilityProvider) provideParkFacilityProvider.get());
  }

  /**
   * The fifteen fragment members plus a sixteenth, the class-to-factory map from
   * mapOfClassOfAndViewModel. That helper runs on every call, so each injection builds a fresh
   * ImmutableMap holding the same factory objects.
   */
  @Override
  public final void inject(BaseEPurseFragment baseEPurseFragment) {
    DynamicUiFragment_MembersInjector.injectFontManager(baseEPurseFragment, (FontManager) fontManager$whoosh_mplsparkingProdProvider.get());
    AbstractFragment_MembersInjector.injectResourceHelper(baseEPurseFragment, (ResourceHelper) provideResourceHelper$whoosh_mplsparkingProdProvider.get());
    AbstractFragment_MembersInjector.injectModuleManager(baseEPurseFragment, (SplitInstallManager) provideSplitInstallManagerProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdRepository(baseEPurseFragment, (FlowbirdRepository) provideRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectBookmarkRepository(baseEPurseFragment, (BookMarkRepository) provideBookmarkRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectSharedPreferences(baseEPurseFragment, (SharedPreferences) provideSharedPreferencesProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdDBRepository(baseEPurseFragment, (FlowbirdDBRepository) provideRepositoryProvider2.get());
    AbstractFragment_MembersInjector.injectSecureV2Params(baseEPurseFragment, secureV2Params);
    AbstractFragment_MembersInjector.injectViewModelFactory(baseEPurseFragment, (ViewModelFactory) viewModelFactoryProvider.get());
    AbstractFragment_MembersInjector.injectCredentialsKeeper(baseEPurseFragment, (CredentialsKeeper) provideCredentialsKeeperProvider.get());
    AbstractFragment_MembersInjector.injectCountryRepository(baseEPurseFragment, (CountryRepository) countryRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectPaymentMethodsRep(baseEPurseFragment, (PaymentMethodsRepository) providePaymentMethodsRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityRepository(baseEPurseFragment, (ParkFacilityRepository) parkFacilityRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkingRepository(baseEPurseFragment, (ParkingRepository) parkingRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityProvider(baseEPurseFragment, (ParkFacilityProvider) provideParkFacilityProvider.get());
    // Unlike the other members, this one is not fetched from a provider; the helper method builds
    // it at this point.
    BaseEPurseFragment_MembersInjector.injectViewModels(baseEPurseFragment, mapOfClassOfAndViewModel());
  }

  /**
   * Sixteen members like BaseEPurseFragment, but the map goes through EPurseFragment's own
   * injector rather than BaseEPurseFragment's. EPurseViewModel's factory in that map also reads a
   * saved-state factory that no other view model uses.
   */
  @Override
  public final void inject(EPurseFragment ePurseFragment) {
    DynamicUiFragment_MembersInjector.injectFontManager(ePurseFragment, (FontManager) fontManager$whoosh_mplsparkingProdProvider.get());
    AbstractFragment_MembersInjector.injectResourceHelper(ePurseFragment, (ResourceHelper) provideResourceHelper$whoosh_mplsparkingProdProvider.get());
    AbstractFragment_MembersInjector.injectModuleManager(ePurseFragment, (SplitInstallManager) provideSplitInstallManagerProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdRepository(ePurseFragment, (FlowbirdRepository) provideRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectBookmarkRepository(ePurseFragment, (BookMarkRepository) provideBookmarkRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectSharedPreferences(ePurseFragment, (SharedPreferences) provideSharedPreferencesProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdDBRepository(ePurseFragment, (FlowbirdDBRepository) provideRepositoryProvider2.get());
    AbstractFragment_MembersInjector.injectSecureV2Params(ePurseFragment, secureV2Params);
    AbstractFragment_MembersInjector.injectViewModelFactory(ePurseFragment, (ViewModelFactory) viewModelFactoryProvider.get());
    AbstractFragment_MembersInjector.injectCredentialsKeeper(ePurseFragment, (CredentialsKeeper) provideCredentialsKeeperProvider.get());
    AbstractFragment_MembersInjector.injectCountryRepository(ePurseFragment, (CountryRepository) countryRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectPaymentMethodsRep(ePurseFragment, (PaymentMethodsRepository) providePaymentMethodsRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityRepository(ePurseFragment, (ParkFacilityRepository) parkFacilityRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkingRepository(ePurseFragment, (ParkingRepository) parkingRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityProvider(ePurseFragment, (ParkFacilityProvider) provideParkFacilityProvider.get());
    EPurseFragment_MembersInjector.injectViewModels(ePurseFragment, mapOfClassOfAndViewModel());
  }

  /**
   * The same fifteen. RegistrationViewModel's factory reads FlowbirdRepository, the vehicle
   * repository, the credentials keeper, the country repository and the params manager. The keeper,
   * country repository and FlowbirdRepository injected here are the same objects it receives.
   */
  @Override
  public final void inject(BaseRegistrationFragment baseRegistrationFragment) {
    DynamicUiFragment_MembersInjector.injectFontManager(baseRegistrationFragment, (FontManager) fontManager$whoosh_mplsparkingProdProvider.get());
    AbstractFragment_MembersInjector.injectResourceHelper(baseRegistrationFragment, (ResourceHelper) provideResourceHelper$whoosh_mplsparkingProdProvider.get());
    AbstractFragment_MembersInjector.injectModuleManager(baseRegistrationFragment, (SplitInstallManager) provideSplitInstallManagerProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdRepository(baseRegistrationFragment, (FlowbirdRepository) provideRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectBookmarkRepository(baseRegistrationFragment, (BookMarkRepository) provideBookmarkRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectSharedPreferences(baseRegistrationFragment, (SharedPreferences) provideSharedPreferencesProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdDBRepository(baseRegistrationFragment, (FlowbirdDBRepository) provideRepositoryProvider2.get());
    AbstractFragment_MembersInjector.injectSecureV2Params(baseRegistrationFragment, secureV2Params);
    AbstractFragment_MembersInjector.injectViewModelFactory(baseRegistrationFragment, (ViewModelFactory) viewModelFactoryProvider.get());
    AbstractFragment_MembersInjector.injectCredentialsKeeper(baseRegistrationFragment, (CredentialsKeeper) provideCredentialsKeeperProvider.get());
    AbstractFragment_MembersInjector.injectCountryRepository(baseRegistrationFragment, (CountryRepository) countryRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectPaymentMethodsRep(baseRegistrationFragment, (PaymentMethodsRepository) providePaymentMethodsRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityRepository(baseRegistrationFragment, (ParkFacilityRepository) parkFacilityRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkingRepository(baseRegistrationFragment, (ParkingRepository) parkingRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityProvider(baseRegistrationFragment, (ParkFacilityProvider) provideParkFacilityProvider.get());
  }

  /**
   * The same fifteen. SavePaymentMethodViewModel's factory reads FlowbirdRepository, the payment
   * methods repository and the country repository, all three also injected into the fragment
   * directly.
   */
  @Override
  public final void inject(SavePaymentMethodFragment savePaymentMethodFragment) {
    DynamicUiFragment_MembersInjector.injectFontManager(savePaymentMethodFragment, (FontManager) fontManager$whoosh_mplsparkingProdProvider.get());
    AbstractFragment_MembersInjector.injectResourceHelper(savePaymentMethodFragment, (ResourceHelper) provideResourceHelper$whoosh_mplsparkingProdProvider.get());
    AbstractFragment_MembersInjector.injectModuleManager(savePaymentMethodFragment, (SplitInstallManager) provideSplitInstallManagerProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdRepository(savePaymentMethodFragment, (FlowbirdRepository) provideRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectBookmarkRepository(savePaymentMethodFragment, (BookMarkRepository) provideBookmarkRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectSharedPreferences(savePaymentMethodFragment, (SharedPreferences) provideSharedPreferencesProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdDBRepository(savePaymentMethodFragment, (FlowbirdDBRepository) provideRepositoryProvider2.get());
    AbstractFragment_MembersInjector.injectSecureV2Params(savePaymentMethodFragment, secureV2Params);
    AbstractFragment_MembersInjector.injectViewModelFactory(savePaymentMethodFragment, (ViewModelFactory) viewModelFactoryProvider.get());
    AbstractFragment_MembersInjector.injectCredentialsKeeper(savePaymentMethodFragment, (CredentialsKeeper) provideCredentialsKeeperProvider.get());
    AbstractFragment_MembersInjector.injectCountryRepository(savePaymentMethodFragment, (CountryRepository) countryRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectPaymentMethodsRep(savePaymentMethodFragment, (PaymentMethodsRepository) providePaymentMethodsRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityRepository(savePaymentMethodFragment, (ParkFacilityRepository) parkFacilityRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkingRepository(savePaymentMethodFragment, (ParkingRepository) parkingRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityProvider(savePaymentMethodFragment, (ParkFacilityProvider) provideParkFacilityProvider.get());
  }

  /**
   * The same fifteen, with no ticketing connection set, unlike TransitQrScannerViewModel. This
   * method gives the fragment no transit objects.
   */
  @Override
  public final void inject(QRScannerFragment qRScannerFragment) {
    DynamicUiFragment_MembersInjector.injectFontManager(qRScannerFragment, (FontManager) fontManager$whoosh_mplsparkingProdProvider.get());
    AbstractFragment_MembersInjector.injectResourceHelper(qRScannerFragment, (ResourceHelper) provideResourceHelper$whoosh_mplsparkingProdProvider.get());
    AbstractFragment_MembersInjector.injectModuleManager(qRScannerFragment, (SplitInstallManager) provideSplitInstallManagerProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdRepository(qRScannerFragment, (FlowbirdRepository) provideRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectBookmarkRepository(qRScannerFragment, (BookMarkRepository) provideBookmarkRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectSharedPreferences(qRScannerFragment, (SharedPreferences) provideSharedPreferencesProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdDBRepository(qRScannerFragment, (FlowbirdDBRepository) provideRepositoryProvider2.get());
    AbstractFragment_MembersInjector.injectSecureV2Params(qRScannerFragment, secureV2Params);
    AbstractFragment_MembersInjector.injectViewModelFactory(qRScannerFragment, (ViewModelFactory) viewModelFactoryProvider.get());
    AbstractFragment_MembersInjector.injectCredentialsKeeper(qRScannerFragment, (CredentialsKeeper) provideCredentialsKeeperProvider.get());
    AbstractFragment_MembersInjector.injectCountryRepository(qRScannerFragment, (CountryRepository) countryRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectPaymentMethodsRep(qRScannerFragment, (PaymentMethodsRepository) providePaymentMethodsRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityRepository(qRScannerFragment, (ParkFacilityRepository) parkFacilityRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkingRepository(qRScannerFragment, (ParkingRepository) parkingRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityProvider(qRScannerFragment, (ParkFacilityProvider) provideParkFacilityProvider.get());
  }

  /**
   * Material buttons: font manager, then params manager. MMaterialButtonToggle gets the same pair
   * through its own injector.
   */
  @Override
  public final void inject(MMaterialButton mMaterialButton) {
    MMaterialButton_MembersInjector.injectFontManager(mMaterialButton, (FontManager) fontManager$whoosh_mplsparkingProdProvider.get());
    MMaterialButton_MembersInjector.injectDynamicUiParamsManager(mMaterialButton, (DynamicUiParamsManager) provideDynamicUiParamsManager$whoosh_mplsparkingProdProvider.get());
  }

  /**
   * The params manager, stored as uiParamsManager.
   */
  @Override
  public final void inject(BottomSheetControlsView bottomSheetControlsView) {
    BottomSheetControlsView_MembersInjector.injectUiParamsManager(bottomSheetControlsView, (DynamicUiParamsManager) provideDynamicUiParamsManager$whoosh_mplsparkingProdProvider.get());
  }

  /**
   * Only the scoped CredentialsKeeper, the same object AuthInterceptor and the fragments receive.
   */
  @Override
  public final void inject(FingerprintAuthentic fingerprintAuthentic) {
    FingerprintAuthentic_MembersInjector.injectCredentialsKeeper(fingerprintAuthentic, (CredentialsKeeper) provideCredentialsKeeperProvider.get());
  }

  /**
   * The interceptor gets the scoped CredentialsKeeper, so the interceptor and the screens hold one
   * keeper object.
   */
  @Override
  public final void inject(AuthInterceptor authInterceptor) {
    AuthInterceptor_MembersInjector.injectCredentialsKeeper(authInterceptor, (CredentialsKeeper) provideCredentialsKeeperProvider.get());
  }

  /**
   * Sets the params manager on a keeper passed in by the caller. The keeper handed out by
   * provideCredentialsKeeperProvider comes from WhooshModule, and nothing in this class passes it
   * to this method.
   */
  @Override
  public final void inject(CredentialsKeeper credentialsKeeper) {
    CredentialsKeeper_MembersInjector.injectDynamicUiParamsManager(credentialsKeeper, (DynamicUiParamsManager) provideDynamicUiParamsManager$whoosh_mplsparkingProdProvider.get());
  }

  /**
   * Only FlowbirdRepository, the scoped instance shared across the app.
   */
  @Override
  public final void inject(BusinessCustomerFormFieldsValidator businessCustomerFormFieldsValidator) {
    BusinessCustomerFormFieldsValidator_MembersInjector.injectFlowbirdRepository(businessCustomerFormFieldsValidator, (FlowbirdRepository) provideRepositoryProvider.get());
  }

  /**
   * Only FlowbirdRepository, the scoped instance shared across the app.
   */
  @Override
  public final void inject(BasePaymentPlatform basePaymentPlatform) {
    BasePaymentPlatform_MembersInjector.injectFlowbirdRepository(basePaymentPlatform, (FlowbirdRepository) provideRepositoryProvider.get());
  }

  /**
   * Params manager only; unlike the text views, the date picker field gets no font manager.
   */
  @Override
  public final void inject(DatePickerInputField datePickerInputField) {
    DatePickerInputField_MembersInjector.injectDynamicUiParamsManager(datePickerInputField, (DynamicUiParamsManager) provideDynamicUiParamsManager$whoosh_mplsparkingProdProvider.get());
  }
}
