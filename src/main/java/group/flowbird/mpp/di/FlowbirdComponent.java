/*
 * Declares the app's Dagger object graph: the eight listed modules and the four values bound
 * through the Builder supply its bindings, and @Singleton bindings are made once per built
 * component. Objects the graph does not create get their dependencies by being passed to one of
 * the inject methods, which fills their @Inject fields and methods. The transit factories create
 * child components that can use this graph's bindings. Every bound value must be handed to the
 * Builder before build(), and each module without a setter is created by Dagger itself.
 */
package group.flowbird.mpp.di;

import android.app.Application;

import group.flowbird.mpp.ApplicationParkeon;
import group.flowbird.mpp.activities.AuthenticatedActivity;
import group.flowbird.mpp.activities.BaseOverlayTutorialActivity;
import group.flowbird.mpp.activities.DIActivity;
import group.flowbird.mpp.analytics.FATrackManager;
import group.flowbird.mpp.data.Caller;
import group.flowbird.mpp.db.DBModule;
import group.flowbird.mpp.di.transit.TransitAccessibilityComponent;
import group.flowbird.mpp.di.transit.TransitLoginComponent;
import group.flowbird.mpp.di.transit.TransitPosProviderComponent;
import group.flowbird.mpp.di.transit.TransitUrlHandlerComponent;
import group.flowbird.mpp.dialogs.NavigationAppsDialog;
import group.flowbird.mpp.fingerprint.CredentialsKeeper;
import group.flowbird.mpp.fingerprint.FingerprintAuthentic;
import group.flowbird.mpp.fragments.AbstractFragment;
import group.flowbird.mpp.fragments.QRScannerFragment;
import group.flowbird.mpp.fragments.account.AccountCompanyFragment;
import group.flowbird.mpp.fragments.account.AccountFacebookFragment;
import group.flowbird.mpp.fragments.account.BaseAccountNotificationFragment;
import group.flowbird.mpp.fragments.account.BaseAddressFragment;
import group.flowbird.mpp.fragments.account.vehicle.AddVehicleFragment;
import group.flowbird.mpp.fragments.account_setup.BillingAddressStepFragment;
import group.flowbird.mpp.fragments.bookmarks.BookmarkEditFragment;
import group.flowbird.mpp.fragments.bookmarks.BookmarkListFragment;
import group.flowbird.mpp.fragments.epurse.BaseEPurseFragment;
import group.flowbird.mpp.fragments.epurse.EPurseFragment;
import group.flowbird.mpp.fragments.more.FineSearchFragment;
import group.flowbird.mpp.fragments.registration.BaseRegistrationFragment;
import group.flowbird.mpp.fragments.save_payment_method.SavePaymentMethodFragment;
import group.flowbird.mpp.fragments.vehicles.AddPickVehicleListFragment;
import group.flowbird.mpp.fragments.vehicles.EditVehicleListFragment;
import group.flowbird.mpp.fragments.vehicles.UpdatePlateVehicleListFragment;
import group.flowbird.mpp.fragments.vehicles.ViewModeVehicleListFragment;
import group.flowbird.mpp.interfaces.BankingCardWebViewClient;
import group.flowbird.mpp.model.card.AbstractPaymentProvider;
import group.flowbird.mpp.modifyers.NewBusinessCustomerModifier;
import group.flowbird.mpp.monitor.FlowbirdMonitor;
import group.flowbird.mpp.payment.thirdParties.BasePaymentPlatform;
import group.flowbird.mpp.psd2.models.SecureV2Params;
import group.flowbird.mpp.rest.interceptor.AuthInterceptor;
import group.flowbird.mpp.services.ParkingSessionsService;
import group.flowbird.mpp.ticketActions.AbstractTicketActions;
import group.flowbird.mpp.translation.SharedPreferencesManager;
import group.flowbird.mpp.translation.model.BaseAppCompatEditText;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.translation.model.MRadioButton;
import group.flowbird.mpp.translation.model.MSwitch;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.utils.ThreeDSecureChecker;
import group.flowbird.mpp.validation.fieldsValidator.BusinessCustomerFormFieldsValidator;
import group.flowbird.mpp.validation.inputLayout.MailInputLayoutValidator;
import group.flowbird.mpp.viewModel.epurse.EPurseViewModel;
import group.flowbird.mpp.viewModel.filter.MapFiltersViewModel;
import group.flowbird.mpp.viewModel.parkbee.ParkbeeStartSessionViewModel;
import group.flowbird.mpp.viewModel.parkbee.ParkbeeStopSessionViewModel;
import group.flowbird.mpp.views.BottomSheetControlsView;
import group.flowbird.mpp.views.CustomBottomSheet;
import group.flowbird.mpp.views.DotLoadingView;
import group.flowbird.mpp.views.FiltersParkingTypeSwitch;
import group.flowbird.mpp.views.MMaterialButton;
import group.flowbird.mpp.views.MMaterialButtonToggle;
import group.flowbird.mpp.views.Popup;
import group.flowbird.mpp.views.SwipeButton;
import group.flowbird.mpp.views.TransactionNoteView;
import group.flowbird.mpp.views.textInput.DatePickerInputField;
import group.flowbird.mpp.views.viewFields.DetailField;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;
import group.flowbird.mpp.views.viewFields.StatePickInputEditText;
import group.flowbird.mpp.whitebranding.internal.di.modules.DynamicUiModule;
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter;
import group.flowbird.mpp.whitebranding.ui.common.activities.DynamicUIActivity;
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.DynamicUiParamsDialogFragment;
import group.flowbird.mpp.widget.FlowbirdWidget;
import group.flowbird.transit.delegate.ThirdPartyPurchaseViewBehavior;
import group.flowbird.transit.di.LordenoUrlInformationComponent;
import group.flowbird.transit.di.PriceInformationComponent;
import group.flowbird.transit.di.TransitDBModule;
import group.flowbird.transit.di.TransitRepositoryModule;
import group.flowbird.transit.di.TransitUtilModule;
import group.flowbird.transit.viewmodel.AllTicketsTransitViewModel;
import group.flowbird.transit.viewmodel.BaseTicketingViewModel;
import group.flowbird.transit.viewmodel.CityTransitViewModel;
import group.flowbird.transit.viewmodel.CreateBasketViewModel;
import group.flowbird.transit.viewmodel.InactiveTicketDetailsViewModel;
import group.flowbird.transit.viewmodel.MediaHandlerViewModel;
import group.flowbird.transit.viewmodel.PurchaseCategoryViewModel;
import group.flowbird.transit.viewmodel.QrCodeViewModel;
import group.flowbird.transit.viewmodel.StationViewModel;
import group.flowbird.transit.viewmodel.ThirdPartyCreditCardViewModel;
import group.flowbird.transit.viewmodel.TransitQrScannerViewModel;
import group.flowbird.transit.viewmodel.TransitTicketBuyPassCartViewModel;

