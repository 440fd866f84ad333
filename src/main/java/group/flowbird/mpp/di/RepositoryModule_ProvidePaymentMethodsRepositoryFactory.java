/*
 * Dagger factory for the PaymentMethodsRepository, which needs both the FlowbirdDB and the
 * FlowbirdRepository. get() pulls one value from each provider and hands both to the module's
 * providePaymentMethodsRepository. The static method rejects a null result through
 * checkNotNullFromProvides. Nothing is cached here, so each get() makes a new module call and a
 * new request to both providers.
 */
package group.flowbird.mpp.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.db.FlowbirdDB;
import group.flowbird.mpp.db.PaymentMethodsRepository;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvidePaymentMethodsRepositoryFactory implements Factory<PaymentMethodsRepository> {
  public final RepositoryModule module;

  public final Provider<FlowbirdDB> dbProvider;

  /**
   * FlowbirdRepository has no import, so it resolves to the type of that name in this package.
   */
  public final Provider<FlowbirdRepository> repositoryProvider;

  public RepositoryModule_ProvidePaymentMethodsRepositoryFactory(RepositoryModule module,
      Provider<FlowbirdDB> dbProvider, Provider<FlowbirdRepository> repositoryProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * On every call the database provider is asked first and the repository provider second, before
   * the module runs.
   */
  @Override
  public PaymentMethodsRepository get() {
    return providePaymentMethodsRepository(module, dbProvider.get(), repositoryProvider.get());
  }

  public static RepositoryModule_ProvidePaymentMethodsRepositoryFactory create(
      RepositoryModule module, Provider<FlowbirdDB> dbProvider,
      Provider<FlowbirdRepository> repositoryProvider) {
    return new RepositoryModule_ProvidePaymentMethodsRepositoryFactory(module, dbProvider, repositoryProvider);
  }

  public static PaymentMethodsRepository providePaymentMethodsRepository(RepositoryModule instance,
      FlowbirdDB flowbirdDB, FlowbirdRepository flowbirdRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providePaymentMethodsRepository(flowbirdDB, flowbirdRepository));
  }
}
