/*
 * Builds VehicleRepository objects for Dagger. The FlowbirdDB provider is stored by the
 * constructor or by create(), and it is used only when get() runs, which hands the database to
 * newInstance.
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
public final class VehicleRepository_Factory implements Factory<VehicleRepository> {
  public final Provider<FlowbirdDB> dbProvider;

  public VehicleRepository_Factory(Provider<FlowbirdDB> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public VehicleRepository get() {
    // Each call constructs a new VehicleRepository; nothing in this class keeps or reuses an
    // earlier one.
    return newInstance(dbProvider.get());
  }

  public static VehicleRepository_Factory create(Provider<FlowbirdDB> dbProvider) {
    return new VehicleRepository_Factory(dbProvider);
  }

  public static VehicleRepository newInstance(FlowbirdDB db) {
    return new VehicleRepository(db);
  }
}
