/*
 * Dagger factory for the CartRepository that needs nothing but the RepositoryModule it holds. Each
 * get() calls provideCartRepository on that module again, and checkNotNullFromProvides throws if
 * the module returns null. The singleton scope is recorded in ScopeMetadata, but this class keeps
 * no cached instance.
 */
package group.flowbird.mpp.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.repository.product_order.CartRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideCartRepositoryFactory implements Factory<CartRepository> {
  public final RepositoryModule module;

  public RepositoryModule_ProvideCartRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public CartRepository get() {
    return provideCartRepository(module);
  }

  public static RepositoryModule_ProvideCartRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideCartRepositoryFactory(module);
  }

  public static CartRepository provideCartRepository(RepositoryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCartRepository());
  }
}
