/*
 * Creates ThankYouViewModel objects from a FlowbirdRepository provider and a
 * PaymentMethodsRepository provider. Every get call reads both providers, the flowbird one first,
 * and passes the results to newInstance, which calls the constructor. create only wraps the
 * factory constructor. newInstance can be called directly with repositories already at hand.
 */
package group.flowbird.mpp.viewModel.account;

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
public final class ThankYouViewModel_Factory implements Factory<ThankYouViewModel> {
  public final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public final Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider;

  public ThankYouViewModel_Factory(Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider) {
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.paymentMethodsRepositoryProvider = paymentMethodsRepositoryProvider;
  }

  @Override
  public ThankYouViewModel get() {
    // The argument order follows the ThankYouViewModel constructor: the flowbird repository first,
    // then the payment methods repository.
    return newInstance(flowbirdRepositoryProvider.get(), paymentMethodsRepositoryProvider.get());
  }

  public static ThankYouViewModel_Factory create(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider) {
    return new ThankYouViewModel_Factory(flowbirdRepositoryProvider, paymentMethodsRepositoryProvider);
  }

  public static ThankYouViewModel newInstance(FlowbirdRepository flowbirdRepository,
      PaymentMethodsRepository paymentMethodsRepository) {
    return new ThankYouViewModel(flowbirdRepository, paymentMethodsRepository);
  }
}
