/*
 * Hands PedestrianDoorSelectionViewModel objects to Dagger, resolving a PedestrianDoorRepository
 * from the stored provider at each get() and passing it to the constructor through newInstance.
 */
package group.flowbird.mpp.viewModel.parkbee;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.repository.parkbee.PedestrianDoorRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PedestrianDoorSelectionViewModel_Factory implements Factory<PedestrianDoorSelectionViewModel> {
  /**
   * Kept as a provider rather than a resolved repository so the lookup is deferred until a view
   * model is actually requested.
   */
  public final Provider<PedestrianDoorRepository> pedestrianDoorRepositoryProvider;

  public PedestrianDoorSelectionViewModel_Factory(
      Provider<PedestrianDoorRepository> pedestrianDoorRepositoryProvider) {
    this.pedestrianDoorRepositoryProvider = pedestrianDoorRepositoryProvider;
  }

  @Override
  public PedestrianDoorSelectionViewModel get() {
    return newInstance(pedestrianDoorRepositoryProvider.get());
  }

  public static PedestrianDoorSelectionViewModel_Factory create(
      Provider<PedestrianDoorRepository> pedestrianDoorRepositoryProvider) {
    return new PedestrianDoorSelectionViewModel_Factory(pedestrianDoorRepositoryProvider);
  }

  /**
   * Static, so code that already has a repository can build the view model without any factory or
   * provider.
   */
  public static PedestrianDoorSelectionViewModel newInstance(
      PedestrianDoorRepository pedestrianDoorRepository) {
    return new PedestrianDoorSelectionViewModel(pedestrianDoorRepository);
  }
}
