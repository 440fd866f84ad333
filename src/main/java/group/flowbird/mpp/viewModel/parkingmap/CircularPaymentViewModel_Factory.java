/*
 * Builds CircularPaymentViewModel objects for Dagger from a FlowbirdRepository and a
 * ParkingInteractor. The factory only stores the two providers; each get() resolves both and
 * passes them to newInstance, which calls the view model constructor in the same parameter order.
 */
package group.flowbird.mpp.viewModel.parkingmap;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.parking.domain.ParkingInteractor;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CircularPaymentViewModel_Factory implements Factory<CircularPaymentViewModel> {
  public final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  /**
   * Resolved on every get(), so if this provider returns a new ParkingInteractor each time, each
   * view model gets its own.
   */
  public final Provider<ParkingInteractor> parkingInteractorProvider;

  public CircularPaymentViewModel_Factory(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<ParkingInteractor> parkingInteractorProvider) {
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.parkingInteractorProvider = parkingInteractorProvider;
  }

  @Override
  public CircularPaymentViewModel get() {
    return newInstance(flowbirdRepositoryProvider.get(), parkingInteractorProvider.get());
  }

  public static CircularPaymentViewModel_Factory create(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<ParkingInteractor> parkingInteractorProvider) {
    // Static entry point equivalent to the constructor; it performs no validation of the providers
    // it is given.
    return new CircularPaymentViewModel_Factory(flowbirdRepositoryProvider, parkingInteractorProvider);
  }

  public static CircularPaymentViewModel newInstance(FlowbirdRepository flowbirdRepository,
      ParkingInteractor parkingInteractor) {
    return new CircularPaymentViewModel(flowbirdRepository, parkingInteractor);
  }
}
