/*
 * Dagger factory for the CustomerRepository that has no dependencies beyond the RepositoryModule
 * it stores. Every get() calls provideCustomerRepository afresh, and checkNotNullFromProvides
 * throws if that returns null. The singleton scope appears only as ScopeMetadata; this class
 * stores no built repository.
 */
package group.flowbird.mpp.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.repository.CustomerRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideCustomerRepositoryFactory implements Factory<CustomerRepository> {
  public final RepositoryModule module;

  public RepositoryModule_ProvideCustomerRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public CustomerRepository get() {
    return provideCustomerRepository(module);
  }

  public static RepositoryModule_ProvideCustomerRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideCustomerRepositoryFactory(module);
  }

  public static CustomerRepository provideCustomerRepository(RepositoryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCustomerRepository());
  }
}
