/*
 * Supplies FlowbirdDBRepository to the dependency graph. get() resolves a FlowbirdDB from
 * dbProvider and passes it, with the DBModule, to the static provideRepository. The repository is
 * therefore built on whatever database the dbProvider binding returns.
 */
package group.flowbird.mpp.db;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DBModule_ProvideRepositoryFactory implements Factory<FlowbirdDBRepository> {
  public final DBModule dbModule;

  public final Provider<FlowbirdDB> dbProvider;

  public DBModule_ProvideRepositoryFactory(DBModule dbModule, Provider<FlowbirdDB> dbProvider) {
    this.dbModule = dbModule;
    this.dbProvider = dbProvider;
  }

  @Override
  public FlowbirdDBRepository get() {
    // dbProvider.get() runs on each call, so whether every repository shares one database depends
    // on the provider behind it.
    return provideRepository(dbModule, dbProvider.get());
  }

  public static DBModule_ProvideRepositoryFactory create(DBModule dbModule,
      Provider<FlowbirdDB> dbProvider) {
    return new DBModule_ProvideRepositoryFactory(dbModule, dbProvider);
  }

  public static FlowbirdDBRepository provideRepository(DBModule instance, FlowbirdDB db) {
    // A null returned by the module throws here.
    return Preconditions.checkNotNullFromProvides(instance.provideRepository(db));
  }
}
