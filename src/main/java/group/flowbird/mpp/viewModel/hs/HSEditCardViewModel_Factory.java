/*
 * Supplies HSEditCardViewModel instances to Dagger: the stored FlowbirdRepository provider is
 * asked for a repository on each get() call, and the static newInstance passes it to the view
 * model constructor.
 */
package group.flowbird.mpp.viewModel.hs;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.di.FlowbirdRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HSEditCardViewModel_Factory implements Factory<HSEditCardViewModel> {
  /**
   * Held for the factory's lifetime and read lazily, so the repository is only resolved when a
   * view model is requested, not when the factory is built.
   */
  public final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public HSEditCardViewModel_Factory(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  @Override
  public HSEditCardViewModel get() {
    return newInstance(flowbirdRepositoryProvider.get());
  }

  public static HSEditCardViewModel_Factory create(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new HSEditCardViewModel_Factory(flowbirdRepositoryProvider);
  }

  public static HSEditCardViewModel newInstance(FlowbirdRepository flowbirdRepository) {
    return new HSEditCardViewModel(flowbirdRepository);
  }
}
