/*
 * A Dagger members injector that fills the repository field of ThreeDSecureChecker from a
 * provider. injectMembers asks the provider on each call, so whether checkers share one repository
 * depends on how the provider is bound.
 */
package group.flowbird.mpp.utils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import group.flowbird.mpp.di.FlowbirdRepository;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ThreeDSecureChecker_MembersInjector implements MembersInjector<ThreeDSecureChecker> {
  public final Provider<FlowbirdRepository> repositoryProvider;

  public ThreeDSecureChecker_MembersInjector(Provider<FlowbirdRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ThreeDSecureChecker> create(
      Provider<FlowbirdRepository> repositoryProvider) {
    return new ThreeDSecureChecker_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(ThreeDSecureChecker instance) {
    // Each call takes a fresh value from the provider and assigns it through the static setter.
    injectRepository(instance, repositoryProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.utils.ThreeDSecureChecker.repository")
  public static void injectRepository(ThreeDSecureChecker instance,
      FlowbirdRepository repository) {
    // The field is assigned directly, so it needs to be visible here as a lateinit property.
    instance.repository = repository;
  }
}
