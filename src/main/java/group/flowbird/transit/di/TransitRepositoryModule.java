/*
 * Dagger module that wires the ticketing stack as singletons: a LordenoProxy aimed at the app's
 * REST base URL, a UI connection on top of that proxy, and a MediaHandler that combines the UI
 * connection with the transit shared preferences and GenerateMediaId.
 */
package group.flowbird.transit.di;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.HttpUrl;

import lordeno.UI;

import group.flowbird.easytick.sdk.LordenoProxy;
import group.flowbird.easytick.sdk.config.LordenoConfiguration;
import group.flowbird.mpp.rest.Rest;
import group.flowbird.transit.media.GenerateMediaId;
import group.flowbird.transit.media.MediaHandler;
import group.flowbird.transit.utils.ISharedPreferencesTransit;

/**
 * The ticketing connection and the transit media (virtual card) of the logged-in user.
 */
@Module
public class TransitRepositoryModule {
  @Provides
  @Singleton
  public GenerateMediaId provideGenerateMediaId(Application application) {
    return new GenerateMediaId(application);
  }

  @Provides
  @Singleton
  public LordenoProxy provideLordenoProxyForGenerate(Application application) {
    // The ticketing server is reached at the app's backend address (a setting).
    HttpUrl api = HttpUrl.get(Rest.INSTANCE.getBaseUrl());
    // Only scheme, host and port are copied, so any path in the base URL is dropped. The port is
    // always explicit, because HttpUrl.port() returns the scheme default (443 for https) when none
    // is written.
    return new LordenoProxy(application, new LordenoConfiguration.Builder()
        .scheme(api.scheme()).host(api.host()).port(String.valueOf(api.port())).create());
  }

  @Provides
  @Singleton
  public UI provideTicketingSdkConnection(Application application, LordenoProxy lordenoProxy) {
    return new UI(application, lordenoProxy);
  }

  @Provides
  @Singleton
  public MediaHandler provideMediaHandler(Application application,
      ISharedPreferencesTransit transitSharedPref, GenerateMediaId generateMediaId, UI lordenoUI) {
    return new MediaHandler(application, transitSharedPref, generateMediaId, lordenoUI);
  }
}
