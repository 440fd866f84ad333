package group.flowbird.mpp.db

import android.app.Application
import androidx.room.Room
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class DBModule {
    @Provides
    @Singleton
    fun provideFlowbirdDB(application: Application): FlowbirdDB =
        Room.databaseBuilder(application, FlowbirdDB::class.java, DATABASE_NAME)
            .fallbackToDestructiveMigration()
            .build()

    @Provides
    @Singleton
    fun provideRepository(db: FlowbirdDB): FlowbirdDBRepository = FlowbirdDBRepository(db)

    companion object {
        const val DATABASE_NAME = "flowbird.db"
    }
}
