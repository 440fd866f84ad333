/*
 * Builds a DirectDebitAccountViewModel whose only dependency is a payment methods repository. Each
 * time get runs, the repository is fetched through a stored Provider and passed on through
 * newInstance.
 */
package group.flowbird.mpp.viewModel.directDebit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.db.PaymentMethodsRepository;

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
public final class DirectDebitAccountViewModel_Factory implements Factory<DirectDebitAccountViewModel> {
  public final Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider;

  public DirectDebitAccountViewModel_Factory(
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider) {
    // Held as a Provider rather than a repository instance, so the lookup waits until a view model
    // is actually requested.
    this.paymentMethodsRepositoryProvider = paymentMethodsRepositoryProvider;
  }

  @Override
  public DirectDebitAccountViewModel get() {
    return newInstance(paymentMethodsRepositoryProvider.get());
  }

  public static DirectDebitAccountViewModel_Factory create(
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider) {
    return new DirectDebitAccountViewModel_Factory(paymentMethodsRepositoryProvider);
  }

  public static DirectDebitAccountViewModel newInstance(
      PaymentMethodsRepository paymentMethodsRepository) {
    // Also usable directly when the repository is already at hand, skipping the provider.
    return new DirectDebitAccountViewModel(paymentMethodsRepository);
  }
}
