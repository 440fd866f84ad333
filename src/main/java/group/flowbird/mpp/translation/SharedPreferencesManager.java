package group.flowbird.mpp.translation;

import app.compat.ApiCompat;
import keyutils.ColorKeyUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import group.flowbird.mpp.ApplicationParkeon;
import group.flowbird.mpp.utils.BkLog;

import java.lang.ref.WeakReference;

/**
 * Wrapper on shared preferences where backend translations are stored for the app. This manager is
 * backed by a {@link Context}.
 */
public class SharedPreferencesManager {

  /**
   * Custom shared preferences holding backend translations.
   */
  public final SharedPreferences mLocalePrefs;

  /**
   * General app settings live in a separate file from mLocalePrefs, so clearing the translations
   * leaves these keys in place.
   */
  public final SharedPreferences mAppPrefs;
  /**
   * This is set only through initializeInstance. getInstance throws while it is still null.
   */
  public static SharedPreferencesManager instance;

  /**
   * A {@link WeakReference} on a {@link Context} to avoid memory leaks.
   */
  public final WeakReference<Context> contextRef;

  public static final String DEFAULT_LANG_PREFIX = "values.";

  public SharedPreferencesManager(Context context) {

    mLocalePrefs = context.getSharedPreferences("group.flowbird.mpp.translations", Context.MODE_PRIVATE);
    mAppPrefs = context.getSharedPreferences("com.parkeon-mpp.androidapp.preferencesnet.sharewire.mplsparking", Context.MODE_PRIVATE);
    // Only a weak reference is kept. The context must stay reachable for as long as this manager
    // is used, because every lookup below calls contextRef.get().
    contextRef = new WeakReference<>(context);
  }

  /**
   * Initializes the singleton instance of SharedPreferencesManager with the provided context (if not already initialized).
   * This method should be called before using the {@link #getInstance} method to retrieve the instance.
   * It is safe to call this method multiple times; subsequent calls will have no effect if the instance is already
   * initialized.
   *
   * @param context the context to initialize the instance with
   */
  public static synchronized void initializeInstance(Context context) {
    initializeInstance(context, false);
  }

  /**
   * Retrieves the singleton instance of SharedPreferencesManager.
   * The {@link #initializeInstance} method must be called before using this method to ensure that the instance is
   * initialized.
   *
   * @return the singleton instance of SharedPreferencesManager
   */
  public static synchronized SharedPreferencesManager getInstance() {
    if (instance == null) {
      throw new IllegalStateException("SharedPreferencesManager is not initialized, call initializeInstance(..) method " +
              "first.");
    }
    return instance;
  }

  /**
   * Gets a translation from the backend shared preferences using a prefixed String key, falling back to the coded
   * default value.
   *
   * @param defaultResId the coded default value resource.
   * @param keyPrefix an app specific String key prefix
   * @return a translation from the shared preferences or the provided default value if nothing found there. Could
   * be a styled {@link CharSequence}.
   */
  public CharSequence getLocalizedString(int defaultResId, String keyPrefix, @Nullable CharSequence defaultValue) {
    CharSequence result;

    // Resource id 0 means there is no resource. The given default is returned as is, without HTML
    // formatting, and may be null.
    if (defaultResId == 0) {
      return defaultValue;
    }

    Resources resources = contextRef.get().getResources();
    String resKey = resources.getResourceEntryName(defaultResId);
    // A non-null defaultValue takes precedence over the resource's own text as the fallback.
    CharSequence value = defaultValue == null ? resources.getText(defaultResId) : defaultValue;

    // Only the prefixed key is looked up. Unlike getTranslateString, no locale or "values."
    // fallback applies here.
    resKey = ColorKeyUtils.withPrefix(keyPrefix, resKey);
    result = mLocalePrefs.getString(resKey, value.toString());

    return toHtmlFormatted(result);
  }

  @Nullable
  public CharSequence getTranslateString(int defaultResId) {
    return getTranslateString(defaultResId, null);
  }

  public CharSequence getTranslateString(int defaultResId, @Nullable CharSequence defaultValue) {
    if (defaultResId == 0) {
      return defaultValue;
    }

    Resources resources = contextRef.get().getResources();
    CharSequence value = defaultValue == null ? resources.getText(defaultResId) : defaultValue;

    return getTranslateString(resources.getResourceEntryName(defaultResId), value);
  }

