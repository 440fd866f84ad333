/*
 * Creates RatePlanViewModel objects for Dagger from one flowbird repository provider. get() takes
 * a repository from it and passes it to newInstance, which calls the view model constructor.
 */
package group.flowbird.mpp.viewModel.rateplan;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.di.FlowbirdRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RatePlanViewModel_Factory implements Factory<RatePlanViewModel> {
  public final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  /**
   * The provider is stored once and reused by every later get() call.
   */
  public RatePlanViewModel_Factory(Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  @Override
  public RatePlanViewModel get() {
    return newInstance(flowbirdRepositoryProvider.get());
  }

  public static RatePlanViewModel_Factory create(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new RatePlanViewModel_Factory(flowbirdRepositoryProvider);
  }

  /**
   * Lets callers with a repository already in hand build the view model without any provider.
   */
  public static RatePlanViewModel newInstance(FlowbirdRepository flowbirdRepository) {
    return new RatePlanViewModel(flowbirdRepository);
  }
}
