/*
 * Creates an AddDirectDebitViewModel from a Flowbird repository, a payment methods repository and
 * a country repository. Each dependency sits behind its own Provider, stored by the constructor or
 * by create. Get resolves all three and forwards them to newInstance, the only place in this class
 * that invokes the view model's constructor.
 */
package group.flowbird.mpp.viewModel.directDebit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.db.PaymentMethodsRepository;
import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.repository.country.CountryRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AddDirectDebitViewModel_Factory implements Factory<AddDirectDebitViewModel> {
  public final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public final Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider;

  public final Provider<CountryRepository> countryRepositoryProvider;

  // Stores the providers without resolving them, so building the factory does no repository work;
  // that happens only when get runs.
  public AddDirectDebitViewModel_Factory(Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider) {
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.paymentMethodsRepositoryProvider = paymentMethodsRepositoryProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
  }

  @Override
  public AddDirectDebitViewModel get() {
    // One call yields one new view model, with the three providers queried in field order. A
    // failure in any provider stops the build there.
    return newInstance(flowbirdRepositoryProvider.get(), paymentMethodsRepositoryProvider.get(), countryRepositoryProvider.get());
  }

  public static AddDirectDebitViewModel_Factory create(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider) {
    // Same effect as calling the constructor, offered as a static entry point.
    return new AddDirectDebitViewModel_Factory(flowbirdRepositoryProvider, paymentMethodsRepositoryProvider, countryRepositoryProvider);
  }

  public static AddDirectDebitViewModel newInstance(FlowbirdRepository flowbirdRepository,
      PaymentMethodsRepository paymentMethodsRepository, CountryRepository countryRepository) {
    return new AddDirectDebitViewModel(flowbirdRepository, paymentMethodsRepository, countryRepository);
  }
}
