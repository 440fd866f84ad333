/*
 * Supplies VarioflexViewModel objects to Dagger from a FlowbirdRepository and a ParkingInteractor.
 * The factory stores only the two providers; each get() resolves them left to right and passes the
 * pair through newInstance to the view model constructor, so every call returns a new instance.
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
public final class VarioflexViewModel_Factory implements Factory<VarioflexViewModel> {
  public final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  /**
   * Like the repository provider, stored without checks; a null only fails once get() dereferences
   * it.
   */
  public final Provider<ParkingInteractor> parkingInteractorProvider;

  public VarioflexViewModel_Factory(Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<ParkingInteractor> parkingInteractorProvider) {
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.parkingInteractorProvider = parkingInteractorProvider;
  }

  @Override
  public VarioflexViewModel get() {
    return newInstance(flowbirdRepositoryProvider.get(), parkingInteractorProvider.get());
  }

  public static VarioflexViewModel_Factory create(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<ParkingInteractor> parkingInteractorProvider) {
    return new VarioflexViewModel_Factory(flowbirdRepositoryProvider, parkingInteractorProvider);
  }

  /**
   * Parameter order must stay in step with the VarioflexViewModel constructor, since both
   * arguments are passed positionally.
   */
  public static VarioflexViewModel newInstance(FlowbirdRepository flowbirdRepository,
      ParkingInteractor parkingInteractor) {
    return new VarioflexViewModel(flowbirdRepository, parkingInteractor);
  }
}
