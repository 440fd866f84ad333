/*
 * Produces ParkbeeStopSessionViewModel objects for Dagger. Both providers are stored at
 * construction and queried only when get() is called; newInstance then passes the
 * FlowbirdRepository and the ParkbeeSessionRepository to the view model constructor, letting
 * callers that already hold both repositories skip the providers.
 */
package group.flowbird.mpp.viewModel.parkbee;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.repository.parkbee.ParkbeeSessionRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ParkbeeStopSessionViewModel_Factory implements Factory<ParkbeeStopSessionViewModel> {
  public final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public final Provider<ParkbeeSessionRepository> parkbeeSessionRepositoryProvider;

  public ParkbeeStopSessionViewModel_Factory(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<ParkbeeSessionRepository> parkbeeSessionRepositoryProvider) {
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.parkbeeSessionRepositoryProvider = parkbeeSessionRepositoryProvider;
  }

  @Override
  public ParkbeeStopSessionViewModel get() {
    // Each call builds a fresh view model; arguments are resolved left to right,
    // FlowbirdRepository first, then the session repository.
    return newInstance(flowbirdRepositoryProvider.get(), parkbeeSessionRepositoryProvider.get());
  }

  public static ParkbeeStopSessionViewModel_Factory create(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<ParkbeeSessionRepository> parkbeeSessionRepositoryProvider) {
    return new ParkbeeStopSessionViewModel_Factory(flowbirdRepositoryProvider, parkbeeSessionRepositoryProvider);
  }

  /**
   * Parameter order must match the view model constructor, because both dependencies are passed
   * positionally.
   */
  public static ParkbeeStopSessionViewModel newInstance(FlowbirdRepository flowbirdRepository,
      ParkbeeSessionRepository parkbeeSessionRepository) {
    return new ParkbeeStopSessionViewModel(flowbirdRepository, parkbeeSessionRepository);
  }
}
