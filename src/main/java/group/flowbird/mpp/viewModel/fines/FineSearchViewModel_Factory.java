/*
 * Supplies a FineSearchViewModel from a fine repository and a Flowbird repository. The constructor
 * or create stores a Provider for each. Get resolves the fine repository first, then the Flowbird
 * repository, and newInstance passes both to the view model's constructor.
 */
package group.flowbird.mpp.viewModel.fines;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.repository.FineRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FineSearchViewModel_Factory implements Factory<FineSearchViewModel> {
  public final Provider<FineRepository> fineRepositoryProvider;

  public final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public FineSearchViewModel_Factory(Provider<FineRepository> fineRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    // Both fields are final and assigned only here, so the factory's providers cannot change after
    // construction.
    this.fineRepositoryProvider = fineRepositoryProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  @Override
  public FineSearchViewModel get() {
    return newInstance(fineRepositoryProvider.get(), flowbirdRepositoryProvider.get());
  }

  public static FineSearchViewModel_Factory create(
      Provider<FineRepository> fineRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new FineSearchViewModel_Factory(fineRepositoryProvider, flowbirdRepositoryProvider);
  }

  public static FineSearchViewModel newInstance(FineRepository fineRepository,
      FlowbirdRepository flowbirdRepository) {
    // Callable directly with existing repositories to skip the provider lookup.
    return new FineSearchViewModel(fineRepository, flowbirdRepository);
  }
}
