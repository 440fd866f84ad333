/*
 * Sets the repository field of a BankingCardWebViewClient through Dagger's MembersInjector
 * contract. create wraps a provider, and injectMembers asks that provider for a repository and
 * passes it to the static injectRepository. injectRepository can also be called on its own with a
 * ready repository.
 */
package group.flowbird.mpp.interfaces;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import group.flowbird.mpp.di.FlowbirdRepository;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BankingCardWebViewClient_MembersInjector implements MembersInjector<BankingCardWebViewClient> {
  /**
   * The provider is kept instead of a repository, so each injectMembers call fetches its value
   * only when injection happens.
   */
  private final Provider<FlowbirdRepository> repositoryProvider;

  public BankingCardWebViewClient_MembersInjector(Provider<FlowbirdRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<BankingCardWebViewClient> create(
      Provider<FlowbirdRepository> repositoryProvider) {
    return new BankingCardWebViewClient_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(BankingCardWebViewClient instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.interfaces.BankingCardWebViewClient.repository")
  public static void injectRepository(BankingCardWebViewClient instance,
      FlowbirdRepository repository) {
    // This is a plain field write from another class, so the field must stay visible within the
    // package; a null is stored as given.
    instance.repository = repository;
  }
}
