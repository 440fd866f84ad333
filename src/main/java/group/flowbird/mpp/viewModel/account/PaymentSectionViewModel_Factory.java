/*
 * Creates PaymentSectionViewModel objects for Dagger from a FlowbirdRepository provider. get reads
 * the provider on each call and hands the repository to newInstance, producing a new view model
 * every time. create only wraps the constructor.
 */
package group.flowbird.mpp.viewModel.account;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.di.FlowbirdRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PaymentSectionViewModel_Factory implements Factory<PaymentSectionViewModel> {
  public final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public PaymentSectionViewModel_Factory(Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  @Override
  public PaymentSectionViewModel get() {
    // No repository is cached here; the provider's scope controls sharing.
    return newInstance(flowbirdRepositoryProvider.get());
  }

  public static PaymentSectionViewModel_Factory create(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new PaymentSectionViewModel_Factory(flowbirdRepositoryProvider);
  }

  public static PaymentSectionViewModel newInstance(FlowbirdRepository flowbirdRepository) {
    return new PaymentSectionViewModel(flowbirdRepository);
  }
}
