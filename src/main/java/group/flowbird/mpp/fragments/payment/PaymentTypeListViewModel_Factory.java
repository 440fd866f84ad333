/*
 * Builds PaymentTypeListViewModel objects for Dagger from one FlowbirdRepository provider and one
 * CountryRepository provider. The constructor and create() only store the providers. Each get()
 * reads both providers and passes their values to the static newInstance, which calls the view
 * model constructor, so every get() returns a new view model.
 */
package group.flowbird.mpp.fragments.payment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.repository.country.CountryRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PaymentTypeListViewModel_Factory implements Factory<PaymentTypeListViewModel> {
  public final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public final Provider<CountryRepository> countryRepositoryProvider;

  public PaymentTypeListViewModel_Factory(Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider) {
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
  }

  @Override
  public PaymentTypeListViewModel get() {
    // The providers are read in constructor order, flowbird repository first and then country
    // repository. If the first one throws, the second is not called.
    return newInstance(flowbirdRepositoryProvider.get(), countryRepositoryProvider.get());
  }

  /**
   * Static counterpart to the constructor; it calls neither provider.
   */
  public static PaymentTypeListViewModel_Factory create(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider) {
    return new PaymentTypeListViewModel_Factory(flowbirdRepositoryProvider, countryRepositoryProvider);
  }

  public static PaymentTypeListViewModel newInstance(FlowbirdRepository flowbirdRepository,
      CountryRepository countryRepository) {
    return new PaymentTypeListViewModel(flowbirdRepository, countryRepository);
  }
}
