/*
 * Binds the module's repository interfaces to their concrete classes and supplies the context it
 * was built with. Each provider is scoped to the singleton component, so within one graph every
 * fragment gets the same instance of each repository.
 */
package com.garlato.navitia.sdk.ui.journey.core.di

import android.content.Context
import com.garlato.navitia.sdk.ui.journey.data.repository.DatabaseHistoryRepository
import com.garlato.navitia.sdk.ui.journey.data.repository.ExpertAutoCompletionRepository
import com.garlato.navitia.sdk.ui.journey.data.repository.ExpertJourneyRepository
import com.garlato.navitia.sdk.ui.journey.data.repository.ExpertRealTimeRepository
import com.garlato.navitia.sdk.ui.journey.data.repository.JourneyBookmarkRepository
import com.garlato.navitia.sdk.ui.journey.domain.repository.AutoCompletionRepository
import com.garlato.navitia.sdk.ui.journey.domain.repository.BookmarkRepository
import com.garlato.navitia.sdk.ui.journey.domain.repository.HistoryRepository
import com.garlato.navitia.sdk.ui.journey.domain.repository.JourneyRepository
import com.garlato.navitia.sdk.ui.journey.domain.repository.RealTimeRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

// The JVM names are the ones the generated factories call.
@Module
class JourneyModule(private val context: Context) {

    /**
     * JourneyComponent passes JourneyUI's context here, which init sets to the application context
     * when there is one.
     */
    @Provides
    @Singleton
    fun provideContext(): Context = context

    /**
     * Returns its argument as the interface type, so code asking for AutoCompletionRepository gets
     * the ExpertAutoCompletionRepository instance.
     */
    @Provides
    @Singleton
    @JvmName("providesAutoCompletionRepository\$journey_remoteRelease")
    internal fun providesAutoCompletionRepository(repository: ExpertAutoCompletionRepository): AutoCompletionRepository = repository

    /**
     * BookmarkRepository is served by JourneyBookmarkRepository.
     */
    @Provides
    @Singleton
    @JvmName("providesBookmarkRepository\$journey_remoteRelease")
    internal fun providesBookmarkRepository(repository: JourneyBookmarkRepository): BookmarkRepository = repository

    /**
     * HistoryRepository is served by DatabaseHistoryRepository.
     */
    @Provides
    @Singleton
    @JvmName("providesHistoryRepository\$journey_remoteRelease")
    internal fun providesHistoryRepository(repository: DatabaseHistoryRepository): HistoryRepository = repository

    /**
     * JourneyRepository is served by ExpertJourneyRepository.
     */
    @Provides
    @Singleton
    @JvmName("providesJourneyRepository\$journey_remoteRelease")
    internal fun providesJourneyRepository(repository: ExpertJourneyRepository): JourneyRepository = repository

    /**
     * RealTimeRepository is served by ExpertRealTimeRepository.
     */
    @Provides
    @Singleton
    @JvmName("providesRealTimeRepository\$journey_remoteRelease")
    internal fun providesRealTimeRepository(repository: ExpertRealTimeRepository): RealTimeRepository = repository
}
