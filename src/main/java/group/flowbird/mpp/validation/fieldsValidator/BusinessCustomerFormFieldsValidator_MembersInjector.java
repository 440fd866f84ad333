/*
 * Fills the flowbirdRepository field of a BusinessCustomerFormFieldsValidator from a Dagger
 * Provider. injectMembers takes a repository from the provider on each call and passes it to the
 * static injectFlowbirdRepository, which writes the field directly. A caller that already holds a
 * repository can call that static method itself. create only wraps the constructor.
 */
package group.flowbird.mpp.validation.fieldsValidator;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import group.flowbird.mpp.di.FlowbirdRepository;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class BusinessCustomerFormFieldsValidator_MembersInjector implements MembersInjector<BusinessCustomerFormFieldsValidator> {
  public final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public BusinessCustomerFormFieldsValidator_MembersInjector(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  public static MembersInjector<BusinessCustomerFormFieldsValidator> create(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new BusinessCustomerFormFieldsValidator_MembersInjector(flowbirdRepositoryProvider);
  }

  @Override
  public void injectMembers(BusinessCustomerFormFieldsValidator instance) {
    // The provider is asked again on every injection, so its scope decides whether validators
    // share one repository.
    injectFlowbirdRepository(instance, flowbirdRepositoryProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.validation.fieldsValidator.BusinessCustomerFormFieldsValidator.flowbirdRepository")
  public static void injectFlowbirdRepository(BusinessCustomerFormFieldsValidator instance,
      FlowbirdRepository flowbirdRepository) {
    instance.flowbirdRepository = flowbirdRepository;
  }
}
