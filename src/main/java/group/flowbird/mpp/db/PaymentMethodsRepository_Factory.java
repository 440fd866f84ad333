/*
 * Builds PaymentMethodsRepository for the dependency graph. On each get() it resolves a FlowbirdDB
 * and a FlowbirdRepository from their providers and passes both, through newInstance, to the
 * constructor. The empty @ScopeMetadata puts no scope on this binding, so this factory creates a
 * new repository on every get().
 */
package group.flowbird.mpp.db;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.di.FlowbirdRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PaymentMethodsRepository_Factory implements Factory<PaymentMethodsRepository> {
  public final Provider<FlowbirdDB> dbProvider;

  public final Provider<FlowbirdRepository> repositoryProvider;

  public PaymentMethodsRepository_Factory(Provider<FlowbirdDB> dbProvider,
      Provider<FlowbirdRepository> repositoryProvider) {
    this.dbProvider = dbProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PaymentMethodsRepository get() {
    // The database provider is resolved before the repository provider.
    return newInstance(dbProvider.get(), repositoryProvider.get());
  }

  public static PaymentMethodsRepository_Factory create(Provider<FlowbirdDB> dbProvider,
      Provider<FlowbirdRepository> repositoryProvider) {
    return new PaymentMethodsRepository_Factory(dbProvider, repositoryProvider);
  }

  /**
   * This lets code that already holds both objects build a repository without any providers.
   */
  public static PaymentMethodsRepository newInstance(FlowbirdDB db, FlowbirdRepository repository) {
    return new PaymentMethodsRepository(db, repository);
  }
}