  /**
   * @param defaultResKey Default application String resource key.
   * @param defaultResValue Default translation value. Not null.
   * @return Translation value according locale, if known in the translation shared preferences.
   */
  public CharSequence getTranslateString(String defaultResKey, CharSequence defaultResValue) {
    String cleanedLang;
    CharSequence result;
    // Lookup order is the prefix from getCurrentLocalePrefix(true), then the prefix from
    // getCurrentLocalePrefix(false), then "values.", then defaultResValue. The first non-null
    // value wins. For example, key "title" is tried as <prefix>title and finally as values.title.
    cleanedLang = ((ApplicationParkeon) contextRef.get().getApplicationContext()).getCurrentLocalePrefix(true);
    result = toHtmlFormatted(mLocalePrefs.getString(cleanedLang + defaultResKey, null));

    if (result == null) {
      cleanedLang = ((ApplicationParkeon) contextRef.get().getApplicationContext()).getCurrentLocalePrefix(false);
      result = toHtmlFormatted(mLocalePrefs.getString(cleanedLang + defaultResKey, null));
      if (result == null) {
        // Fall back to the static default language resource
        result = toHtmlFormatted(mLocalePrefs.getString(DEFAULT_LANG_PREFIX.concat(defaultResKey), null));
        if (result == null) {
          BkLog.d("SharedPreferencesManager", "Static " + defaultResKey + " has NULL value!");
          // If defaultResValue is null as well, the result is null, because toHtmlFormatted
          // returns null input unchanged.
          result = toHtmlFormatted(defaultResValue);
        }
      }
    }
    return result;
  }

  public String getThreatMetrixSessionId() {
    return mAppPrefs.getString("ThreatMetrixSessionId", null);
  }

  public void clearThreatMetrixSessionId() {
    mAppPrefs.edit().remove("ThreatMetrixSessionId").apply();
  }

  @Nullable
  public String getPushSystem() {
    return mAppPrefs.getString("pref_push_system", null);
  }

  public void setPushSystem(String value) {
    mAppPrefs.edit().putString("pref_push_system", value).apply();
  }

  /**
   * @param emailAddress is added as part of the key so the setting is kept per user
   * @return true if user don't want or no more want to see the email verification banner
   */
  public boolean getDoNotShowEmailVerificationBanner(String emailAddress) {
    // The address is part of the key, so each user has a separate flag. The setter must build the
    // key the same way.
    String prefKey = "ignore_email_verification".concat("_").concat(emailAddress);
    return mAppPrefs.getBoolean(prefKey, false);
  }

  public void setDoNotShowEmailVerificationBanner(String emailAddress, boolean doNotShow) {
    String prefKey = "ignore_email_verification".concat("_").concat(emailAddress);
    mAppPrefs.edit().putBoolean(prefKey, doNotShow).apply();
  }

  public String getFavoriteCountry(String defaultValue) {
    String favoriteCountry = mAppPrefs.getString("com.parkeon-mpp.androidapp.favourite_country", null);
    if (null == favoriteCountry) {
      // When the value is missing here, it is read from the
      // "com.parkeon-mpp.androidapp.preferences" file and copied into mAppPrefs, so later calls
      // read it directly. If it is absent there too, defaultValue is written and returned.
      SharedPreferences oldSp = contextRef.get().getSharedPreferences("com.parkeon-mpp.androidapp.preferences", Context.MODE_PRIVATE);
      favoriteCountry = oldSp.getString("com.parkeon-mpp.androidapp.favourite_country", defaultValue);
      mAppPrefs.edit().putString("com.parkeon-mpp.androidapp.favourite_country", favoriteCountry).apply();
    }
    return favoriteCountry;
  }

  public static CharSequence toHtmlFormatted(CharSequence maybeHtmlContainingString) {
    // Null or empty input is returned unchanged. Text that contains a line separator is also left
    // as plain text, so multi-line translations keep their breaks instead of having them collapsed
    // by HTML parsing.
    if (TextUtils.isEmpty(maybeHtmlContainingString) || maybeHtmlContainingString.toString().contains(System.lineSeparator())) {
      return maybeHtmlContainingString;
    }

    // From API 24 onward ApiCompat.fromHtmlText is used. Older versions use the single-argument
    // Html.fromHtml.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      return ApiCompat.fromHtmlText(maybeHtmlContainingString.toString());
    } else {
      return Html.fromHtml(maybeHtmlContainingString.toString());
    }
  }

  /**
   * With forceInit an existing instance is replaced by one bound to the new context. Without it,
   * the first context is kept.
   */
  public static synchronized void initializeInstance(Context context, boolean forceInit) {
    if (SharedPreferencesManager.instance == null || forceInit) {
      instance = new SharedPreferencesManager(context);
    }
  }
}
