/*
 * Dagger factory for ManualZoneEnterViewModel, whose only dependency is the repository. create
 * wraps a repository provider in a new factory. Each get call then asks that provider for an
 * instance and hands it to newInstance, which just invokes the constructor.
 */
package group.flowbird.mpp.viewModel.zone_code;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.di.FlowbirdRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ManualZoneEnterViewModel_Factory implements Factory<ManualZoneEnterViewModel> {
  public final Provider<FlowbirdRepository> repositoryProvider;

  public ManualZoneEnterViewModel_Factory(Provider<FlowbirdRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ManualZoneEnterViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static ManualZoneEnterViewModel_Factory create(
      Provider<FlowbirdRepository> repositoryProvider) {
    return new ManualZoneEnterViewModel_Factory(repositoryProvider);
  }

  // Callable without any provider when a repository is already at hand.
  public static ManualZoneEnterViewModel newInstance(FlowbirdRepository repository) {
    return new ManualZoneEnterViewModel(repository);
  }
}
