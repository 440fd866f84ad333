/*
 * Turns JourneyModule's bookmark method into a Factory. Each get() fetches a
 * JourneyBookmarkRepository from its provider and lets the module expose it as BookmarkRepository,
 * with a null result rejected. Nothing is cached here. DaggerJourneyComponent wraps this factory
 * in DoubleCheck, so the favourite, saved-journey and auto-completion use cases all share one
 * bookmark repository per component.
 */
package com.garlato.navitia.sdk.ui.journey.core.di;

import com.garlato.navitia.sdk.ui.journey.data.repository.JourneyBookmarkRepository;
import com.garlato.navitia.sdk.ui.journey.domain.repository.BookmarkRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class JourneyModule_ProvidesBookmarkRepository$journey_remoteReleaseFactory implements Factory<BookmarkRepository> {
  /**
   * Receives the concrete repository on every get().
   */
  public final JourneyModule module;

  /**
   * Queried on each get(); its result is handed straight to the module method.
   */
  public final Provider<JourneyBookmarkRepository> journeyBookmarkRepositoryProvider;

  public JourneyModule_ProvidesBookmarkRepository$journey_remoteReleaseFactory(
      JourneyModule module,
      Provider<JourneyBookmarkRepository> journeyBookmarkRepositoryProvider) {
    this.module = module;
    this.journeyBookmarkRepositoryProvider = journeyBookmarkRepositoryProvider;
  }

  @Override
  public BookmarkRepository get() {
    return providesBookmarkRepository$journey_remoteRelease(module, journeyBookmarkRepositoryProvider.get());
  }

  public static JourneyModule_ProvidesBookmarkRepository$journey_remoteReleaseFactory create(
      JourneyModule module,
      Provider<JourneyBookmarkRepository> journeyBookmarkRepositoryProvider) {
    return new JourneyModule_ProvidesBookmarkRepository$journey_remoteReleaseFactory(module, journeyBookmarkRepositoryProvider);
  }

  public static BookmarkRepository providesBookmarkRepository$journey_remoteRelease(
      JourneyModule instance, JourneyBookmarkRepository journeyBookmarkRepository) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesBookmarkRepository$journey_remoteRelease(journeyBookmarkRepository));
  }
}