import javax.inject.Singleton;

import dagger.BindsInstance;
import dagger.Component;

/**
 * The app's object graph; ApplicationParkeon builds the one instance in onCreate.
 */
@Singleton
@Component(modules = {WhooshModule.class, DynamicUiModule.class, DBModule.class, TransitRepositoryModule.class,
    TransitDBModule.class, TransitUtilModule.class, StateViewModelModule.class, RepositoryModule.class})
public interface FlowbirdComponent {
  // Each of these accessors returns a factory for a child component; a child built from it can use
  // every binding of this graph, and this graph's singletons are the same instances there.
  TransitLoginComponent.Factory transitLoginComponent();

  PriceInformationComponent.Factory priceInformationComponent();

  LordenoUrlInformationComponent.Factory lordenoUrlInformation();

  TransitUrlHandlerComponent.Factory transitUrlClickHandlerComponent();

  TransitPosProviderComponent.Factory transitPosProviderComponent();

  TransitAccessibilityComponent.Factory transitAccessibilityComponent();

  // Members-injection methods: each fills the @Inject fields and methods declared in the
  // parameter's class and its superclasses, on an object created elsewhere; fields declared only
  // in a subclass stay unset unless that subclass has a method of its own here.
  void inject(ApplicationParkeon app);

  void inject(FATrackManager faTrackManager);

