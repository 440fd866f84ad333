/*
 * Dagger module binding ISharedPreferencesTransit to a single SharedPreferencesTransit built from
 * the Application, so the transit preferences can be injected.
 */
package group.flowbird.transit.di;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import group.flowbird.transit.utils.ISharedPreferencesTransit;
import group.flowbird.transit.utils.SharedPreferencesTransit;

@Module
public class TransitUtilModule {
  @Provides
  @Singleton
  public ISharedPreferencesTransit provideTransitSharedPref(Application application) {
    return new SharedPreferencesTransit(application);
  }
}
