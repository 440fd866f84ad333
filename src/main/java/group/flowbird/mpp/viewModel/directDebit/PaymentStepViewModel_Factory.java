/*
 * Produces a PaymentStepViewModel from a payment methods repository and a Flowbird repository. The
 * constructor or create keeps one Provider for each. Get resolves them and newInstance passes them
 * to the view model's constructor in that order.
 */
package group.flowbird.mpp.viewModel.directDebit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.db.PaymentMethodsRepository;
import group.flowbird.mpp.di.FlowbirdRepository;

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
public final class PaymentStepViewModel_Factory implements Factory<PaymentStepViewModel> {
  public final Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider;

  public final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  // This parameter order, payment methods first, differs from AddDirectDebitViewModel_Factory,
  // which takes the Flowbird repository first. Callers of this constructor, create and newInstance
  // must follow it.
  public PaymentStepViewModel_Factory(
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.paymentMethodsRepositoryProvider = paymentMethodsRepositoryProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  @Override
  public PaymentStepViewModel get() {
    // Each call returns a new view model built from values freshly requested from both providers.
    return newInstance(paymentMethodsRepositoryProvider.get(), flowbirdRepositoryProvider.get());
  }

  public static PaymentStepViewModel_Factory create(
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new PaymentStepViewModel_Factory(paymentMethodsRepositoryProvider, flowbirdRepositoryProvider);
  }

  public static PaymentStepViewModel newInstance(
      PaymentMethodsRepository paymentMethodsRepository, FlowbirdRepository flowbirdRepository) {
    return new PaymentStepViewModel(paymentMethodsRepository, flowbirdRepository);
  }
}