  void inject(FlowbirdMonitor flowbirdMonitor);

  // Passing the same object again assigns its fields anew; unscoped bindings then give new
  // instances, while @Singleton ones give the same.
  void inject(Caller caller);

  // These view models receive their dependencies only when passed to inject, so a field read
  // before that call is still unset.
  void inject(MapFiltersViewModel mapFiltersViewModel);

  void inject(ParkbeeStartSessionViewModel parkbeeStartSessionViewModel);

  void inject(ParkbeeStopSessionViewModel parkbeeStopSessionViewModel);

  void inject(EPurseViewModel ePurseViewModel);

  // The transit view models are injected from this same component, so they see the bindings of the
  // transit modules listed in the annotation.
  void inject(MediaHandlerViewModel mediaHandlerViewModel);

  void inject(CreateBasketViewModel createBasketViewModel);

  void inject(TransitTicketBuyPassCartViewModel transitTicketBuyPassCartViewModel);

  void inject(CityTransitViewModel cityTransitViewModel);

  void inject(PurchaseCategoryViewModel purchaseCategoryViewModel);

  void inject(AllTicketsTransitViewModel allTicketsTransitViewModel);

  void inject(QrCodeViewModel qrCodeViewModel);

  void inject(InactiveTicketDetailsViewModel inactiveTicketDetailsViewModel);

  void inject(StationViewModel stationViewModel);

  void inject(TransitQrScannerViewModel transitQrScannerViewModel);

  void inject(ThirdPartyCreditCardViewModel thirdPartyCreditCardViewModel);

  void inject(ThirdPartyPurchaseViewBehavior thirdPartyPurchaseViewBehavior);

  // BaseTicketingViewModel's method fills only what it and its superclasses declare; a subclass
  // with its own @Inject fields needs its own method.
  void inject(BaseTicketingViewModel baseTicketingViewModel);

  // An argument is matched to an overload by its declared type, so a fragment passed as
  // AbstractFragment gets only the members AbstractFragment and its superclasses declare.
  void inject(AbstractFragment dynamicUiFragment);

  void inject(DynamicUIActivity dynamicUIActivity);

  void inject(DIActivity diActivity);

  void inject(AuthenticatedActivity authenticatedActivity);

  void inject(BaseOverlayTutorialActivity baseOverlayTutorialActivity);

  // Views take their members through these methods after construction, so each one has to reach
  // the built component and call inject before using an injected field.
  void inject(MTextInputLayout mTextInputLayout);

  void inject(FlowbirdWidget flowbirdWidget);

  void inject(ParkingSessionsService parkingSessionsService);

  void inject(UiParamsPresenter uiParamsPresenter);

  // MSwitch, MButton, MCheckBox, MTextView and the other M-prefixed views each have an overload of
  // their own, as members injection goes by the declared type and a shared supertype's method
  // would miss fields declared in the view itself.
  void inject(MSwitch mSwitch);

  void inject(MButton mButton);

  void inject(MCheckBox mCheckBox);

  void inject(BaseAppCompatEditText baseAppCompatEditText);

  void inject(StatePickInputEditText statePickInputEditText);

  void inject(MTextView mTextView);

  void inject(Popup popup);

  // Helpers like this one are also filled after they are constructed rather than built by the
  // graph, so the graph does not decide when they are created.
  void inject(ThreeDSecureChecker threeDSecureChecker);

  void inject(AbstractTicketActions abstractTicketActions);

  void inject(AbstractPaymentProvider abstractPaymentProvider);

  void inject(DynamicUiParamsDialogFragment dynamicUiParamsDialogFragment);

  void inject(TransactionNoteView transactionNoteView);

  void inject(DotLoadingView dotLoadingView);

  void inject(MailInputLayoutValidator mailInputLayoutValidator);

  void inject(BankingCardWebViewClient bankingCardWebViewClient);

  void inject(MRadioButton mRadioButton);

  void inject(DetailField detailField);

