/*
 * Creates ParkbeeStartSessionViewModel objects for Dagger from two dependencies, a
 * FlowbirdRepository and a ParkbeeSessionRepository. create() or the constructor captures both
 * providers; get() resolves each one and passes the pair to newInstance, which keeps the
 * constructor's argument order.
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
public final class ParkbeeStartSessionViewModel_Factory implements Factory<ParkbeeStartSessionViewModel> {
  public final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  /**
   * Like the first provider, stored without a null check; a null here only surfaces as a
   * NullPointerException when get() runs.
   */
  public final Provider<ParkbeeSessionRepository> parkbeeSessionRepositoryProvider;

  public ParkbeeStartSessionViewModel_Factory(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<ParkbeeSessionRepository> parkbeeSessionRepositoryProvider) {
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.parkbeeSessionRepositoryProvider = parkbeeSessionRepositoryProvider;
  }

  @Override
  public ParkbeeStartSessionViewModel get() {
    // Java evaluates arguments left to right, so the FlowbirdRepository is obtained before the
    // session repository on every call.
    return newInstance(flowbirdRepositoryProvider.get(), parkbeeSessionRepositoryProvider.get());
  }

  public static ParkbeeStartSessionViewModel_Factory create(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<ParkbeeSessionRepository> parkbeeSessionRepositoryProvider) {
    return new ParkbeeStartSessionViewModel_Factory(flowbirdRepositoryProvider, parkbeeSessionRepositoryProvider);
  }

  public static ParkbeeStartSessionViewModel newInstance(FlowbirdRepository flowbirdRepository,
      ParkbeeSessionRepository parkbeeSessionRepository) {
    return new ParkbeeStartSessionViewModel(flowbirdRepository, parkbeeSessionRepository);
  }
}
