/*
 * Dagger module providing one Room TransitDB stored in "transit.db" and one TransitDBRepository
 * built on it, both scoped as singletons.
 */
package group.flowbird.transit.di;

import android.app.Application;

import androidx.room.Room;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import group.flowbird.transit.database.TransitDB;
import group.flowbird.transit.repository.TransitDBRepository;

@Module
public class TransitDBModule {
  private static final String DATABASE_NAME = "transit.db";

  @Provides
  @Singleton
  public TransitDB provideTransitDB(Application application) {
    // When Room finds a schema version with no migration path, it drops and recreates the tables,
    // so stored transit data is lost.
    return Room.databaseBuilder(application, TransitDB.class, DATABASE_NAME)
        .fallbackToDestructiveMigration()
        .build();
  }

  @Provides
  @Singleton
  public TransitDBRepository provideTransitRepository(TransitDB transitDB) {
    return new TransitDBRepository(transitDB);
  }
}
