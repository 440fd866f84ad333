/*
 * Builds PayForParkingViewModel instances for Dagger from five dependency providers. The
 * constructor or create stores the providers, and each get() call asks every provider for one
 * value. The values are taken in a fixed order: flowbird repository, UI params manager, payment
 * methods repository, country repository, then parking interactor. They are handed to newInstance,
 * which calls the view model constructor. newInstance can also be called directly with ready-made
 * dependencies, skipping the providers.
 */
package group.flowbird.mpp.viewModel.payment_summary;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.db.PaymentMethodsRepository;
import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.parking.domain.ParkingInteractor;
import group.flowbird.mpp.repository.country.CountryRepository;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

/**
 * Holds no state besides the five providers, so one factory can serve any number of get() calls.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PayForParkingViewModel_Factory implements Factory<PayForParkingViewModel> {
  /**
   * Each provider field is set once by the constructor, is final, and is reused on every get()
   * call.
   */
  public final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public final Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider;

  public final Provider<CountryRepository> countryRepositoryProvider;

  public final Provider<ParkingInteractor> parkingInteractorProvider;

  /**
   * Every provider must be non-null, because get() dereferences each one without a check.
   */
  public PayForParkingViewModel_Factory(Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider,
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<ParkingInteractor> parkingInteractorProvider) {
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
    this.paymentMethodsRepositoryProvider = paymentMethodsRepositoryProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.parkingInteractorProvider = parkingInteractorProvider;
  }

  @Override
  public PayForParkingViewModel get() {
    // Java evaluates these arguments left to right, so if one provider throws, the providers after
    // it are not called and no view model is built.
    return newInstance(flowbirdRepositoryProvider.get(), dynamicUiParamsManagerProvider.get(), paymentMethodsRepositoryProvider.get(), countryRepositoryProvider.get(), parkingInteractorProvider.get());
  }

  public static PayForParkingViewModel_Factory create(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider,
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<ParkingInteractor> parkingInteractorProvider) {
    return new PayForParkingViewModel_Factory(flowbirdRepositoryProvider, dynamicUiParamsManagerProvider, paymentMethodsRepositoryProvider, countryRepositoryProvider, parkingInteractorProvider);
  }

  /**
   * Makes a new view model on each call, with no caching in this factory.
   */
  public static PayForParkingViewModel newInstance(FlowbirdRepository flowbirdRepository,
      DynamicUiParamsManager dynamicUiParamsManager,
      PaymentMethodsRepository paymentMethodsRepository, CountryRepository countryRepository,
      ParkingInteractor parkingInteractor) {
    return new PayForParkingViewModel(flowbirdRepository, dynamicUiParamsManager, paymentMethodsRepository, countryRepository, parkingInteractor);
  }
}
