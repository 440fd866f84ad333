/*
 * Dagger module that holds the Application passed to its constructor and provides app-wide
 * objects. Every provider is @Singleton, so the component builds each object once and reuses it.
 * Most providers use the stored field, but provideSharedPreferences takes the Application as a
 * parameter, so the graph must also bind Application.
 */
package group.flowbird.mpp.di;

import android.app.Application;

import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import group.flowbird.mpp.analytics.FATrackManager;
import group.flowbird.mpp.data.SharedPreferences;
import group.flowbird.mpp.fingerprint.CredentialsKeeper;
import group.flowbird.mpp.utils.ParkFacilityProvider;

/**
 * The app-wide singletons: session state, analytics, credentials, preferences and park facilities.
 */
@Module
public class WhooshModule {
  /**
   * The split-install and credentials providers read this field.
   */
  private final Application application;

  public WhooshModule(Application application) {
    this.application = application;
  }

  @Provides
  @Singleton
  public FlowbirdRepository provideRepository() {
    return new FlowbirdRepository();
  }

  @Provides
  @Singleton
  public FATrackManager provideFATrackManager() {
    return new FATrackManager();
  }

  @Provides
  @Singleton
  public SplitInstallManager provideSplitInstallManager() {
    // The Play split-install manager for on-demand feature modules, built from the application
    // context.
    return SplitInstallManagerFactory.create(application);
  }

  @Provides
  @Singleton
  public SharedPreferences provideSharedPreferences(Application application) {
    return new SharedPreferences(application);
  }

  @Provides
  @Singleton
  public CredentialsKeeper provideCredentialsKeeper() {
    return new CredentialsKeeper(application);
  }

  @Provides
  @Singleton
  public ParkFacilityProvider provideParkFacilityProvider() {
    return new ParkFacilityProvider();
  }
}
