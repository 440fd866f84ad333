/*
 * Makes an EPurseViewModel from a Flowbird repository, a SavedStateHandle and a payment methods
 * repository. All three arrive through Providers kept by the constructor or create. Get pulls one
 * value from each, Flowbird repository first, and newInstance hands them to the view model's
 * constructor. The SavedStateHandle goes through the same Provider path as the repositories, so
 * this factory treats it no differently.
 */
package group.flowbird.mpp.viewModel.epurse;

import androidx.lifecycle.SavedStateHandle;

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
    "rawtypes"
})
public final class EPurseViewModel_Factory implements Factory<EPurseViewModel> {
  public final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  // The Android key-value handle for state meant to outlive recreation of the view model's
  // process. Whichever handle this provider returns is the one the view model receives.
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public final Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider;

  public EPurseViewModel_Factory(Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider) {
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.paymentMethodsRepositoryProvider = paymentMethodsRepositoryProvider;
  }

  @Override
  public EPurseViewModel get() {
    // Resolves the handle between the two repositories, matching the middle position it takes in
    // newInstance and the view model's constructor.
    return newInstance(flowbirdRepositoryProvider.get(), savedStateHandleProvider.get(), paymentMethodsRepositoryProvider.get());
  }

  public static EPurseViewModel_Factory create(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider) {
    return new EPurseViewModel_Factory(flowbirdRepositoryProvider, savedStateHandleProvider, paymentMethodsRepositoryProvider);
  }

  public static EPurseViewModel newInstance(FlowbirdRepository flowbirdRepository,
      SavedStateHandle savedStateHandle,
      PaymentMethodsRepository paymentMethodsRepository) {
    return new EPurseViewModel(flowbirdRepository, savedStateHandle, paymentMethodsRepository);
  }
}
