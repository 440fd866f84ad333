/*
 * Dagger members injector that fills in the repository field of a StateViewModelFactory that was
 * created elsewhere. injectMembers takes one FlowbirdRepository from the provider and passes it to
 * the static injectRepository, which assigns the field directly. The field therefore has to be
 * visible from this package. FlowbirdRepository is not imported and resolves within this package.
 */
package group.flowbird.mpp.di;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class StateViewModelFactory_MembersInjector implements MembersInjector<StateViewModelFactory> {
  public final Provider<FlowbirdRepository> repositoryProvider;

  public StateViewModelFactory_MembersInjector(
      Provider<FlowbirdRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<StateViewModelFactory> create(
      Provider<FlowbirdRepository> repositoryProvider) {
    return new StateViewModelFactory_MembersInjector(repositoryProvider);
  }

  /**
   * Call this once the object exists. Each call pulls a fresh value from repositoryProvider and
   * overwrites whatever the field held before.
   */
  @Override
  public void injectMembers(StateViewModelFactory instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.di.StateViewModelFactory.repository")
  public static void injectRepository(StateViewModelFactory instance,
      FlowbirdRepository repository) {
    instance.repository = repository;
  }
}
