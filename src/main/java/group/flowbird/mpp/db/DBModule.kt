/*
 * Dagger module that supplies one app-wide Room database and a repository built on that same
 * singleton. The database falls back to destructive migration and seeds the country table through
 * a callback the first time the file is created. It reads the seed from a raw JSON array of
 * objects.
 */
package group.flowbird.mpp.db

import android.app.Application
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import dagger.Module
import dagger.Provides
import group.flowbird.mpp.R
import javax.inject.Singleton
import org.json.JSONArray

@Module
class DBModule {
    @Provides
    @Singleton
    fun provideFlowbirdDB(application: Application): FlowbirdDB =
        Room.databaseBuilder(application, FlowbirdDB::class.java, DATABASE_NAME)
            .fallbackToDestructiveMigration()
            .addCallback(CountrySeed(application))
            .build()

    @Provides
    @Singleton
    fun provideRepository(db: FlowbirdDB): FlowbirdDBRepository = FlowbirdDBRepository(db)

    companion object {
        // Changing this name opens a different, empty file, which is created and seeded again.
        const val DATABASE_NAME = "flowbird.db"
    }

    /**
     * The brand's countries with their help, imprint and contact links (res/raw/countries.json, keyed by
     * column), written to the country table when the database is created.
     */
    private class CountrySeed(private val application: Application) : RoomDatabase.Callback() {
        /**
         * Room calls this once, after creating the tables in a new file, so opening an existing
         * database never reseeds.
         */
        override fun onCreate(db: SupportSQLiteDatabase) {
            val countries = application.resources.openRawResource(R.raw.countries).bufferedReader().use { JSONArray(it.readText()) }
            for (i in 0 until countries.length()) {
                val country = countries.getJSONObject(i)
                // Each key is used both as a column name and as a bound argument, from the same
                // list, so names and values stay in step. For example,
                // {"code":"FR","name":"France"} becomes INSERT INTO country (code, name) VALUES
                // (?, ?) with FR and France.
                val columns = country.keys().asSequence().toList()
                db.execSQL(
                    "INSERT INTO country (${columns.joinToString()}) VALUES (${columns.joinToString { "?" }})",
                    columns.map(country::getString).toTypedArray(),
                )
            }
        }
    }
}
