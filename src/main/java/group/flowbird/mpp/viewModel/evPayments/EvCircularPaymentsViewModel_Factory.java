/*
 * Assembles an EvCircularPaymentsViewModel from a Flowbird repository, a payment methods
 * repository and a ParkingInteractor. The three Providers are captured by the constructor or by
 * create and left unresolved until get runs. Get then queries each in field order and passes the
 * results to newInstance, which calls the view model's constructor.
 */
package group.flowbird.mpp.viewModel.evPayments;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.db.PaymentMethodsRepository;
import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.parking.domain.ParkingInteractor;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EvCircularPaymentsViewModel_Factory implements Factory<EvCircularPaymentsViewModel> {
  public final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public final Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider;

  // Unlike the two repository providers, this one supplies an interactor from the parking domain
  // package; it is resolved last.
  public final Provider<ParkingInteractor> parkingInteractorProvider;

  public EvCircularPaymentsViewModel_Factory(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider,
      Provider<ParkingInteractor> parkingInteractorProvider) {
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.paymentMethodsRepositoryProvider = paymentMethodsRepositoryProvider;
    this.parkingInteractorProvider = parkingInteractorProvider;
  }

  @Override
  public EvCircularPaymentsViewModel get() {
    // A new view model is built on each call; if a provider throws, the remaining ones are
    // skipped.
    return newInstance(flowbirdRepositoryProvider.get(), paymentMethodsRepositoryProvider.get(), parkingInteractorProvider.get());
  }

  public static EvCircularPaymentsViewModel_Factory create(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider,
      Provider<ParkingInteractor> parkingInteractorProvider) {
    return new EvCircularPaymentsViewModel_Factory(flowbirdRepositoryProvider, paymentMethodsRepositoryProvider, parkingInteractorProvider);
  }

  // Takes ready instances in the same order that get resolves them, for callers that bypass
  // providers.
  public static EvCircularPaymentsViewModel newInstance(FlowbirdRepository flowbirdRepository,
      PaymentMethodsRepository paymentMethodsRepository, ParkingInteractor parkingInteractor) {
    return new EvCircularPaymentsViewModel(flowbirdRepository, paymentMethodsRepository, parkingInteractor);
  }
}
