/*
 * Supplies FlowbirdDB to the dependency graph. get() takes an Application from its provider and
 * passes it, with the DBModule, to the static provideFlowbirdDB, which asks the module for the
 * database. Callers can also use the static create and provideFlowbirdDB directly, without going
 * through an instance's get().
 */
package group.flowbird.mpp.db;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DBModule_ProvideFlowbirdDBFactory implements Factory<FlowbirdDB> {
  public final DBModule dbModule;

  public final Provider<Application> applicationProvider;

  public DBModule_ProvideFlowbirdDBFactory(DBModule dbModule,
      Provider<Application> applicationProvider) {
    this.dbModule = dbModule;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FlowbirdDB get() {
    // The Application provider is read on every call, so any caching comes from the provider or
    // from the scope around this factory.
    return provideFlowbirdDB(dbModule, applicationProvider.get());
  }

  public static DBModule_ProvideFlowbirdDBFactory create(DBModule dbModule,
      Provider<Application> applicationProvider) {
    return new DBModule_ProvideFlowbirdDBFactory(dbModule, applicationProvider);
  }

  public static FlowbirdDB provideFlowbirdDB(DBModule instance, Application application) {
    // checkNotNullFromProvides throws if the module returns null, so a missing database fails here
    // and not at a later use.
    return Preconditions.checkNotNullFromProvides(instance.provideFlowbirdDB(application));
  }
}
