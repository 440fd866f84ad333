/*
 * Dagger factory for MediaHandler: it holds one provider per constructor argument and, on each
 * get(), pulls a value from every provider and passes them to the constructor in the same order.
 */
package group.flowbird.transit.media;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import lordeno.UI;

import group.flowbird.transit.utils.ISharedPreferencesTransit;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MediaHandler_Factory implements Factory<MediaHandler> {
  public final Provider<Context> contextProvider;

  public final Provider<ISharedPreferencesTransit> transitPreferencesProvider;

  public final Provider<GenerateMediaId> generateMediaIdProvider;

  public final Provider<UI> uiProvider;

  /**
   * Only stores the providers; none is queried until get() runs.
   */
  public MediaHandler_Factory(Provider<Context> contextProvider,
      Provider<ISharedPreferencesTransit> transitPreferencesProvider,
      Provider<GenerateMediaId> generateMediaIdProvider, Provider<UI> uiProvider) {
    this.contextProvider = contextProvider;
    this.transitPreferencesProvider = transitPreferencesProvider;
    this.generateMediaIdProvider = generateMediaIdProvider;
    this.uiProvider = uiProvider;
  }

  @Override
  public MediaHandler get() {
    // Argument order must match the MediaHandler constructor: context, transit preferences,
    // media-id generator, then the UI value.
    return newInstance(contextProvider.get(), transitPreferencesProvider.get(), generateMediaIdProvider.get(), uiProvider.get());
  }

  /**
   * Static entry point that wraps the four providers in a new factory.
   */
  public static MediaHandler_Factory create(Provider<Context> contextProvider,
      Provider<ISharedPreferencesTransit> transitPreferencesProvider,
      Provider<GenerateMediaId> generateMediaIdProvider, Provider<UI> uiProvider) {
    return new MediaHandler_Factory(contextProvider, transitPreferencesProvider, generateMediaIdProvider, uiProvider);
  }

  /**
   * Builds a MediaHandler from values already resolved, bypassing the providers.
   */
  public static MediaHandler newInstance(Context context,
      ISharedPreferencesTransit transitPreferences, GenerateMediaId generateMediaId, UI ui) {
    return new MediaHandler(context, transitPreferences, generateMediaId, ui);
  }
}
