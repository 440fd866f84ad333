/*
 * Creates SavePaymentMethodViewModel objects for Dagger from providers of FlowbirdRepository,
 * PaymentMethodsRepository and CountryRepository. The constructor only stores the three providers.
 * Each get() reads all three and builds a new view model through the static newInstance, which can
 * also be called directly with ready dependencies.
 */
package group.flowbird.mpp.fragments.save_payment_method;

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
public final class SavePaymentMethodViewModel_Factory implements Factory<SavePaymentMethodViewModel> {
  public final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public final Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider;

  public final Provider<CountryRepository> countryRepositoryProvider;

  public SavePaymentMethodViewModel_Factory(Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider) {
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.paymentMethodsRepositoryProvider = paymentMethodsRepositoryProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
  }

  @Override
  public SavePaymentMethodViewModel get() {
    // Arguments are passed as flowbird, payment methods, then country, matching the view model
    // constructor. A provider that throws stops creation before the constructor runs.
    return newInstance(flowbirdRepositoryProvider.get(), paymentMethodsRepositoryProvider.get(), countryRepositoryProvider.get());
  }

  /**
   * Static counterpart to the constructor; no provider is called, so nothing is resolved until
   * get().
   */
  public static SavePaymentMethodViewModel_Factory create(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider) {
    return new SavePaymentMethodViewModel_Factory(flowbirdRepositoryProvider, paymentMethodsRepositoryProvider, countryRepositoryProvider);
  }

  public static SavePaymentMethodViewModel newInstance(FlowbirdRepository flowbirdRepository,
      PaymentMethodsRepository paymentMethodsRepository, CountryRepository countryRepository) {
    return new SavePaymentMethodViewModel(flowbirdRepository, paymentMethodsRepository, countryRepository);
  }
}
