/*
 * Sets the flowbirdRepository field on an existing BasePaymentPlatform, using a provider kept from
 * construction. injectMembers takes one repository from the provider and delegates to the static
 * injectFlowbirdRepository, which assigns the field directly. That static method can also be
 * called on its own with a repository the caller already has.
 */
package group.flowbird.mpp.payment.thirdParties;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import group.flowbird.mpp.di.FlowbirdRepository;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BasePaymentPlatform_MembersInjector implements MembersInjector<BasePaymentPlatform> {
  public final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public BasePaymentPlatform_MembersInjector(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  public static MembersInjector<BasePaymentPlatform> create(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new BasePaymentPlatform_MembersInjector(flowbirdRepositoryProvider);
  }

  @Override
  public void injectMembers(BasePaymentPlatform instance) {
    injectFlowbirdRepository(instance, flowbirdRepositoryProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.payment.thirdParties.BasePaymentPlatform.flowbirdRepository")
  public static void injectFlowbirdRepository(BasePaymentPlatform instance,
      FlowbirdRepository flowbirdRepository) {
    // This overwrites any value the field already holds, so injecting twice leaves the second
    // repository in place.
    instance.flowbirdRepository = flowbirdRepository;
  }
}
