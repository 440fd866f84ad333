/*
 * Creates and keeps one process-wide StorageManager, backed either by SharedPreferencesImpl or by
 * a Room database. The first call to getStorageManager fixes the backend. Later calls return that
 * same instance and ignore their type and context until deleteInstance clears it. After that, the
 * next call builds a fresh instance.
 */
package group.flowbird.easytick.storagemanager;

import android.content.Context;

import androidx.room.Room;

import group.flowbird.easytick.storagemanager.room_database.Database;
import group.flowbird.easytick.storagemanager.room_database.RoomDatabaseImpl;
import group.flowbird.easytick.storagemanager.shared_preferences.SharedPreferencesImpl;

public class StorageManagerFactory {

    public enum StorageType {
        SHARED_PREFERENCES,
        DATABASE
    }

    /**
     * This is the Room database file name; changing it opens a separate, empty database.
     */
    static private final String DB_NAME = "group.flowbird.easytick.storagemanager.LORDENO_DATABASE";

    private static StorageManager instance;

    public static void deleteInstance() {
        instance = null;
    }

    public static StorageManager getStorageManager(Context context, StorageType type) {
        if (instance == null) {
            switch (type) {
                case SHARED_PREFERENCES:
                    instance = new SharedPreferencesImpl(context, 0);
                    break;
                case DATABASE:
                    // Migrations from schema 1 to 2 and from 2 to 3 are registered so an existing
                    // database is upgraded in place.
                    instance = new RoomDatabaseImpl(Room.databaseBuilder(
                                    context,
                                    Database.class,
                                    DB_NAME
                            ).addMigrations(
                                    Database.MIGRATION_1_2,
                                    Database.MIGRATION_2_3
                            ).build());
                    break;
            }
        }

        return instance;
    }
}
