/*
 * Dagger factory that makes BookMarkRepository objects from a FlowbirdDB. create() wraps the
 * database provider, and get() asks that provider for a database and passes it to newInstance,
 * which calls the constructor.
 */
package group.flowbird.mpp.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.db.FlowbirdDB;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BookMarkRepository_Factory implements Factory<BookMarkRepository> {
  public final Provider<FlowbirdDB> dbProvider;

  public BookMarkRepository_Factory(Provider<FlowbirdDB> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public BookMarkRepository get() {
    // The database is fetched on each call, not when the factory is built, so the provider alone
    // decides whether every repository gets the same FlowbirdDB.
    return newInstance(dbProvider.get());
  }

  public static BookMarkRepository_Factory create(Provider<FlowbirdDB> dbProvider) {
    return new BookMarkRepository_Factory(dbProvider);
  }

  public static BookMarkRepository newInstance(FlowbirdDB db) {
    return new BookMarkRepository(db);
  }
}
