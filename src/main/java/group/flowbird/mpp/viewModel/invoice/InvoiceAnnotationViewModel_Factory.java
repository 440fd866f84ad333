/*
 * Builds InvoiceAnnotationViewModel objects for Dagger by pulling a CustomerRepository from its
 * provider on every get() and handing it to newInstance, which calls the constructor directly.
 */
package group.flowbird.mpp.viewModel.invoice;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.repository.CustomerRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InvoiceAnnotationViewModel_Factory implements Factory<InvoiceAnnotationViewModel> {
  public final Provider<CustomerRepository> customerRepositoryProvider;

  public InvoiceAnnotationViewModel_Factory(
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public InvoiceAnnotationViewModel get() {
    // Nothing is cached here, so each call yields a new view model; whether the repository inside
    // it is shared depends on what the provider returns.
    return newInstance(customerRepositoryProvider.get());
  }

  public static InvoiceAnnotationViewModel_Factory create(
      Provider<CustomerRepository> customerRepositoryProvider) {
    return new InvoiceAnnotationViewModel_Factory(customerRepositoryProvider);
  }

  public static InvoiceAnnotationViewModel newInstance(CustomerRepository customerRepository) {
    return new InvoiceAnnotationViewModel(customerRepository);
  }
}
