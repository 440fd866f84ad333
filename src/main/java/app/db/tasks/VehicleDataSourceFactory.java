/*
 * Supplies the paging library with vehicle data sources: each create() call builds a fresh
 * RowMapDataSource over the DAO's database and the stored query.
 */
package app.db.tasks;

import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import group.flowbird.mpp.db.dao.VehicleDao_Impl;

public final class VehicleDataSourceFactory extends DataSource.Factory {
    public final VehicleDao_Impl dao;

    public final RoomSQLiteQuery query;

    public VehicleDataSourceFactory(VehicleDao_Impl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public DataSource create() {
        RoomDatabase db = dao.__db;
        String[] tableNames = new String[]{"vehicle"};
        RoomSQLiteQuery query = this.query;
        // Every source made here shares the same RoomSQLiteQuery held by this factory, together
        // with the single table name vehicle.
        return new RowMapDataSource(db, query, false, true, tableNames, 1);
    }
}