  void inject(MMaterialButtonToggle mMaterialButtonToggle);

  void inject(SwipeButton swipeButton);

  void inject(CustomBottomSheet customBottomSheet);

  void inject(FiltersParkingTypeSwitch filtersParkingTypeSwitch);

  void inject(NavigationAppsDialog navigationAppsDialog);

  void inject(NewBusinessCustomerModifier newBusinessCustomerModifier);

  // Fragments are recreated by the framework through a no-argument constructor, so they take
  // members injection here rather than constructor parameters.
  void inject(BookmarkListFragment bookmarkListFragment);

  void inject(BookmarkEditFragment bookmarkEditFragment);

  void inject(AddVehicleFragment addVehicleFragment);

  void inject(EditVehicleListFragment editVehicleListFragment);

  void inject(ViewModeVehicleListFragment viewModeVehicleListFragment);

  void inject(AddPickVehicleListFragment addPickVehicleListFragment);

  void inject(UpdatePlateVehicleListFragment updatePlateVehicleListFragment);

  void inject(BaseAccountNotificationFragment baseAccountNotificationFragment);

  void inject(AccountCompanyFragment accountCompanyFragment);

  void inject(AccountFacebookFragment accountFacebookFragment);

  void inject(BillingAddressStepFragment billingAddressStepFragment);

  void inject(BaseAddressFragment baseAddressFragment);

  void inject(FineSearchFragment fineSearchFragment);

  // Overload choice follows the declared type: an object declared as BaseEPurseFragment reaches
  // this method even when its runtime class has a more specific overload, and gets only the
  // members BaseEPurseFragment and its superclasses declare.
  void inject(BaseEPurseFragment baseEPurseFragment);

  void inject(EPurseFragment ePurseFragment);

  void inject(BaseRegistrationFragment baseRegistrationFragment);

  void inject(SavePaymentMethodFragment savePaymentMethodFragment);

  void inject(QRScannerFragment qRScannerFragment);

  void inject(MMaterialButton mMaterialButton);

  void inject(BottomSheetControlsView bottomSheetControlsView);

  void inject(FingerprintAuthentic fingerprintAuthentic);

  void inject(AuthInterceptor authInterceptor);

  void inject(CredentialsKeeper credentialsKeeper);

  void inject(BusinessCustomerFormFieldsValidator businessCustomerFormFieldsValidator);

  // BasePaymentPlatform, like the other Base and Abstract types here, is injected by its own type,
  // so fields added in a subclass are not filled by this call.
  void inject(BasePaymentPlatform basePaymentPlatform);

  void inject(DatePickerInputField datePickerInputField);

  // Assembles the component: each setter returns the Builder so calls chain, and build() checks
  // that every required value was given.
  @Component.Builder
  interface Builder {
    /**
     * Setters exist for WhooshModule, DynamicUiModule, DBModule and TransitRepositoryModule;
     * TransitDBModule, TransitUtilModule, StateViewModelModule and RepositoryModule have none and
     * are created by Dagger, so they can need no constructor arguments.
     */
    Builder whooshModule(WhooshModule whooshModule);

    Builder dynamicUiModule(DynamicUiModule dynamicUiModule);

    /**
     * A module with a setter that is left unset is created by build() when it has a usable
     * no-argument constructor; otherwise build() throws IllegalStateException.
     */
    Builder dbModule(DBModule dbModule);

    Builder transitModule(TransitRepositoryModule transitModule);

    @BindsInstance
    Builder application(Application application);

    /**
     * Bound the same way, so every consumer in this graph shares this one
     * SharedPreferencesManager.
     */
    @BindsInstance
    Builder sharedPreferencesManager(SharedPreferencesManager sharedPreferencesManager);

    /**
     * The URL is bound as an unqualified String, so every unqualified String request in this graph
     * receives it; a second unqualified String binding would stop the graph from compiling as a
     * duplicate.
     */
    @BindsInstance
    Builder apiUrl(String api_url);

    @BindsInstance
    Builder secureV2Params(SecureV2Params secureV2Params);

    FlowbirdComponent build();
  }
}
