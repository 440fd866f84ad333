/*
 * Creates the app's dependency graph when the process starts, injects its own tracking manager
 * from it, and reapplies the language the user picked earlier. setLanguage stores a language in
 * the app preferences and makes it both the default locale and the application resources' locale.
 * getLanguage and getCurrentLocalePrefix read that default locale back. The tracking helpers
 * forward to the injected manager, so they need onCreate to have run first.
 */
package group.flowbird.mpp;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

import javax.inject.Inject;

import group.flowbird.mpp.analytics.FATrackManager;
import group.flowbird.mpp.di.DaggerFlowbirdComponent;
import group.flowbird.mpp.di.FlowbirdComponent;
import group.flowbird.mpp.di.WhooshModule;
import group.flowbird.mpp.model.Version;
import group.flowbird.mpp.psd2.models.SecureV2Params;
import group.flowbird.mpp.translation.SharedPreferencesManager;
import group.flowbird.mpp.whitebranding.internal.di.modules.DynamicUiModule;

/**
 * Builds the object graph at start and holds the app language and the backend version in use.
 */
public class ApplicationParkeon extends Application {
  private static final String PREF_LANGUAGE = "app_language";

  /**
   * Static so that code without an Application reference can reach the graph; it stays null until
   * onCreate assigns it.
   */
  public static FlowbirdComponent rootComponent;

  @Inject
  public FATrackManager trackManager;

  public long rememberStopTicketStartTime;

  private Version version;

  public static FlowbirdComponent getRootComponent() {
    return rootComponent;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    rootComponent = DaggerFlowbirdComponent.builder()
        .whooshModule(new WhooshModule(this))
        .dynamicUiModule(new DynamicUiModule(this))
        .application(this)
        .sharedPreferencesManager(new SharedPreferencesManager(this))
        .apiUrl(getString(R.string.api_base_url))
        .secureV2Params(new SecureV2Params(this))
        .build();
    // Injection has to follow build: trackManager stays null until this call.
    rootComponent.inject(this);
    // Read after the graph is built, and the builder is handed a SharedPreferencesManager. With no
    // saved language the system locale is kept.
    String language = SharedPreferencesManager.getInstance().mAppPrefs.getString(PREF_LANGUAGE, null);
    if (language != null) {
      setLanguage(this, language);
    }
  }

  /**
   * Makes the language the app's own from now on and returns a context that speaks it; a null
   * language changes nothing and gives null.
   */
  public static Context setLanguage(Context context, String language) {
    if (context == null || language == null) {
      return null;
    }
    Locale locale = new Locale(language);
    // Changes the process-wide default locale, which getLanguage and getCurrentLocalePrefix read.
    Locale.setDefault(locale);
    Context app = context.getApplicationContext();
    // Saved before the resources are updated, and onCreate reads this same key at the next start
    // to reapply it.
    SharedPreferencesManager.getInstance().mAppPrefs.edit().putString(PREF_LANGUAGE, language).apply();
    Configuration configuration = new Configuration(app.getResources().getConfiguration());
    configuration.setLocale(locale);
    app.getResources().updateConfiguration(configuration, app.getResources().getDisplayMetrics());
    // The application resources are updated in place, and the returned context is built from the
    // caller's context with the same new configuration.
    return context.createConfigurationContext(configuration);
  }

  public String getLanguage() {
    return Locale.getDefault().getLanguage();
  }

  /**
   * The key prefix of the backend translations for the current locale: "frrBE." with the country,
   * "fr." without.
   */
  public String getCurrentLocalePrefix(boolean withCountry) {
    Locale locale = Locale.getDefault();
    String prefix = locale.getLanguage();
    if (withCountry && !locale.getCountry().isEmpty()) {
      // Example: locale fr_BE with withCountry false gives "fr.". A locale with an empty country
      // gives the language alone, even when withCountry is true.
      prefix += "r" + locale.getCountry();
    }
    return prefix + ".";
  }

  public Version getVersion() {
    return version;
  }

  public void setVersion(Version version) {
    this.version = version;
  }

  public void sendGAEvent(String category, String action, String label) {
    trackManager.trackEvent(category, action, label, null);
  }

  public void sendGAException(String description, boolean fatal) {
    trackManager.trackException(description, fatal);
  }

  public void sendUserTimings(long timingIntervalMilliseconds, String timingName) {
    trackManager.trackUserTimings(timingIntervalMilliseconds, timingName);
  }
}
