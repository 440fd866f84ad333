/*
 * Fills the flowbirdRepository field of a NewBusinessCustomerModifier that has already been
 * constructed. The repository comes from a Provider that the constructor or create stores.
 * injectMembers takes one repository from that provider on each call and passes it to the static
 * injectFlowbirdRepository, which writes the field directly, so the field must be visible from
 * this package.
 */
package group.flowbird.mpp.modifyers;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import group.flowbird.mpp.di.FlowbirdRepository;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class NewBusinessCustomerModifier_MembersInjector implements MembersInjector<NewBusinessCustomerModifier> {
  public final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public NewBusinessCustomerModifier_MembersInjector(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  public static MembersInjector<NewBusinessCustomerModifier> create(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new NewBusinessCustomerModifier_MembersInjector(flowbirdRepositoryProvider);
  }

  @Override
  public void injectMembers(NewBusinessCustomerModifier instance) {
    // get() runs on every injectMembers call. Whether several modifiers share one repository
    // therefore depends on how the provider is scoped.
    injectFlowbirdRepository(instance, flowbirdRepositoryProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.modifyers.NewBusinessCustomerModifier.flowbirdRepository")
  public static void injectFlowbirdRepository(NewBusinessCustomerModifier instance,
      FlowbirdRepository flowbirdRepository) {
    instance.flowbirdRepository = flowbirdRepository;
  }
}
