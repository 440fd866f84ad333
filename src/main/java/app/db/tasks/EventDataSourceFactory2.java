/*
 * Builds paged data sources for event rows: each create call wraps the DAO's database and stored
 * query in a new RowMapDataSource that observes the event table and maps rows as kind 0, Event
 * objects.
 */
package app.db.tasks;

import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import group.flowbird.mpp.db.dao.EventDao_Impl;

public final class EventDataSourceFactory2 extends DataSource.Factory {

    public final EventDao_Impl dao;
    public final RoomSQLiteQuery query;

    public EventDataSourceFactory2(EventDao_Impl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final DataSource create() {
        RoomDatabase roomDatabase = dao.database;
        return new RowMapDataSource(roomDatabase, this.query, false, true, new String[]{"event"}, 0);
    }
}
